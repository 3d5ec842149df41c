/*
 * Shows the user's latest messages as a paged list with pull-to-refresh and scroll-triggered
 * load-more. The list is filled from getSituationByTimePeriod. initView builds the list views and
 * adapter, and setOtherOper configures refresh and sends the first request. Each request covers a
 * time window from a fixed start to the present, along with type filters, ordering options and
 * permission flags read from MHScontrolAuthority. A state of 0 replaces the rows and 2 appends
 * them, and mCurrentCounter carries the offset between calls. Tapping a row marks it read and can
 * open its details.
 */
package com.evrobex.mhs2.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.evrobex.mhs2.adapter.NewsQuickAdapter;
import com.evrobex.mhs2.custom.view.NewsLoadMoreView;
import com.evrobex.mhs2.modle.HomeUnreadNewsBean;
import com.evrobex.mhs2.modle.ItemNewsBean;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.util.YHToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;

import okhttp3.Request;

/**
 * 最新消息
 */
public class NewsActivity extends BaseActivity {

    private SmartRefreshLayout newsRefresh;
    private RecyclerView newsRecyclerView;
    private ImageView newsCancel;

    private View notDataView;
    private View errorView;
    private NewsQuickAdapter newsQuickAdapter;


    /**
     * Paging offset sent as "limit". It is reset to 0 on refresh or retry, and otherwise equals
     * the number of rows already shown.
     */
    private int mCurrentCounter = 0;
    /**
     * A page with fewer than 13 items is treated as the last one.
     */
    private int maxNum = 13;   //最大分页请求数量

    /**
     * Computed by toolsUtil once, when the activity object is created, and reused for every
     * request.
     */
    private String expectedItemTypes = toolsUtil.getStringHostTypeForTasks();
    /**
     * Fixed lower bound of the time window. The upper bound is taken fresh on each request.
     */
    private String fromTime = "2010-01-01 10:00:00";
    /**
     * Both priorities are sent as plain numbers to tell the server how to rank time against type
     * when ordering.
     */
    private int timeOrderPriority = 1;
    private int typeOrderPriority = 2;
    // 按时间排序 true最新的在上方（倒序） false最早的在上方
    private boolean timeOrderNewestFirst = true;
    // 是否只获取未读 true：获取未读信息  false：全部获取
    private boolean unreadOnlyFlag = false;


    @Override
    protected void setLayoutAndInit() {
        setContentView(R.layout.activity_newspager);
    }


