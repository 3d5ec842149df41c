/*
 * Shows one event passed in the intent under "item": an auto-scrolling image pager with
 * indicators, plus the description, reporter and report time. On start, two GET requests fill
 * patrolBean and dataBean, and the label given to each request tells them apart. The appoint and
 * patrol taps open a dialog listing those results once they have loaded. Choosing a person in the
 * appoint dialog builds a nested parameter map and sends it by PUT through setPerson, while
 * choosing in the patrol dialog only closes the dialog. The carousel is started in setViewOper and
 * stopped in onDestroy.
 */
package com.evrobex.activity;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.adapter.EventDetailsPagerAdapter;
import com.evrobex.adapter.EventDialogAdapterBase;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.EvenViewAppointBean;
import com.evrobex.modle.EvenViewBean;
import com.evrobex.modle.EvenViewDataBean;
import com.evrobex.modle.EvenViewPatrolBean;
import com.evrobex.seadrainter.util.ToastUtil;
import com.evrobex.tool.AlphaPageTransformer;
import com.evrobex.tool.OnSlidePageChangeListener;
import com.evrobex.tool.ViewPagerScroller;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

public class EventDetailsAct extends BaseActivity {
    /**
     * Both labels serve as log prefixes and also tell getData which response type to parse.
     */
    private final static String GET_PATROLPLAN = "正在巡逻人员";
    private final static String GET_EVENT_MANAGER = "获取处理人";
    private ViewPager mViewPager;
    private LinearLayout indicatorContainer;
    private OnSlidePageChangeListener pageChangeListener;
    private EvenViewBean.DataBean.ItemsBean item;
    private TextView edetailsDescribeContent, edetailsDescribeTime, edetailsDescribeName;
    private TextView edetailsResult;
    private LinearLayout edetailsAppoint, edetailsPatrol;
    /**
     * Filled by the user-list response. It stays null until that response arrives, which the
     * appoint tap checks for.
     */
    private EvenViewDataBean dataBean;
    /**
     * Filled by the patrol-plan response; the patrol tap checks it the same way.
     */
    private EvenViewPatrolBean patrolBean;
    /**
     * Shared by both dialogs, so each item listener dismisses whichever dialog was opened last.
     */
    private AlertDialog dialog;
    /**
     * Reused for each appointment. eventResultParam is nested inside appointParam under the
     * eventResult key, next to the event id.
     */
    private ConcurrentHashMap<String, Object> eventResultParam = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Object> appointParam = new ConcurrentHashMap<>();

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_event_details);
        getTitleBar().setTitleText("事件详情");
        setToBack();
    }

    @Override
    protected void initView() {
        // The event must be passed as a Serializable extra; setViewOper reads its images,
        // description and reporter.
        item = (EvenViewBean.DataBean.ItemsBean) getIntent().getSerializableExtra("item");
        mViewPager = (ViewPager) findViewById(R.id.edetails_pager);
        indicatorContainer = (LinearLayout) findViewById(R.id.indicatorContainer);
        edetailsDescribeContent = (TextView) findViewById(R.id.edetails_describe_content);
        edetailsDescribeName = (TextView) findViewById(R.id.edetails_describe_name);
        edetailsDescribeTime = (TextView) findViewById(R.id.edetails_describe_time);
        edetailsResult = (TextView) findViewById(R.id.edetails_result);
        edetailsAppoint = (LinearLayout) findViewById(R.id.edetails_appoint);
        edetailsPatrol = (LinearLayout) findViewById(R.id.edetails_patrol);
        // Sets result code 3 up front, so the caller gets it when this screen finishes.
        setResult(3);
    }

    @Override
    protected void setViewOper() {
        mViewPager.setPageMargin(1);
        // Keeps three pages on each side of the current page attached; setPageMargin puts pages
        // one pixel apart.
        mViewPager.setOffscreenPageLimit(3);
        new ViewPagerScroller(context).initViewPagerScroll(mViewPager);
        // The page-change listener gets the image count and the indicator container, and it is
        // attached before the adapter is set.
        pageChangeListener = new OnSlidePageChangeListener(mViewPager, indicatorContainer, item.getImages().size());
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setAdapter(new EventDetailsPagerAdapter(this, item.getImages()));
        mViewPager.setPageTransformer(true, new AlphaPageTransformer());
        //开始轮播
        pageChangeListener.onActivityStart();
        edetailsDescribeContent.setText(item.getDescription());
        edetailsDescribeName.setText(item.getReportPerson().getName());
        edetailsDescribeTime.setText(item.getReportTime());

        edetailsResult.setText(item.getReportTime());
        edetailsAppoint.setOnClickListener(this);
        edetailsPatrol.setOnClickListener(this);
    }

    @Override
    protected void setOtherOper() {
        // The two requests run in parallel, so either bean may be filled first.
        getData("http://203.0.113.10:9000/itmp/sys/patrolPlan/patrolPlanFindByUser", GET_PATROLPLAN);
        getData("http://203.0.113.10:9000/itmp/sys/user/sysUser?statusCode=userState_userState01", GET_EVENT_MANAGER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edetails_appoint://指定处理人
                // A tap made before the user list arrives, or after a response without data, only
                // shows a toast.
                if (dataBean == null || dataBean.getData() == null) {
                    ToastUtil.showToast(context, "数据加载中，请稍后再试");
                    break;
                }
                dialog = new AlertDialog.Builder(context).create();
                dialog.show();
                Window appointWindow = dialog.getWindow();
                // The content is set after show(), once the dialog has created its window, so the
                // custom layout replaces the default one.
                appointWindow.setContentView(R.layout.dialog_event_detail);
                ListView appointList = (ListView) appointWindow.findViewById(R.id.event_dialog_list);
                // The user list uses adapter mode 0; the patrol dialog passes 1 to the same
                // adapter class.
                appointList.setAdapter(new EventDialogAdapterBase(context, dataBean.getData().getItems(), 0));
                appointList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        eventResultParam.clear();
                        // dealPerson holds the whole selected item object, not just an id.
                        eventResultParam.put("dealPerson", dataBean.getData().getItems().get(position));
                        eventResultParam.put("designatePerson", ZJConstant.UserData);
                        eventResultParam.put("remark", "");
                        eventResultParam.put("status", "eventStatus03");
                        // Both maps are cleared before they are refilled, so a second selection
                        // sends no keys left over from the first.
                        appointParam.clear();
                        appointParam.put("eventResult", eventResultParam);
                        appointParam.put("id", item.getId());
                        setPerson(appointParam);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.edetails_patrol://附近巡逻人员
                if (patrolBean == null || patrolBean.getData() == null) {
                    ToastUtil.showToast(context, "数据加载中，请稍后再试");
                    break;
                }
                dialog = new AlertDialog.Builder(context).create();
                dialog.show();
                Window patrolWindow = dialog.getWindow();
                patrolWindow.setContentView(R.layout.dialog_event_detail);
                ListView patrolList = (ListView) patrolWindow.findViewById(R.id.event_dialog_list);
                TextView patrolTitle = (TextView) patrolWindow.findViewById(R.id.event_dialog_title);
                patrolTitle.setText("附近巡逻人员");
                // The patrol list uses adapter mode 1 and its own title, and selecting a row only
                // dismisses the dialog.
                patrolList.setAdapter(new EventDialogAdapterBase(context, patrolBean.getData().getItems(), 1));
                patrolList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the carousel before the base teardown. pageChangeListener is assigned in
        // setViewOper, so this relies on that method having run.
        pageChangeListener.onActivityStop();
        super.onDestroy();
    }

    //获取数据
    public void getData(String httpUrl, final String log) {
        // The callback parses into a field chosen by the label: GET_EVENT_MANAGER fills dataBean
        // and any other label fills patrolBean. On an unsuccessful result the server message is
        // toasted, and the field still holds that result.
        YHHttpFrameExtend.okHttpGetAsyn(context, httpUrl, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("gzf", log + "---" + response);
                try {
                    if (GET_EVENT_MANAGER.equals(log)) {
                        dataBean = YHResponse.getResult(context, response, EvenViewDataBean.class);
                        if (!dataBean.isSuccess()) {
                            ToastUtil.showToast(context, dataBean.getMsg());
                        }
                    } else {
                        patrolBean = YHResponse.getResult(context, response, EvenViewPatrolBean.class);
                        if (!patrolBean.isSuccess()) {
                            ToastUtil.showToast(context, patrolBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });
    }

    public void setPerson(ConcurrentHashMap<String, Object> mapParam) {
        // Sends the appointment map by PUT. The server's message is toasted whether or not it
        // reports success, and a response that fails to parse is only printed.
        YHHttpFrameExtend.okHttpPutObjectAsyn(context,
                "http://203.0.113.10:9000/itmp/sys/eventManager/eventManager/eventResult", mapParam,
                new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("gzf", "指定处理人---" + response);
                try {
                    EvenViewAppointBean appointBean = YHResponse.getResult(context, response, EvenViewAppointBean.class);
                    ToastUtil.showToast(context, appointBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });
    }

}
