// Stand-in for the Getui push SDK: the result of a command, identified by its action code.
package com.igexin.sdk.message;

public class GTCmdMessage {

    private final int mAction;

    public GTCmdMessage(int action) {
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }
}
