/*
 * Deserializes a reply and, for codes 403 or 500, shows a toast with the server's message or a
 * fixed fallback. The parsed object is returned in every case, so callers still check the code
 * themselves.
 */
package com.evrobex.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.util.YHToastUtil;

public class Response {
    public static BaseInfo getResult(Context context, String json, Class<? extends BaseInfo> t) throws Exception {
        Gson gson = new Gson();

        BaseInfo baseInfo = gson.fromJson(json,t);

        if(CodeResult.LOGINOUT.equals(baseInfo.getCode())){ //请先登录系统
            msgShow(context, baseInfo.getMsg(), "请先登录系统");
        }else if(CodeResult.SERVERERROR.equals(baseInfo.getCode())) { //系统繁忙
            msgShow(context, baseInfo.getMsg(), "服务器繁忙");
        }
        return baseInfo;
    }

    /**
     * A null or empty server message falls back to the fixed text, so the toast is never blank.
     */
    private static void msgShow(Context context ,String msg, String defaultMsg){
        if(!TextUtils.isEmpty(msg)) {
            YHToastUtil.YIHOMEToast(context, msg);
        }else{
            YHToastUtil.YIHOMEToast(context, defaultMsg);
        }

    }
}
