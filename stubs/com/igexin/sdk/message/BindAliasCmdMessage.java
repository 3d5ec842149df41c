// Stand-in for the Getui push SDK: result of a BindAlias command (action 10010); code "0" means success.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {

    public static final int ACTION = 10010;

    private final String mSn;
    private final String mCode;

    public BindAliasCmdMessage(String sn, String code) {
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
