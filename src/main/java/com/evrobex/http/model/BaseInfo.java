/*
 * Holds the status fields every server reply shares and answers the two questions callers ask of a
 * reply: whether its code equals the success code, and what text to toast. Subclasses add the
 * payload, and Gson fills both levels from one JSON object.
 */
package com.evrobex.http.model;

import android.content.Context;
import android.text.TextUtils;

import com.evrobex.http.YHCodeResult;
import com.evrobex.util.YHToastUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common part of every response: {"code":1001,"message":"...","data":...}. Subclasses declare their
 * own data/id/title fields, so none of those may be declared here (Gson rejects a field name that
 * appears twice in one class hierarchy).
 */
public class BaseInfo implements Serializable {
    /**
     * Kept as a string, so a numeric code in the JSON such as 1001 is read as "1001".
     */
    private String code;
    /**
     * The server sends "message"; "msg" is read too.
     */
    @SerializedName(value = "message", alternate = "msg")
    private String msg;
    private String status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSuccess() {
        // Calls equals on the constant, so a reply with no code yields false instead of throwing.
        return YHCodeResult.SUCCESS.equals(code);
    }

    /**
     * Toasts the server message, or defaultMsg when the server sent none.
     */
    public void toastShow(Context context, String defaultMsg) {
        YHToastUtil.YIHOMEToast(context, TextUtils.isEmpty(msg) ? defaultMsg : msg);
    }
}
