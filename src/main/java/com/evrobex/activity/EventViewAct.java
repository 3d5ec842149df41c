/*
 * Shows events with status eventStatus02 in a list inside a pull-up drag layout, loaded by one GET
 * at start and on refresh. Each successful response installs a new list adapter and row listener.
 * A row tap opens EventDetailsAct with that item. Returning from it unchecks the switch and calls
 * setIsOpen without fetching again. The refresh button does the same reset and then reloads, and
 * the switch toggles the bottom view.
 */
package com.evrobex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.adapter.EventViewAdapterBase;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.EvenViewBean;
import com.evrobex.tool.CustomRadioButton;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.MyListView;
import com.evrobex.tool.PullUpDragLayout;

import java.lang.ref.WeakReference;

public class EventViewAct extends BaseActivity {
    /**
     * The handler is static and holds the activity only through a WeakReference, so pending
     * messages do not keep the screen alive; its switch has no cases, so every message is ignored.
     */
    private final MyHandler mHandler = new MyHandler(this);

    private PullUpDragLayout dragLayout;
    private MyListView eventList;
    private CustomRadioButton eventSwitch;
    /**
     * The latest parsed response. The row listener reads items from it by position, so it must be
     * the response the current adapter was built from.
     */
    private EvenViewBean menuBean;
    private ImageView parkingRefresh;

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_event_view);
        getTitleBar().setTitleText("事件查看");
        setToBack();
    }

    @Override
    protected void initView() {
        dragLayout = (PullUpDragLayout) findViewById(R.id.event_drag_layout);
        eventList = (MyListView) findViewById(R.id.event_list);
        eventSwitch = (CustomRadioButton) findViewById(R.id.event_switch);
        parkingRefresh = (ImageView) findViewById(R.id.parking_refresh);
        ImageView state = (ImageView) findViewById(R.id.patrol_state);
        TextView stateText = (TextView) findViewById(R.id.patrol_state_text);
        // The patrol state icon and text are hidden on this screen.
        state.setVisibility(View.GONE);
        stateText.setVisibility(View.GONE);
    }

    @Override
    protected void setViewOper() {
        parkingRefresh.setOnClickListener(this);
        eventSwitch.setOnClickListener(this);
    }

    @Override
    protected void setOtherOper() {
        setListView(eventList,dragLayout,eventSwitch);
        getData();

    }

    @Override
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.parking_refresh:
               // The switch is unchecked and the drawer reset before the reload, so the view
               // starts from the same state as after returning from details.
               eventSwitch.setChecked(false);
               dragLayout.setIsOpen();
               getData();
               break;
           case R.id.event_switch:
               dragLayout.toggleBottomView();
               break;
       }
    }

    /**
     * 获取状态为eventStatus02的事件
     */
    public void getData(){
        YHHttpFrameExtend.okHttpGetAsyn(context, "http://203.0.113.10:9000/itmp/sys/eventManager/eventManagers?status=eventStatus02", new YHResultCallback<String>(context) {

            @Override
            public void onResponse(String response) {
                DensityUtil.showLogCompletion(response, 3000);
                try {
                    menuBean = YHResponse.getResult(EventViewAct.this.context, response, EvenViewBean.class);
                    // If the result is not a success, only the server message is shown, and the
                    // old adapter and listener stay in place.
                    if (menuBean.isSuccess()) {
                        // A new adapter is created for every response instead of updating the
                        // existing one.
                        eventList.setAdapter(new EventViewAdapterBase(EventViewAct.this.context, menuBean.getData().getItems()));
                        eventList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(EventViewAct.this.context, EventDetailsAct.class);
                                intent.putExtra("item", menuBean.getData().getItems().get(position));
                                // Request code 1 is the one onActivityResult reacts to.
                                startActivityForResult(intent, 1);
                            }
                        });
                    } else {
                        menuBean.toastShow(EventViewAct.this.context, menuBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // This empty override replaces whatever the base callback does after a request.
            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Matches on request code alone, so any result from EventDetailsAct resets the switch
            // and drawer.
            case 1:
                eventSwitch.setChecked(false);
                dragLayout.setIsOpen();
                break;
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<EventViewAct> mActivity;

        private MyHandler(EventViewAct activity) {
            mActivity = new WeakReference<EventViewAct>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EventViewAct activity = mActivity.get();
            // The activity may already have been collected, and then the message is dropped.
            if (activity != null) {
                switch (msg.what) {
                }
            }
        }
    }
}
