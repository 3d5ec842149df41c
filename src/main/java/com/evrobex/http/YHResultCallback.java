/*
 * Shared callback for string HTTP requests that manages the loading indicator and the calling
 * screen's tip view. onBefore cancels any visible loader and shows a new one, and onAfter and both
 * outcomes cancel it. On error it shows a toast chosen by network availability and calls
 * setTipsView(0). On success it calls setTipsGone. Each constructor sets at most one of activity
 * or fragment. That reference is cleared after its first use, so a reused instance no longer
 * updates the screen.
 */
package com.evrobex.http;

import android.content.Context;

import com.evrobex.base.BaseActivityTitle;
import com.evrobex.base.BaseFragmentTitle;
import com.evrobex.seadrainter.util.AppUtil;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.util.YHToastUtil;

import okhttp3.Request;

public class YHResultCallback<T> extends IMOkHttpClientManager.ResultCallback<String> {
    private Context context;
    private BaseActivityTitle activity;
    private BaseFragmentTitle fragment;

    public YHResultCallback(Context context){
        this.context = context;
    }
    public YHResultCallback(Context context, BaseActivityTitle activity){
        this.context = context;
        this.activity = activity;
    }
    public YHResultCallback(Context context, BaseFragmentTitle fragment){
        this.context = context;
        this.fragment = fragment;
    }
    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        // Cancelling first leaves only one loader on screen when requests overlap.
        LoadDeal.loadCancel();
        LoadDeal.loadShow(context);
    }

    @Override
    public void onAfter() {
        super.onAfter();
        LoadDeal.loadCancel();
    }
    @Override
    public void onError(Request request, Exception e){
        LoadDeal.loadCancel();

        // A reachable network suggests a server-side failure, so the text blames the system rather
        // than the connection.
        if (AppUtil.isNetworkAvailable(context)) {

            YHToastUtil.YIHOMEToast(context, "系统繁忙，请稍后再试");
        } else {
            YHToastUtil.YIHOMEToast(context, "网络连接失败，请确保网络正常");
        }

        // The activity is checked before the fragment. Nulling the field stops the callback from
        // keeping a reference to the screen.
        if(activity != null) {
            activity.setTipsView(0);
            activity = null;
        }else if(fragment != null) {
            fragment.setTipsView(0);
            fragment = null;
        }
    }

    @Override
    public void onResponse(String response){
        LoadDeal.loadCancel();
        // Both references are checked independently here, unlike onError, though only one is ever
        // set by the constructors.
        if(activity != null) {
            activity.setTipsGone();
            activity = null;
        }
        if(fragment != null) {
            fragment.setTipsGone();
            fragment = null;
        }
    }
}
