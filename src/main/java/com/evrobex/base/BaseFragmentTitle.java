/*
 * Abstract fragment base that also manages a tip overlay for empty or failed pages inside the
 * fragment's own layout. onViewCreated builds the parameter maps, sets context, finds mainContent
 * by the main_content id and then calls initView, setViewOper and setOtherOper in order.
 * setTipsView adds the overlay to mainContent, onClick sends its refresh button to
 * setTitleRefresh, and onDestroyView drops the overlay state so the next view gets a new one.
 */
package com.evrobex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.seadrainter.util.LoadDeal;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseFragmentTitle extends Fragment implements View.OnClickListener {

    //handler常用参数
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
    private View tipsView;
    private ImageView img;
    private TextView text, refresh;
    /**
     * Looked up in onViewCreated; setTipsView adds the overlay to it, so the fragment layout needs
     * a ConstraintLayout with id main_content before setTipsView is called.
     */
    private ConstraintLayout mainContent;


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
        // context is taken here, not in onAttach, so it is null until the view exists; startAct
        // and the overlay's inflater depend on it.
        context = getActivity();
        mapParamNo = new ConcurrentHashMap();
        mapParamNo.put("mapParamNo", "mapParamNo");
        mainContent = view.findViewById(R.id.main_content);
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
        // Clearing both makes the next setTipsView inflate a new overlay into the new view's
        // mainContent instead of reusing one tied to the destroyed view; img, text and refresh are
        // reassigned at that point.
        layoutInflater = null;
        tipsView = null;
    }


    /**
     * 初始化控件
     */
    protected abstract void initView(View view);

    /**
     * 初始化空数据TitleBar
     */
    protected abstract void setTitleEmpty();

    /**
     * 初始化刷新TitleBar
     */
    protected abstract void setTitleRefresh();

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
        // Only the overlay's refresh button is handled here; a subclass that overrides onClick has
        // to call super or repeat this check to keep refresh working.
        if (v.getId() == R.id.dialog_main_tips_refresh) {
            setTitleRefresh();
        }
    }

    /**
     * type ONE shows the empty-data look without refresh, and any other value shows the error look
     * with refresh. The overlay is inflated and added to mainContent only on the first call for each
     * fragment view; later calls make it visible again. setTitleEmpty runs every time.
     */
    public void setTipsView(int type) {
        setTitleEmpty();
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
            tipsView = layoutInflater.inflate(R.layout.dialog_main_tips, null);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mainContent.addView(tipsView, params);
            tipsView.findViewById(R.id.dialog_main_tips_refresh).setOnClickListener(this);

            img = tipsView.findViewById(R.id.dialog_main_tips_img);
            text = tipsView.findViewById(R.id.dialog_main_tips_title);
            refresh = tipsView.findViewById(R.id.dialog_main_tips_refresh);
        } else if (tipsView != null) {
            tipsView.setVisibility(View.VISIBLE);
        }
        if (tipsView != null) {
            if (type == ONE) {
                img.setImageResource(R.mipmap.dialog_main_tips_img_0);
                refresh.setVisibility(View.GONE);
                text.setText("暂无相关数据");
            } else {
                img.setImageResource(R.mipmap.dialog_main_tips_img);
                refresh.setVisibility(View.VISIBLE);
                text.setText("页面出错了");
            }
        }
    }

    public void setTipsGone() {
        // Hides the overlay without removing it so setTipsView can show it again; it does nothing
        // before the first setTipsView or after onDestroyView.
        if (tipsView != null)
            tipsView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        LoadDeal.loadCancel();
        super.onPause();
    }
}
