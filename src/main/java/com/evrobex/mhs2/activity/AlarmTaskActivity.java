/*
 * Shows a list of situation items that are fetched from the server page by page, with
 * pull-to-refresh and load-more. getSituationByTimePeriod builds the GET query from fixed filter
 * fields, the count of items already shown and four permission flags from MHScontrolAuthority. Its
 * code argument tells the callbacks whether to replace the list (0) or append to it (2). The
 * refresh header, a tap on the error view and the adapter's load-more listener all lead back to
 * that method, and each reply stores the adapter's item count for the next request.
 */
package com.evrobex.mhs2.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrobex.R;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.mhs2.Global.MHScontrolAuthority;
import com.evrobex.mhs2.adapter.AlarmQuickAdapter;
import com.evrobex.mhs2.custom.view.NewsLoadMoreView;
import com.evrobex.mhs2.modle.HomeUnreadNewsBean;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.util.YHToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.Request;

public class AlarmTaskActivity extends BaseActivity {
    private RecyclerView alarmRecyclerView;
    private ImageView alarmCancel;
    private AlarmQuickAdapter alarmQuickAdapter;
    private View notDataView;
    private SmartRefreshLayout alarmRefresh;
    private View errorView;
    /**
     * Page size, sent as maxNum; a reply shorter than this ends load-more.
     */
    private int maxNum = 13;
    /**
     * Number of items already in the list, sent under the "limit" key; it is reset to 0 before
     * each full reload so that the first page is asked for again.
     */
    private int mCurrentCounter = 0;
    /**
     * These filter and ordering values go out unchanged with every request, turned into strings by
     * concatenation, so booleans are sent as "true" or "false".
     */
    String expectedItemTypes="7";
    String fromTime= "2010-01-01 10:00:00";
    int timeOrderPriority=1;
    int typeOrderPriority=2;
    boolean timeOrderNewestFirst=true;
    boolean unreadOnlyFlag=false;
    @Override
    protected void setLayoutAndInit() {
        setContentView(R.layout.activity_alarmtask);
    }

