/*
 * Abstract fragment base that runs subclass set-up once the fragment's view exists. onAttach
 * stores the host activity in beginAct; onViewCreated then builds fresh parameter maps, takes
 * context from getActivity and calls initView with the created view, then setViewOper and
 * setOtherOper, in that order. Pending loads are cancelled through LoadDeal on every pause.
 */
package com.evrobex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.evrobex.seadrainter.util.LoadDeal;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    //handler常用参数
    protected final int MSG_ONE = 301;
    protected final int MSG_TWO = 302;
    protected final int ZERO = 0;
    protected final int ONE = 1;
    protected final int TWO = 2;

    //resultAct参数
    protected final int REQUEST_CODE = 10001;
    protected final int RESULT_CODE = 10006;

    //协议参数
    protected Context context;
    protected ConcurrentHashMap<String, String> mapParam;
    protected ConcurrentHashMap<String, String> mapParamNo;

    protected Activity beginAct;


    private LayoutInflater layoutInflater;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.beginAct = activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化通用数组是数据
        mapParam = new ConcurrentHashMap();
        // context is set here rather than in onAttach, so it stays null until the view is created,
        // and startAct uses it to build its intents.
        context = getActivity();
        mapParamNo = new ConcurrentHashMap();
        // mapParamNo starts with a single entry whose key and value are both "mapParamNo", so it
        // is never empty when subclasses first read it.
        mapParamNo.put("mapParamNo", "mapParamNo");
        initView(view);
        setViewOper();
        setOtherOper();
    }

    protected void startAct(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    protected void startAct(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(context, cls), requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化控件
     */
    protected abstract void initView(View view);


    /**
     * 控件操作编辑
     */
    protected abstract void setViewOper();


    /**
     * 其他请求操作
     * 5、进行数据请求
     */
    protected abstract void setOtherOper();

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        LoadDeal.loadCancel();
        super.onPause();
    }

}
