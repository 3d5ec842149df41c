/*
 * Shows the user's repair tasks as a paged list and as markers on a Baidu map, building on an
 * inherited single-role screen that provides the views, the map, the shared request parameter map
 * and the page size maxNum. getRepairTaskInfo builds a GET request from the filter fields and the
 * current offset. setRepairTaskList then replaces or appends the rows, decides whether more pages
 * remain and records the new offset. Half a second later it redraws the map markers from the
 * adapter's full data. The adapter's load-more listener calls getRepairTaskInfo with state 2,
 * while first loads and refreshes use state 0, which resets the offset.
 */
package com.evrobex.mhs2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrobex.R;
import com.evrobex.activity.WebAllAct;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.mhs2.adapter.RepairQuickAdapter;
import com.evrobex.mhs2.custom.view.EmptyView;
import com.evrobex.mhs2.custom.view.NewsLoadMoreView;
import com.evrobex.mhs2.modle.ItemTaskBean;
import com.evrobex.mhs2.modle.TaskInfoBean;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.YHToastUtil;

import java.util.List;

import okhttp3.Request;

/**
 * 维修页面
 */

public class RepairActivity extends BaseSingleRoleActivity {
    private RepairQuickAdapter mTaskAdapter;
    private EmptyView mTaskEmpty;
    private EmptyView mTaskError;

    private boolean includingUnassignedTasksFlag = false;//是否包含未分配的维保
    private boolean includingUnassignedRepairsFlag = false;//是否包含未分配的维修
    private String taskType = "1"; // 类型
    int finishFlag = 0;// 是否完成
    /**
     * Number of rows the adapter already holds. It is sent as the "limit" parameter and recomputed
     * after every successful reply, so a load-more asks for rows after those already shown.
     */
    private int mTaskOffset = 0; // 任务列表个数偏移量

    @Override
    protected void initView() {
        super.initView();
        mRepairTaskContent.setVisibility(View.VISIBLE);
        mReportCard.setVisibility(View.VISIBLE);
        mNewCard.setVisibility(View.VISIBLE);
        mTaskEmpty = new EmptyView(context);
        mTaskEmpty.setTips("暂无任务");
        mTaskError = new EmptyView(context);
        setSchedulingAdapter();
        historyType = "repair";
    }