    @Override
    protected void initView() {
        alarmRecyclerView=(RecyclerView)findViewById(R.id.alarm_recycler);
        alarmCancel=(ImageView)findViewById(R.id.alarm_toolbar_backup);
        alarmRefresh=(SmartRefreshLayout)findViewById(R.id.alarm_refresh);


        //加载为空时候显示的页面
        notDataView = getLayoutInflater().inflate(R.layout.pager_empty_view, (ViewGroup) alarmRecyclerView.getParent(), false);
        //没有网络或者接口错误时显示的页面
        errorView = getLayoutInflater().inflate(R.layout.pager_error_view, (ViewGroup) alarmRecyclerView.getParent(), false);
        // A tap on the error view starts a full reload with code 0, so the loading dialog shows
        // and the reply replaces the list.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentCounter = 0;
                getSituationByTimePeriod(0);
            }
        });

        // The adapter is created here, before any request, because every response callback writes
        // to alarmQuickAdapter.
        setAlarmAdapter();
    }

    @Override
    protected void setViewOper() {
        alarmCancel.setOnClickListener(this);
        getSituationByTimePeriod(0);
    }

    @Override
    protected void setOtherOper() {
        // Paging comes from the adapter's load-more footer, so the refresh layout's own load-more
        // is off and it handles only pull-to-refresh.
        alarmRefresh.setEnableLoadMore(false);
        alarmRefresh.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        alarmRefresh.setReboundDuration(300);//回弹动画时长（毫秒）
        MaterialHeader header = new MaterialHeader(context);
        alarmRefresh.setRefreshHeader(header);
        alarmRefresh.setHeaderHeight(80f);
        alarmRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentCounter = 0;
                getSituationByTimePeriod(0);
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.alarm_toolbar_backup:
                closeAct();
                break;
        }

    }


    /**
     * 获取点位态势数据
     */
    public void getSituationByTimePeriod(int code) {
        // The shared parameter map is cleared first so that keys from an earlier request do not
        // carry over.
        mapParam.clear();
        mapParam.put("expectedItemTypes", expectedItemTypes);
        mapParam.put("userId",ZJConstant.UserId);//用户ID
        mapParam.put("unreadOnlyFlag",unreadOnlyFlag+"");
        mapParam.put("fromTime",fromTime);



        mapParam.put("untilTime", toolsUtil.getTodayOfTime());
        mapParam.put("maxNum",maxNum+"");
        mapParam.put("limit",""+mCurrentCounter);


        mapParam.put("timeOrderPriority",timeOrderPriority+"");
        mapParam.put("typeOrderPriority",typeOrderPriority+"");
        mapParam.put("timeOrderNewestFirst",timeOrderNewestFirst+"");


        // These four task-list parameters take the permission flags as they are at call time, so
        // the flags must be set before the first request.
        mapParam.put("unassignedRepairTasks", MHScontrolAuthority.Authority_RepairAssign+"");

        mapParam.put("unassignedEventTasks", MHScontrolAuthority.Authority_EventAssign+"");
        mapParam.put("allUnfinishedRepairTasks", MHScontrolAuthority.Authority_RepairInfo+"");
        mapParam.put("allUnfinishedEventTasks", MHScontrolAuthority.Authority_EventInfo+"");

        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getSituationByTimePeriod", mapParam);
        Log.d("hp", "景区动态: "+url);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {

            @Override
            public void onBefore(Request request) {//加载数据之前显示加载框
                // Only a full load (code 0) lets the base callback show its loading dialog;
                // load-more shows its progress in the list footer instead.
                if(code==0){
                    super.onBefore(request);
                }
            }

            @Override
            public void onResponse(String response) {//加载数据完成后，隐藏加载框
                super.onResponse(response);
                Log.d("hp", "消息列表---" + response);
                try {
                    HomeUnreadNewsBean newsBean = YHResponse.getResult(context,response, HomeUnreadNewsBean.class);
                    alarmRefresh.finishRefresh(newsBean.isSuccess());
                    if (newsBean.isSuccess()) {
                        if (newsBean.getData().getItems() == null || newsBean.getData().getItems().isEmpty()) {
                            // With code 0 the old list is cleared, and with code 2 the items
                            // already shown stay. The empty view appears only while the adapter
                            // holds no items.
                            if (code == 0) {
                                alarmQuickAdapter.setNewData(null);
                            }
                            alarmQuickAdapter.setEmptyView(notDataView);//如果是空数据，显示一个为空页面

                            alarmQuickAdapter.loadMoreEnd();


                        } else {
                            // A code other than 0 or 2 changes no items but still updates the
                            // load-more state.
                            if (code == 0) {
                                alarmQuickAdapter.setNewData(newsBean.getData().getItems());
                            } else if (code == 2) {
                                alarmQuickAdapter.addData(newsBean.getData().getItems());
                            }

                            // For example, with maxNum 13, a reply of 9 items ends load-more, and a
                            // reply of 13 allows another page.
                            if (newsBean.getData().getItems().size() < maxNum) {
                                alarmQuickAdapter.loadMoreEnd();
                            }
                            else {
                                alarmQuickAdapter.loadMoreComplete();
                            }
                        }
                        // Counting the adapter rather than the reply keeps the offset right after
                        // both a replace and an append; for example, 13 items shown plus a reply
                        // of 9 gives 22.
                        mCurrentCounter = alarmQuickAdapter.getData().size();
                    } else {
                        YHToastUtil.YIHOMEToast(context, newsBean.getMsg());

                        alarmQuickAdapter.loadMoreFail();
                        alarmQuickAdapter.setEmptyView(errorView);
                    }
                } catch (Exception e) {
                    // Exceptions while parsing or reading the reply are only printed, and the
                    // adapter calls after the failing point do not run.
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network error gets the same footer and empty-view handling as a failed reply,
                // and stops the refresh header as a failure.
                super.onError(request, e);
                    alarmQuickAdapter.loadMoreFail();
                    alarmQuickAdapter.setEmptyView(errorView);
                    alarmRefresh.finishRefresh(false);
            }
        });
    }



    public void setAlarmAdapter() {

        //实例化并绑定数据
        alarmQuickAdapter = new AlarmQuickAdapter(R.layout.recycler_item_alarm, null);
        alarmQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) alarmRecyclerView.getParent());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);  //默认是VERTICAL 垂直布局
        alarmRecyclerView.setLayoutManager(linearLayoutManager); //设置线性显示
        alarmRecyclerView.setAdapter(alarmQuickAdapter);


        alarmQuickAdapter.setLoadMoreView(new NewsLoadMoreView());

        alarmQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        alarmQuickAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);  //设置加载动画
        alarmQuickAdapter.isFirstOnly(true);







        //绑定上拉加载更多的监听器，延时后加载下一页
        alarmQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is asked for after a 300 ms delay with code 2, so its items are
                // appended.
                alarmRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSituationByTimePeriod(2);
                    }
                },300);
            }
        }, alarmRecyclerView);


        // This call comes after setOnLoadMoreListener, which hands the adapter this RecyclerView;
        // the adapter uses it to turn load-more off when the items do not fill the screen.
        alarmQuickAdapter.disableLoadMoreIfNotFullPage();
        alarmQuickAdapter.setPreLoadNumber(1);
    }



}
