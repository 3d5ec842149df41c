/*
 * Shows one patrol plan item passed in by PatrolAct: the patroller's name, phone and avatar, the
 * route and the time window fill the header, and a drag-up list sits below. initView must run
 * first because it reads the "item" extra that later steps dereference. setOtherOper sets the list
 * adapter, wires the drag list and requests patrol history for the item's user, and the response
 * is only logged.
 */
package com.evrobex.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.adapter.PatrolDetailsAdapterBase;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.PatrolPlanBean;
import com.evrobex.tool.CustomRadioButton;
import com.evrobex.tool.MyImageLoader;
import com.evrobex.tool.MyListView;
import com.evrobex.tool.PullUpDragLayout;

import java.util.concurrent.ScheduledExecutorService;

import okhttp3.Request;

/**
 * 巡逻详情
 */

public class PatrolDetailsAct extends BaseActivity {
    private PullUpDragLayout             dragLayout;
    private MyListView                   patrolDList;
    private CustomRadioButton            patrolDSwitch;
    //-----------
    private TextView                     patrolDetailsName;
    private TextView                     patrolDetailsPhone;
    private TextView                     patrolDetailsAddrText;
    private TextView                     patrolDetailsRoute;
    private TextView                     patrolDetailsState;
    private ImageView                    patrolDetailsPic;
    //---------
    private ScheduledExecutorService     executorService;
    //---巡逻详情----
    private PatrolPlanBean.DataBean.ItemsBean item;
    private boolean                      isDYC      = true;
    private int                          index      = 1;

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_patrol_details);
        getTitleBar().setTitleText("巡逻详情");
        setToBack();
    }

    @Override
    protected void initView() {
        // Comes from PatrolAct's patrolBean.getData(); without the extra this is null and
        // setViewOper throws.
        item = (PatrolPlanBean.DataBean.ItemsBean) getIntent().getSerializableExtra("item");
        dragLayout = findViewById(R.id.patrol_details_layout);
        patrolDList = findViewById(R.id.patrol_d_list);
        patrolDSwitch = findViewById(R.id.patrol_d_switch);
        //------------
        patrolDetailsName = findViewById(R.id.patrol_details_name);
        patrolDetailsPhone = findViewById(R.id.patrol_details_phone);
        patrolDetailsAddrText = findViewById(R.id.patrol_details_addr_text);
        patrolDetailsRoute = findViewById(R.id.patrol_details_route);
        patrolDetailsState = findViewById(R.id.patrol_details_state);
        patrolDetailsPic = findViewById(R.id.patrol_details_pic);
    }

    @Override
    protected void setViewOper() {
        // The user and route are dereferenced without null checks, so the item must carry both.
        patrolDetailsName.setText("巡逻员---" + item.getUser().getName());
        patrolDetailsPhone.setText(item.getUser().getPhoneNumber());
        patrolDetailsAddrText.setText(item.getRoute().getName());
        patrolDetailsRoute.setText("路线: " + item.getRoute().getParticularWay());
        patrolDetailsState.setText("正在巡逻  (" + item.getStartTime() + "-" + item.getEndTime() + ")");
        MyImageLoader.displayNormalDetails(item.getUser().getHeadImgUrl(), patrolDetailsPic);
        patrolDSwitch.setOnClickListener(this);
    }

    @Override
    protected void setOtherOper() {
        // The adapter receives only the context; no history data is handed to it here.
        patrolDList.setAdapter(new PatrolDetailsAdapterBase(context));
        setListView(patrolDList, dragLayout, patrolDSwitch);
        getList();
    }

    public void getList() {
        // History is looked up by the user id of the displayed item, not by the plan id.
        String url = "http://203.0.113.10:9000/itmp/sys/patrolHistory/patrolHistory?userId=" + item.getUserId();
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The response is only logged; the list is not updated from it.
                    Log.d("gzf", "获取巡逻历史---" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-guarded so destruction works whether or not an executor was created.
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.patrol_d_switch:
                // The switch only toggles the bottom drag panel.
                dragLayout.toggleBottomView();
                break;
        }
    }
}
