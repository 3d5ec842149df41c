/*
 * Shows the current user's history tasks as a paged list. The list supports pull-to-refresh and
 * loads more rows as the user scrolls. initView builds the RecyclerView, its empty and error views
 * and the adapter. setOtherOper turns the "type" intent extra into an item-type filter and sends
 * the first request. Every fetch goes through getFinishedTaskInfo: its state argument chooses
 * between replacing (0) and appending (2) rows, and mCurrentCounter carries the paging offset from
 * one call to the next. Tapping a row opens its detail page in WebAllAct.
 */
package com.evrobex.mhs2.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrobex.R;
import com.evrobex.activity.WebAllAct;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.mhs2.adapter.HistoryQuickAdapter;
import com.evrobex.mhs2.custom.view.NewsLoadMoreView;
import com.evrobex.mhs2.modle.ItemTaskBean;
import com.evrobex.mhs2.modle.TaskInfoBean;
import com.evrobex.mhs2.util.toolsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;

import okhttp3.Request;

/**
 * 历史任务
 */

public class HistoricalActivity extends BaseActivity {

    private SmartRefreshLayout historyRefresh;
    private RecyclerView historyTaskRecyclerView;
    private ImageView historyCancel;

    private View notDataView;
    private View errorView;
    private HistoryQuickAdapter historyQuickAdapter;

    /**
     * Paging offset sent as "limit". It is reset to 0 before every refresh and set to the
     * adapter's row count after each successful response.
     */
    private int mCurrentCounter = 0;   //存放已经加载的数据数量
    /**
     * Page size sent as "maxNum". A page with fewer rows than this marks the end of the data.
     */
    private int maxNum = 10;   //最大分页请求数量
    /**
     * Comma-separated type list chosen in setOtherOper and sent as expectedItemTypes.
     */
    private String historyType;

    /**
     * These booleans reach the server as the text "true" or "false" through string concatenation,
     * and finishFlag goes as its decimal digits.
     */
    private boolean includingUnassignedTasksFlag = false;//是否包含未指派的事件
    private boolean includingUnassignedRepairsFlag = false;//是否包含未指派的维修
    private boolean timeOrderNewestFirst = true;//true表示最新的在上方；否则false表示最早的在上方。
    private int finishFlag = 1;//0表示未完成；1表示已完成。


    @Override
    protected void setLayoutAndInit() {

        setContentView(R.layout.activity_historicalpager);
    }


