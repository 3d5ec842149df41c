/*
 * Wraps an Android Handler: sendMessage posts an empty message carrying only the what code, and
 * getBundle returns the data Bundle of a new message that is never sent.
 */
package com.evrobex.common;

import android.os.Bundle;
import android.os.Handler;

/**
 * 通信扩展方法
 */

public class YHCommExtend {


    /************
     *发送handler
     **********/
    public static void sendMessage(Handler handler, int what) {
        handler.sendMessage(handler.obtainMessage(what));
    }

    /***************
     *handler更新界面之前获取参数
     *************/
    public static Bundle getBundle(Handler handler, int what) {
        return handler.obtainMessage(what).getData();
    }


}
