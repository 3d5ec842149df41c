/*
 * Lists the safety monitoring points in a pull-up drag panel and opens a dialog when a point is
 * tapped. The switch button toggles the panel. The refresh button unchecks the switch, resets the
 * panel's open state and fetches the list again. Each successful load with at least one point
 * replaces the list adapter. When the screen is destroyed, the player and dialog inherited from
 * BaseMonitor are released.
 */
package com.evrobex.activity;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.adapter.DataAdapteeImpl;
import com.evrobex.R;
import com.evrobex.adapter.SafetyAdapterBase;
import com.evrobex.base.BaseMonitor;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.SafetyBean;
import com.evrobex.tool.CustomRadioButton;
import com.evrobex.tool.MyListView;
import com.evrobex.tool.PullUpDragLayout;

import okhttp3.Request;

public class SafetyAct extends BaseMonitor {
    private MyListView eventList;
    private PullUpDragLayout dragLayout;
    private CustomRadioButton eventSwitch;
    private ImageView eventImg01, parkingRefresh;
    private TextView eventText;
    private SafetyBean bean;

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_safety);
        getTitleBar().setTitleText("安全点查看");
        setToBack();
    }

    @Override
    protected void initView() {
        dragLayout = (PullUpDragLayout) findViewById(R.id.safety_layout);
        eventList = (MyListView) findViewById(R.id.event_list);
        eventSwitch = (CustomRadioButton) findViewById(R.id.event_switch);
        eventImg01 = (ImageView) findViewById(R.id.event_img_01);
        eventText = (TextView) findViewById(R.id.event_text);
        parkingRefresh = (ImageView) findViewById(R.id.parking_refresh);


        // Fills the inherited dataAdapterInterface field with the DataAdapteeImpl singleton during
        // view setup, before getList or any dialog runs.
        dataAdapterInterface = DataAdapteeImpl.getInstance();

    }

    @Override
    protected void setViewOper() {
        eventImg01.setImageResource(R.mipmap.safety_safe);
        eventText.setText("安全点列表");

        eventSwitch.setOnClickListener(this);
        parkingRefresh.setOnClickListener(this);
    }

    @Override
    protected void setOtherOper() {

        getList();

        // getList is asynchronous, so the list, panel and switch are linked through setListView
        // before any adapter arrives.
        setListView(eventList,dragLayout,eventSwitch);
    }
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.event_switch:
                dragLayout.toggleBottomView();
                break;
            case R.id.parking_refresh:
                // Puts the switch and the panel back into matching states before the list is
                // reloaded.
                eventSwitch.setChecked(false);
                dragLayout.setIsOpen();
                getList();
                break;
        }
    }

    public void getList() {
        YHHttpFrameExtend.okHttpGetAsyn(context, "http://203.0.113.10:9000/itmp/sys/safeMonitorPoint/safeMonitorPoint", new YHResultCallback<String>(context){
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.d("gzf", "获取所有安全监控点---" + response);
                    bean = YHResponse.getResult(context, response, SafetyBean.class);
                // Only a successful response with at least one point builds a new adapter; an
                // empty or failed result keeps the previous adapter and shows the server message
                // instead.
                if (bean.isSuccess() && bean.getData().getItems().size()>0) {
                        SafetyAdapterBase adapter = new SafetyAdapterBase(context, bean.getData().getItems());
                        eventList.setAdapter(adapter);
                        adapter.setSafetyOnClickListener(new SafetyAdapterBase.SafetyOnClickListener() {
                            @Override
                            public void onClick() {
                                // Every row click opens the same dialog with an empty argument;
                                // the row's position is not passed on.
                                showDialog("");
                            }
                        });
                } else {
                    bean.toastShow(context, bean.getMsg());
                }
                    } catch (Exception e) {
                        e.printStackTrace();
                }

            }

            // Left empty without calling super.onAfter, so this callback does nothing after the
            // request ends.
            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and dismisses the dialog, nulling each one so a second pass skips
        // them.
        if (mPlayManager != null) {
            mPlayManager.uninit();
            mPlayManager = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