    @Override
    protected void initView() {
        //3.初始化UI控件
        historyRefresh = (SmartRefreshLayout) findViewById(R.id.history_refresh);
        historyTaskRecyclerView = (RecyclerView) findViewById(R.id.history_recycler);
        historyCancel = (ImageView) findViewById(R.id.history_toolbar_img);

        // Inflated against the RecyclerView's parent for layout params but not attached. The
        // adapter shows it when a successful response carries no items.
        notDataView = getLayoutInflater().inflate(R.layout.pager_empty_view, (ViewGroup) historyTaskRecyclerView.getParent(), false);

        errorView = getLayoutInflater().inflate(R.layout.pager_error_view, (ViewGroup) historyTaskRecyclerView.getParent(), false);
        // Tapping the error view restarts from the first page: the offset goes back to 0 and a
        // state-0 request replaces the rows.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentCounter = 0;
                getFinishedTaskInfo(0);
            }
        });

        // The adapter must exist before setOtherOper sends its first request, because every
        // response handler uses historyQuickAdapter.
        setSchedulingAdapter();
    }

    @Override
    protected void setViewOper() {
        historyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAct();
            }
        });
    }

    @Override
    protected void setOtherOper() {

        //4.Intent数据获取
        String stringType = getIntent().getStringExtra("type");

        // The caller must supply the "type" extra, since a switch on a null String throws
        // NullPointerException. Any unlisted value leaves historyType null.
        switch (stringType) {
            case "repair":
                historyType = "0,1";
                break;
            case "driver":
                historyType = "0,1,2";
                break;
            case "patrol":
                historyType = "0,1,3";
                break;
            case "personel":
                historyType = "0,1,2,3";
                break;
            default:
                break;
        }

        //刷新设置
        historyRefresh.setEnableRefresh(true);
        // Load-more is driven by the adapter's own listener, so the refresh layout's footer stays
        // off.
        historyRefresh.setEnableLoadMore(false);
        historyRefresh.setDragRate(0.5f);
        historyRefresh.setReboundDuration(300);

        historyRefresh.setRefreshHeader(new ClassicsHeader(context).setTimeFormat(new SimpleDateFormat("更新于 HH:mm")).setPrimaryColor(ContextCompat.getColor(context, R.color.scenic_bg)).setAccentColor(ContextCompat.getColor(context, R.color.text_color_gray_ness1)));
        historyRefresh.setHeaderHeight(80.0f);

        // A pull-down always reloads from offset 0 with state 0, so the new page replaces every
        // row.
        historyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentCounter = 0;
                getFinishedTaskInfo(0);
            }
        });

        //5.数据请求获取
        getFinishedTaskInfo(0);

    }

    /**
     * Builds the query from the filter fields and the current offset, then sends it
     * asynchronously. state 0 means refresh (replace rows) and 2 means load more (append). Any
     * other value still updates paging state but adds no rows.
     */
    public void getFinishedTaskInfo(final int state) {

        // mapParam is reused across requests, so it is cleared first to keep keys from an earlier
        // call out of this URL.
        mapParam.clear();
        mapParam.put("userId", ZJConstant.UserId);
        mapParam.put("timeOrderNewestFirst", timeOrderNewestFirst + "");
        mapParam.put("includingUnassignedTasksFlag", includingUnassignedTasksFlag + "");
        mapParam.put("includingUnassignedRepairsFlag", includingUnassignedRepairsFlag + "");
        mapParam.put("maxNum", maxNum + "");
        // "limit" carries the offset. After a first page of 10 rows, the next load-more sends
        // limit=10.
        mapParam.put("limit", mCurrentCounter + "");
        mapParam.put("expectedItemTypes", historyType);
        mapParam.put("finishFlag", finishFlag + "");

        String getUrl = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getUnfinishedTasksFoFar", mapParam);

        Log.d("hp", "getUnfinishedTaskInfo: " + getUrl);

        YHHttpFrameExtend.okHttpGetAsyn(context, getUrl, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                // Only refresh requests run the base onBefore; scroll-triggered load-more requests
                // skip it.
                if (state == 0) {
                    super.onBefore(request);
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("hp","历史任务列表---"+response);
                try {
                    TaskInfoBean taskInfoBean = YHResponse.getResult(context, response, TaskInfoBean.class);
                    // Ends the pull-to-refresh animation, marking it failed when the server
                    // reports failure.
                    historyRefresh.finishRefresh(taskInfoBean.isSuccess());

                    if (taskInfoBean.isSuccess()) {
                        // A missing or empty page shows notDataView and stops further load-more
                        // calls.
                        if (taskInfoBean.getData() == null || taskInfoBean.getData().isEmpty()) {
                            historyQuickAdapter.setEmptyView(notDataView);
                            historyQuickAdapter.loadMoreEnd();
                        } else {
                            if (state == 0) { //刷新
                                historyQuickAdapter.setNewData(taskInfoBean.getData());
                            } else if (state == 2) {  //加载
                                historyQuickAdapter.addData(taskInfoBean.getData());
                            }

                            // With maxNum 10, a full page of 10 calls loadMoreComplete so
                            // scrolling can fetch again, while a page of 7 calls loadMoreEnd.
                            if (taskInfoBean.getData().size() < maxNum) {
                                historyQuickAdapter.loadMoreEnd();  //说明已加载所有数据
                            } else {
                                historyQuickAdapter.loadMoreComplete(); //请求成功
                            }
                        }
                        historyQuickAdapter.notifyDataSetChanged();
                        // The offset becomes the total row count. For example, 10 existing rows
                        // plus 10 appended gives 20 for the next request.
                        mCurrentCounter = historyQuickAdapter.getData().size();  //更新偏移量
                    } else {
                        // The server answered but reported failure, so the error view (tap to
                        // retry) replaces the empty view and load-more is marked failed.
                        historyQuickAdapter.setEmptyView(errorView);
                        historyQuickAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    // Parse and handler exceptions are only printed, so the list keeps its
                    // previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // On a network failure the list shows the retry view, and both load-more and
                // refresh end as failed.
                historyQuickAdapter.loadMoreFail();
                historyQuickAdapter.setEmptyView(errorView);
                historyRefresh.finishRefresh(false);
            }
        });

    }



    /**
     * 设置历史任务适配器
     */
    public void setSchedulingAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        historyTaskRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data, so the empty-view slot is what the user sees until the first
        // response.
        historyQuickAdapter = new HistoryQuickAdapter(R.layout.recycler_history_item, null);
        // The loading view fills the empty slot until a response swaps in notDataView or
        // errorView.
        historyQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) historyTaskRecyclerView.getParent()); //在第一次请求时赋值loading
        historyTaskRecyclerView.setAdapter(historyQuickAdapter);
        historyQuickAdapter.setLoadMoreView(new NewsLoadMoreView());

        historyQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ItemTaskBean bean = (ItemTaskBean) adapter.getItem(position);
                Intent intent = new Intent(context, WebAllAct.class);
                // Both task kinds receive the same button-permission string from toolsUtil.
                String strDisplayButtons = toolsUtil.getStringAuthorityForH5(true, true);

                // Only hostType 0 and 1 open a detail page. Each passes the values array in the
                // order host id, "1", user id, button string. Other types do nothing.
                switch (bean.getHostType()){
                    case 0:  //事件任务
                        intent.putExtra("url", "https://h5.example/h5/event_point_detail.html");
                        intent.putExtra("title", "事件详情");
                        intent.putExtra("values", new String[]{bean.getHostId(), "1", ZJConstant.UserId, strDisplayButtons});
                        context.startActivity(intent);
                        break;
                    case 1:  //维修任务
                        intent.putExtra("url", "https://h5.example/h5/repair_detail.html");
                        intent.putExtra("title", "维修详情");
                        intent.putExtra("values", new String[]{bean.getHostId(),"1",ZJConstant.UserId, strDisplayButtons});
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        //在开始渲染之前，允许使用item进入和退出动画。
        historyQuickAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //仅在item第一次加载时执行动画。
        historyQuickAdapter.isFirstOnly(true);

        // Load-more is enabled on the adapter here, but it only fires through the listener
        // registered below.
        historyQuickAdapter.setEnableLoadMore(true);
        //设置加载加载视图
        historyQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 300 ms and then requests with state 2, so the returned rows are appended
                // after the current offset.
                historyTaskRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFinishedTaskInfo(2);
                    }
                }, 300);
            }
        }, historyTaskRecyclerView);

        //当列表滚动到倒数第N个Item的时候(默认是1)回调onLoadMoreRequest方法。
        historyQuickAdapter.disableLoadMoreIfNotFullPage();
        // Combined with the call above, load-more stays off while the first page does not fill the
        // screen.
        historyQuickAdapter.setPreLoadNumber(1);
    }

}