    @Override
    protected void setViewOper() {
        super.setViewOper();
        // The listener only logs when a marker carries extra info, which every marker created in
        // setView does.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                if (marker.getExtraInfo() != null) {
                    Log.d("gzf", "jinlaile---marker-onClick");
                }
                return false;
            }
        });
    }

    @Override
    protected void setOtherOper() {
        super.setOtherOper();
        // The first task load uses state 0, so it starts from offset zero and replaces any rows.
        getRepairTaskInfo(0);
        initNewsAdapter();
        getNewsData(0);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // A refresh reloads from the first row rather than appending.
        getRepairTaskInfo(0);
    }

    /**
     * 获取维修任务列表（0：首次加载，2：加载更多）
     */
    public void getRepairTaskInfo(final int state) {
        // State 0 restarts from the first row, while state 2 keeps the offset left by the previous
        // reply.
        if (state == 0) {
            mTaskOffset = 0;
        }
        // mapParam is shared, so it is emptied first to drop keys from any earlier request.
        mapParam.clear();
        mapParam.put("userId", ZJConstant.UserId);
        mapParam.put("includingUnassignedTasksFlag", includingUnassignedTasksFlag + "");//是否包含未分配
        mapParam.put("includingUnassignedRepairsFlag", includingUnassignedRepairsFlag + "");//是否包含未分配
        mapParam.put("maxNum", maxNum + "");
        // The "limit" key carries the offset. For example, after a first page of 10 rows
        // mTaskOffset is 10, and the next load-more sends limit=10.
        mapParam.put("limit", mTaskOffset + "");//偏移
        mapParam.put("timeOrderPriority", "1");
        mapParam.put("typeOrderPriority", "2");
        mapParam.put("timeOrderNewestFirst", "true");
        mapParam.put("expectedItemTypes", taskType);
        mapParam.put("finishFlag", finishFlag + "");
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getUnfinishedTasksFoFar",
                mapParam);
        Log.d("hp", "getUnfinishedTaskInfo: " + url);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                // Only a first load runs the callback's default pre-request handling. Load-more
                // requests skip it.
                if (state == 0) {
                    super.onBefore(request);
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("hp", "任务列表---" + response);
                try {
                    // Parse failures and other exceptions are caught below and only printed, so
                    // the adapter keeps its current rows, footer and offset.
                    TaskInfoBean taskInfoBean = YHResponse.getResult(context, response, TaskInfoBean.class);
                    if (taskInfoBean.isSuccess()) {
                        setRepairTaskList(taskInfoBean.getData(), state);
                    } else {
                        YHToastUtil.YIHOMEToast(context, taskInfoBean.getMsg());
                        // A failure reply swaps in the error empty view and marks the load-more
                        // footer as failed, whether the call was a first load or a load-more.
                        mTaskAdapter.setEmptyView(mTaskError);
                        mTaskAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                mTaskAdapter.setEmptyView(mTaskError);
                mTaskAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 填充任务数据
     */
    private void setRepairTaskList(List<ItemTaskBean> list, int loadMoreFlag) {
        // An empty or null reply clears the rows on a first load, and otherwise leaves them in
        // place and only ends load-more.
        if (list == null || list.isEmpty()) {
            if (loadMoreFlag == 0) {
                mTaskAdapter.setNewData(null);
            }
            mTaskAdapter.setEmptyView(mTaskEmpty);
            mTaskAdapter.loadMoreEnd();
        } else {
            // State 0 replaces all rows and state 2 appends. Any other state leaves the rows
            // unchanged but still updates the footer and offset.
            if (loadMoreFlag == 0) {
                mTaskAdapter.setNewData(list);
            } else if (loadMoreFlag == 2) {
                mTaskAdapter.addData(list);
            }
            // A page shorter than maxNum is treated as the last one. With maxNum 10, a reply of 7
            // rows ends paging, while exactly 10 rows leaves load-more open.
            if (list.size() < maxNum) {
                mTaskAdapter.loadMoreEnd();
            } else {
                mTaskAdapter.loadMoreComplete();
            }
        }
        // The offset comes from the adapter's total, so it counts every page shown so far, not
        // just the latest reply.
        mTaskOffset = mTaskAdapter.getData().size();
        //地图放在列表后面更新。
        mRepairTaskRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Markers are drawn from the adapter's whole list, not just the new page, because
                // setView clears the map before adding markers.
                setView(mTaskAdapter.getData());
            }
        }, 500);
    }

    /**
     * 创建报修单列表
     */
    public void setSchedulingAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRepairTaskRecycler.setLayoutManager(layoutManager);
        mTaskAdapter = new RepairQuickAdapter(null);
        // The loading layout stays visible until the first reply replaces it with mTaskEmpty or
        // mTaskError.
        mTaskAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRepairTaskRecycler.getParent());
        mRepairTaskRecycler.setAdapter(mTaskAdapter);
        mTaskAdapter.setLoadMoreView(new NewsLoadMoreView());

        // Fires on a child view of a row. It passes the row's host id, a fixed "1", the user id
        // and an app value to the web detail page as "values".
        mTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ItemTaskBean bean = (ItemTaskBean) adapter.getData().get(position);
            Intent intent = new Intent(context, WebAllAct.class);
            intent.putExtra("title", "维修详情");
            intent.putExtra("url", "https://wxapi.example/h5/repair_detail.html");
            intent.putExtra("values", new String[]{bean.getHostId(), "1", ZJConstant.UserId, "APP_ID_PLACEHOLDER"});
            startActivity(intent);
        });
        mTaskAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mTaskAdapter.isFirstOnly(true);
        // 加载侦听
        mTaskAdapter.setOnLoadMoreListener(() -> mRepairTaskRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Fetches the next page 300 ms after the footer asks for it. State 2 makes
                        // the rows append instead of replace.
                        getRepairTaskInfo(2);
                    }
                }, 300),
                mRepairTaskRecycler);
        mTaskAdapter.disableLoadMoreIfNotFullPage();
        // Load-more is triggered when one item remains before the end of the list.
        mTaskAdapter.setPreLoadNumber(1);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Message 301 rebuilds the map through setBaiDu, and all other message codes are
            // ignored.
            case 301://baidu
                setBaiDu();
                break;
        }
    }

    private void setView(List<ItemTaskBean> mDatas) {
        // All overlays are removed first so that markers of rows no longer in the list disappear,
        // which means each call redraws every marker.
        mBaiduMap.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            ItemTaskBean bean = mDatas.get(i);
            // Rows with a latitude of zero or below get no marker.
            if (bean.getLat() > 0) {
                LatLng point = new LatLng(bean.getLat(), bean.getLon());
                View view = LayoutInflater.from(context).inflate(R.layout.item_map_marker, null);
                ImageView img = (ImageView) view.findViewById(R.id.item_monitor_img);
                TextView name = (TextView) view.findViewById(R.id.item_monitor_name);
                name.setBackgroundResource(R.drawable.bg_black_transparent);
                // Flag 0 is labelled as a new task and flag 1 as in progress. Any other value
                // keeps the layout's default text and image but still gets the dark label
                // background.
                int alreadyReadFlag = bean.getAlreadyReadFlag();
                switch (alreadyReadFlag) {
                    case 0:
                        name.setText("新任务");
                        img.setImageResource(R.mipmap.item_map_new_task);
                        break;
                    case 1:
                        name.setText("正在进行");
                        img.setImageResource(R.mipmap.item_map_underway);
                        break;
                    default:
                        break;
                }

                MarkerOptions overlayOptions = new MarkerOptions().
                        position(point).icon(BitmapDescriptorFactory.fromView(view)).zIndex(9);
                Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                Bundle bundle = new Bundle();
                // The row bean is attached to the marker, so the click listener set in setViewOper
                // finds non-null extra info.
                bundle.putSerializable("info", bean);
                marker.setExtraInfo(bundle);
            }
        }
    }
}
