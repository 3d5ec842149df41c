/*
 * Shows the current user's unfinished tasks in a pull-to-refresh list that loads more items as the
 * user scrolls. initView finds the views and builds the adapter, and setOtherOper sets up the
 * refresh header and starts the first load. Every load goes through getAllTaskInfo, whose state
 * argument decides whether the response replaces the list (0) or is appended to it (2).
 * mCurrentCounter is the shared paging state: it is reset to 0 before each full reload, set to the
 * adapter's item count after each successful response, and sent with the next request. Tapping an
 * event or repair row opens its detail page in WebAllAct.
 */
package com.evrobex.mhs2.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import com.evrobex.mhs2.adapter.AllTaskQuickAdapter;
import com.evrobex.mhs2.custom.view.NewsLoadMoreView;
import com.evrobex.mhs2.modle.ItemTaskBean;
import com.evrobex.mhs2.modle.TaskInfoBean;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.util.YHToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;

import okhttp3.Request;

public class TaskActivity extends BaseActivity {

    private SmartRefreshLayout taskRefresh;
    private RecyclerView taskRecyclerView;
    private AllTaskQuickAdapter taskQuickAdapter;
    /**
     * Number of tasks the adapter currently holds, sent as the limit parameter of the next
     * request; reset to 0 before any full reload.
     */
    private int mCurrentCounter = 0;
    /**
     * Page size sent as maxNum; a response with fewer items than this ends paging.
     */
    private int maxNum = 10;
    private ImageView taskCancel;

    /**
     * Comma-separated item types requested from the server; these are the host types
     * AllTaskQuickAdapter labels (0, 1, 2, 3, 7).
     */
    private String taskType = "0,1,2,3,7";
    private boolean includingUnassignedTasksFlag = false;
    private boolean includingUnassignedRepairsFlag = false;
    private boolean timeOrderNewestFirst = true;
    private int finishFlag = 0;
    /**
     * Swapped in as the adapter's empty view: notDataView after an empty successful response,
     * errorView after any failure.
     */
    private View notDataView;
    private View errorView;

    @Override
    protected void setLayoutAndInit() {
        setContentView(R.layout.activity_task);
    }

    @Override
    protected void initView() {
        taskRefresh = findViewById(R.id.task_refresh);
        taskRecyclerView = findViewById(R.id.task_recycler);
        taskCancel = findViewById(R.id.task_toolbar_img);
        //predefined  view
        notDataView = getLayoutInflater().inflate(R.layout.pager_empty_view, (ViewGroup) taskRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.pager_error_view, (ViewGroup) taskRecyclerView.getParent(), false);
        // Tapping the error view retries with a full reload from the first item.
        errorView.setOnClickListener(view -> {
            mCurrentCounter = 0;
            getAllTaskInfo(0);
        });
        // The adapter must exist before any getAllTaskInfo callback runs, because the callbacks
        // use it without a null check.
        setTaskAdapter();
    }

    @Override
    protected void setViewOper() {
        taskCancel.setOnClickListener(v -> closeAct());
    }

