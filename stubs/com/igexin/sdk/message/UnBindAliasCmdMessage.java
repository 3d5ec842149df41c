// Stand-in for the Getui push SDK: result of a UnBindAlias command (action 10011); code "0" means success.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {

    public static final int ACTION = 10011;

    private final String mSn;
    private final String mCode;

    public UnBindAliasCmdMessage(String sn, String code) {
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