    @Override
    protected void initView() {
        //3.初始化UI控件
        newsRefresh = (SmartRefreshLayout) findViewById(R.id.news_refresh);
        newsRecyclerView = (RecyclerView) findViewById(R.id.news_recycler);
        newsCancel = (ImageView) findViewById(R.id.news_toolbar_backup);

        // Inflated against the RecyclerView's parent for layout params but left unattached. It is
        // shown by the adapter when a successful page is empty.
        notDataView = getLayoutInflater().inflate(R.layout.pager_empty_view, (ViewGroup) newsRecyclerView.getParent(), false);

        errorView = getLayoutInflater().inflate(R.layout.pager_error_view, (ViewGroup) newsRecyclerView.getParent(), false);
        // Retry restarts at offset 0 with state 0, which replaces all rows.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentCounter = 0;
                getSituationByTimePeriod(0);
            }
        });
        // Must run before setOtherOper's first request, because the response handlers use
        // newsQuickAdapter.
        setNewsAdapter();
    }

    @Override
    protected void setViewOper() {
        newsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAct();
            }
        });
    }

    @Override
    protected void setOtherOper() {

        //刷新设置
        newsRefresh.setEnableRefresh(true);
        // Load-more comes from the adapter's listener, so the refresh layout's footer stays off.
        newsRefresh.setEnableLoadMore(false);
        newsRefresh.setDragRate(0.5f);
        newsRefresh.setReboundDuration(300);

        newsRefresh.setRefreshHeader(new ClassicsHeader(context).setTimeFormat(new SimpleDateFormat("更新于 HH:mm")).setPrimaryColor(context.getResources().getColor(R.color.scenic_bg)).setAccentColor(context.getResources().getColor(R.color.text_color_gray_ness1)));
        newsRefresh.setHeaderHeight(80.0f);

        // A pull-down reloads from offset 0, replacing the list.
        newsRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentCounter = 0;
                getSituationByTimePeriod(0);
            }
        });

        //5.数据请求获取
        getSituationByTimePeriod(0);
    }


    /**
     * Builds the query from the filter fields, the current time and the offset, then sends it
     * asynchronously. state 0 replaces rows, 2 appends them, and any other value only updates
     * paging state.
     */
    public void getSituationByTimePeriod(final int state) {

        // mapParam is reused, so it is cleared to drop keys left by a previous request.
        mapParam.clear();
        mapParam.put("expectedItemTypes", expectedItemTypes);
        mapParam.put("userId", ZJConstant.UserId);
        mapParam.put("unreadOnlyFlag", unreadOnlyFlag + "");
        mapParam.put("fromTime", fromTime);
        // untilTime is read on every call, so each page covers the window up to the moment it is
        // requested.
        mapParam.put("untilTime", toolsUtil.getTodayOfTime());
        mapParam.put("maxNum", maxNum + "");
        mapParam.put("limit", mCurrentCounter + "");
        mapParam.put("timeOrderPriority", timeOrderPriority + "");
        mapParam.put("typeOrderPriority", typeOrderPriority + "");
        mapParam.put("timeOrderNewestFirst", timeOrderNewestFirst + "");
        // Each permission flag is sent as its string form so the server can include tasks this
        // user may see.
        mapParam.put("unassignedRepairTasks", MHScontrolAuthority.Authority_RepairAssign + "");
        mapParam.put("unassignedEventTasks", MHScontrolAuthority.Authority_EventAssign + "");
        mapParam.put("allUnfinishedRepairTasks", MHScontrolAuthority.Authority_RepairInfo + "");
        mapParam.put("allUnfinishedEventTasks", MHScontrolAuthority.Authority_EventInfo + "");

        String getUrl = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getSituationByTimePeriod", mapParam);
        Log.d("hp", "getSituationByTimePeriod: " + getUrl);

        YHHttpFrameExtend.okHttpGetAsyn(context, getUrl, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                // Only refresh requests run the base onBefore; load-more requests skip it.
                if (state == 0) {
                    super.onBefore(request);
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("hp","消息列表---"+response);
                try {
                    HomeUnreadNewsBean homeUnreadNewsBean = YHResponse.getResult(context, response, HomeUnreadNewsBean.class);
                    // Ends the refresh animation and marks it failed when the server reports
                    // failure.
                    newsRefresh.finishRefresh(homeUnreadNewsBean.isSuccess());

                    if (homeUnreadNewsBean.isSuccess()) {
                        // If getData() itself returns null, the NullPointerException lands in the
                        // catch below and is only printed.
                        if (homeUnreadNewsBean.getData().getItems() == null || homeUnreadNewsBean.getData().getItems().isEmpty()) {
                            newsQuickAdapter.setEmptyView(notDataView);
                            newsQuickAdapter.loadMoreEnd();
                        } else {
                            if (state == 0) {
                                newsQuickAdapter.setNewData(homeUnreadNewsBean.getData().getItems());
                            } else if (state == 2) {
                                newsQuickAdapter.addData(homeUnreadNewsBean.getData().getItems());
                            }

                            // With maxNum 13, a page of 13 lets scrolling request again, while a
                            // page of 5 ends load-more.
                            if (homeUnreadNewsBean.getData().getItems().size() < maxNum) {
                                newsQuickAdapter.loadMoreEnd();  //说明已加载所有数据
                            } else {
                                newsQuickAdapter.loadMoreComplete(); //请求成功
                            }
                        }
                        // The offset becomes the total row count. For example, 13 shown plus 13
                        // appended gives 26 for the next call.
                        mCurrentCounter = newsQuickAdapter.getData().size();  //更新偏移量
                    } else {
                        newsQuickAdapter.loadMoreFail();
                        newsQuickAdapter.setEmptyView(errorView);
                        // A server-reported failure also shows the server's message as a toast.
                        YHToastUtil.YIHOMEToast(context, homeUnreadNewsBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // A network failure marks load-more failed, shows the retry view and ends the
                // refresh as failed.
                newsQuickAdapter.loadMoreFail();
                newsQuickAdapter.setEmptyView(errorView);
                newsRefresh.finishRefresh(false);
            }
        });

    }

    /**
     * 消息适配器
     */
    public void setNewsAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        newsRecyclerView.setLayoutManager(linearLayoutManager);
        newsQuickAdapter = new NewsQuickAdapter(R.layout.recycler_news_item, null);
        // The loading view occupies the empty slot until the first response replaces it.
        newsQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) newsRecyclerView.getParent()); //在第一次请求时赋值loading
        newsQuickAdapter.setLoadMoreView(new NewsLoadMoreView());
        newsRecyclerView.setAdapter(newsQuickAdapter);

        newsQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                ItemNewsBean itemNewsBean = (ItemNewsBean) adapter.getItem(position);

                // Any child click first marks the item read through toolsUtil, using its host id
                // and row position.
                toolsUtil.setAlreadyRead(context, adapter, itemNewsBean.getHostId(), position);

                switch (view.getId()) {
                    // Only a click on news_view opens the item's details; other child views just
                    // mark the item read.
                    case R.id.news_view:
                        toolsUtil.setItemJumpDetails(context,itemNewsBean);
                        break;
                    default:
                        break;
                }
                // Redraws the row so its read state shows at once.
                adapter.notifyItemChanged(position);
            }
        });

        //在开始渲染之前，允许使用item进入和退出动画。
        newsQuickAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //为false时，item每次进入都执行动画。
        newsQuickAdapter.isFirstOnly(false);
        //设置加载加载视图
        newsQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After 300 ms, requests the next page with state 2 so the rows are appended.
                newsRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSituationByTimePeriod(2);
                    }
                }, 300);
            }
        }, newsRecyclerView);

        //当列表滚动到倒数第N个Item的时候(默认是1)回调onLoadMoreRequest方法。
        newsQuickAdapter.disableLoadMoreIfNotFullPage();
        // Combined with the call above, load-more stays off while the first page does not fill the
        // screen.
        newsQuickAdapter.setPreLoadNumber(1);
    }
}
