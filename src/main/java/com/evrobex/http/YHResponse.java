/*
 * Deserializes replies into a caller-chosen BaseInfo subtype and reacts to session expiry and
 * server errors. On code 1004 it shows a toast, starts LoginAct, and passes LoginAct.class to
 * ActManager's finishAllActivity. On code 500 it only shows a toast. The typed result is returned
 * either way.
 */
package com.evrobex.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.evrobex.activity.LoginAct;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.seadrainter.util.manager.ActManager;
import com.evrobex.util.YHToastUtil;

public class YHResponse {
    /**
     * The raw Class overload is private; the public generic method wraps it and casts the result.
     */
    private static Object getResult(String json, Class classOfT) throws JsonParseException {
        return new GsonBuilder().create().fromJson(json,classOfT);
    }

    public static <T extends BaseInfo> T getResult(Context context, String json, Class<T> t) throws Exception {
        // Class.cast checks the type at runtime and returns the object typed as T.
        T baseInfo = t.cast(getResult(json, t));
        if(YHCodeResult.LOGINOUT.equals(baseInfo.getCode())){ //登录过期

            msgShow(context, baseInfo.getMsg(), "登录过期，请重新登录");

            // No new-task flag is added, so context needs to be an Activity for startActivity to
            // succeed.
            context.startActivity(new Intent(context, LoginAct.class));
            ActManager.getAppManager().finishAllActivity(LoginAct.class);
        }
        else if(YHCodeResult.SERVERERROR.equals(baseInfo.getCode())) { //系统繁忙
            msgShow(context, baseInfo.getMsg(), "服务器繁忙");
        }
        return baseInfo;
    }

    /**
     * An empty or null server message is replaced by the fixed fallback text.
     */
    private static void msgShow(Context context ,String msg, String defaultMsg){
        if(!TextUtils.isEmpty(msg)) {
            YHToastUtil.YIHOMEToast(context, msg);
        }else{
            YHToastUtil.YIHOMEToast(context, defaultMsg);
        }

    }
}
