// Stand-in for the Getui push SDK: result of a SetTag command (action 10009); code "0" means success.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {

    public static final int ACTION = 10009;

    private final String mSn;
    private final String mCode;

    public SetTagCmdMessage(String sn, String code) {
        super(ACTION);
        mSn = sn;
        mCode = code;
    }

    public String getSn() {
        return mSn;
    }

    public String getCode() {
        return mCode;
    }
}