    @Override
    protected void setOtherOper() {
        taskRefresh.setEnableRefresh(true);
        // The layout's own load-more stays off because the adapter's load-more listener pages the
        // list.
        taskRefresh.setEnableLoadMore(false);
        // The header moves half the finger's drag distance and springs back in 300 ms.
        taskRefresh.setDragRate(0.5f);
        taskRefresh.setReboundDuration(300);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(context);
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 HH:mm"));
        mClassicsHeader.setPrimaryColor(context.getResources().getColor(R.color.scenic_bg));
        mClassicsHeader.setAccentColor(context.getResources().getColor(R.color.text_color_gray_ness1));
        taskRefresh.setRefreshHeader(mClassicsHeader);
        taskRefresh.setHeaderHeight(80);
        taskRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentCounter = 0;
                getAllTaskInfo(0);
            }
        });
        // Initial full load; it uses the views and adapter set up in initView, so initView must
        // have run first.
        getAllTaskInfo(0);
    }

    /**
     * Loads the unfinished task list.
     *
     * @param state 0 replaces the list, 2 appends the next page
     */
    public void getAllTaskInfo(final int state) {
        // mapParam is an inherited map reused for every request, so it is cleared first to drop
        // earlier parameters.
        mapParam.clear();
        mapParam.put("userId", ZJConstant.UserId);
        mapParam.put("timeOrderNewestFirst", timeOrderNewestFirst + "");
        mapParam.put("includingUnassignedTasksFlag", includingUnassignedTasksFlag + "");
        mapParam.put("includingUnassignedRepairsFlag", includingUnassignedRepairsFlag + "");
        mapParam.put("maxNum", maxNum + "");
        // Sends the count of items already shown: 0 for a full reload, 10 after one full page with
        // maxNum 10.
        mapParam.put("limit", mCurrentCounter + "");
        mapParam.put("expectedItemTypes", taskType);
        mapParam.put("finishFlag", finishFlag + "");
        String urlGet = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getUnfinishedTasksFoFar", mapParam);
        Log.d("hp", "getUnfinishedTaskInfo: " + urlGet);
        YHHttpFrameExtend.okHttpGetAsyn(context, urlGet, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                // Only a full reload runs the base callback's pre-request handling; load-more
                // requests skip it.
                if (state == 0)
                    super.onBefore(request);
            }

            @Override
            public void onResponse(String responseMsg) {
                super.onResponse(responseMsg);
                Log.d("hp", "所有任务---" + responseMsg);
                try {
                    TaskInfoBean taskInfoBean = YHResponse.getResult(context, responseMsg, TaskInfoBean.class);
                    // Ends the pull-to-refresh animation as succeeded or failed, following the
                    // response's success flag.
                    taskRefresh.finishRefresh(taskInfoBean.isSuccess());
                    if (taskInfoBean.isSuccess()) {
                        // An empty page clears the list only on a full reload; on load-more the
                        // loaded items stay. In both cases loadMoreEnd stops further paging.
                        if (taskInfoBean.getData() == null || taskInfoBean.getData().isEmpty()) {
                            if (state == 0) {
                                taskQuickAdapter.setNewData(null);
                            }
                            taskQuickAdapter.setEmptyView(notDataView);
                            taskQuickAdapter.loadMoreEnd();
                        } else {
                            if (state == 0) {
                                taskQuickAdapter.setNewData(taskInfoBean.getData());
                            } else if (state == 2) {
                                taskQuickAdapter.addData(taskInfoBean.getData());
                            }
                            // A short page ends paging. With maxNum 10, a page of 4 calls
                            // loadMoreEnd, while a page of 10 calls loadMoreComplete so scrolling
                            // can ask for another.
                            if (taskInfoBean.getData().size() < maxNum) {
                                taskQuickAdapter.loadMoreEnd();
                            } else {
                                taskQuickAdapter.loadMoreComplete();
                            }
                        }
                        Log.d("hp", "getItemCount: " + taskQuickAdapter.getItemCount() + "dateCount: " + taskQuickAdapter.getData().size());
                        // Counted from the adapter rather than from the response, so after pages
                        // of 10 and 4 the next request sends 14.
                        mCurrentCounter = taskQuickAdapter.getData().size();
                    } else {
                        // Server-side failure: shows the server's message, switches to the error
                        // view and marks load-more as failed.
                        YHToastUtil.YIHOMEToast(context, taskInfoBean.getMsg());
                        taskQuickAdapter.setEmptyView(errorView);
                        taskQuickAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    // Parse or UI errors are only logged, and the list stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // On a network failure, paging and the refresh header both end in a failed state,
                // and the error view lets the user retry.
                taskQuickAdapter.loadMoreFail();
                taskQuickAdapter.setEmptyView(errorView);
                taskRefresh.finishRefresh(false);
            }
        });
    }

    /**
     * Sets up the list with a vertical layout, a loading placeholder until the first response, row
     * taps that open detail pages, and paging that calls getAllTaskInfo(2).
     */
    public void setTaskAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskRecyclerView.setLayoutManager(mLayoutManager);
        taskQuickAdapter = new AllTaskQuickAdapter(R.layout.recycler_task_all, null);
        // Loading placeholder, replaced when a response sets the data, notDataView or errorView.
        taskQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) taskRecyclerView.getParent());
        taskRecyclerView.setAdapter(taskQuickAdapter);
        taskQuickAdapter.setLoadMoreView(new NewsLoadMoreView());
        // Fires only for child views registered with addOnClickListener, which AllTaskQuickAdapter
        // does for alltask_content.
        taskQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ItemTaskBean itemTaskBean = (ItemTaskBean) adapter.getItem(position);
                Intent intent = new Intent(context, WebAllAct.class);
                String values = toolsUtil.getStringAuthorityForH5(true, true);
                // Host type 0 opens the event detail page and type 1 the repair detail page. Each
                // gets the item's host id, "1", the user id and the authority string as values,
                // and taps on other types do nothing.
                switch (itemTaskBean.getHostType()) {
                    case 0:
                        intent.putExtra("url", "https://app-host.example/h5/event_point_detail.html");
                        intent.putExtra("title", "事件详情");
                        intent.putExtra("values", new String[]{itemTaskBean.getHostId(), "1", ZJConstant.UserId, values});
                        context.startActivity(intent);
                        break;

                    case 1:
                        intent.putExtra("url", "https://app-host.example/h5/repair_detail.html");
                        intent.putExtra("title", "维修详情");
                        intent.putExtra("values", new String[]{itemTaskBean.getHostId(), "1", ZJConstant.UserId, values});
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        taskQuickAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Rows fade in with an alpha animation, and only the first time each appears.
        taskQuickAdapter.isFirstOnly(true);
        taskQuickAdapter.setEnableLoadMore(true);
        taskQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 300 ms before asking for the next page.
                taskRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAllTaskInfo(2);
                    }
                }, 300);
            }
        }, taskRecyclerView);
        // Called after setAdapter and after the load-more listener is set; it turns load-more off
        // when the first page does not fill the screen.
        taskQuickAdapter.disableLoadMoreIfNotFullPage();
        // Asks for the next page once the list scrolls to within one item of its end.
        taskQuickAdapter.setPreLoadNumber(1);
    }
}
