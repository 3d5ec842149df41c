/*
 * Runs the driver screen: it shows today's schedule as a list, shows the stations on the driver's
 * current dispatch route, and reports the driver's position to the server as location messages
 * arrive. Each location message in handlerMessage is routed by two flags. While isPatrol is set,
 * positions go through setPatrol to postPatrol. Once isFinished is set, finishPatrol sends a
 * single end report. Otherwise getDriverTask fetches a task, and getDriverSite then fills the
 * station lists and either resumes reporting or starts it through beginPatrol. Every request
 * refills the shared mapParam after clearing it, and every location message also reloads the
 * schedule from its first page.
 */
package com.evrobex.mhs2.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrobex.R;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.mhs2.adapter.PatrolQuickAdapter;
import com.evrobex.mhs2.adapter.SiteNameQuickAdapter;
import com.evrobex.mhs2.bean.PatrolItem;
import com.evrobex.mhs2.custom.view.EmptyView;
import com.evrobex.mhs2.custom.view.NewsLoadMoreView;
import com.evrobex.mhs2.modle.DriverSiteBean;
import com.evrobex.mhs2.modle.DriverTaskBean;
import com.evrobex.mhs2.modle.ItemTaskBean;
import com.evrobex.mhs2.modle.SiteItemBean;
import com.evrobex.mhs2.modle.TaskInfoBean;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.YHToastUtil;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DriverActivity extends BaseSingleRoleActivity {
    /**
     * Adapter for today's schedule list; setDriverTaskList does nothing until setSchedulingAdapter
     * has created it.
     */
    private PatrolQuickAdapter driverQuickAdapter;
    private EmptyView mTaskEmpty;
    private EmptyView mTaskError;

    /**
     * Offset for the next schedule page; after each load it is set to the number of rows the
     * adapter holds.
     */
    private int mTaskOffset = 0;
    private SiteNameQuickAdapter siteNameAdapter;
    private String taskType = "2";    // 任务类型
    /**
     * These three route fields hold a single space until getDriverSite fills them from the server,
     * and they are sent with every report.
     */
    private String dispatchUserId = " ";// 当前出车任务Id
    private String startTime = " ";// 计划出车开始时间
    private String stationRouteId = " ";// 车辆分配的出车路线id
    /**
     * Stations already reached: the planned stations minus those still remaining, with more added
     * as reports succeed.
     */
    private List<DriverSiteBean.DataBean.RemainStationInfosBean> alreadyList = new ArrayList<>();
    /**
     * Stations still to be reached; calLocation searches only this list, and when it becomes empty
     * the task is marked finished.
     */
    private List<DriverSiteBean.DataBean.RemainStationInfosBean> remInfoList = new ArrayList<>();
    /**
     * The full planned route, used only to draw the route on the map.
     */
    private List<DriverSiteBean.DataBean.RemainStationInfosBean> planList = new ArrayList<>();
    /**
     * When true, each location message is reported as a position through setPatrol.
     */
    private boolean isPatrol = false;
    /**
     * Start of the drive in epoch milliseconds; -1 means unknown, and the first report then uses
     * the current time.
     */
    private long realStartTime = -1;
    /**
     * Location of the last position report, which setPatrol uses to skip reports for small moves.
     */
    private BDLocation previousLocation;
    /**
     * Hours elapsed since realStartTime, formatted with one decimal place.
     */
    private String useTime = "0";
    /**
     * Computed once, when the activity is created, and sent as the report date with every report.
     */
    private String reportDate = DensityUtil.getCurDate("yyyy-MM-dd", System.currentTimeMillis());
    /**
     * Set after a successful end report so that finishPatrol sends only once per task;
     * getDriverTask clears it when it loads a task.
     */
    private boolean isFirstReportFinish = false;
    /**
     * Set when no station remains, so the next location message ends the task instead of reporting
     * a position.
     */
    private boolean isFinished = false;
    /**
     * Task host id saved by getDriverSite; reports send it as dispatchUserDateId.
     */
    private String hostId;

    @Override
    protected void initView() {
        super.initView();
        mSiteCard.setVisibility(View.VISIBLE);
        mTaskCard.setVisibility(View.VISIBLE);
        mNewCard.setVisibility(View.VISIBLE);
        mTaskTitle.setText("今日排班");
        mReportCard.setVisibility(View.VISIBLE);
        // Two separate empty views let the list tell "no tasks" apart from a failed load.
        mTaskEmpty = new EmptyView(context);
        mTaskEmpty.setTips("暂无任务");
        mTaskError = new EmptyView(context);
        setSchedulingAdapter();
        setSiteNameAdapter();
        historyType = "driver";
    }

    @Override
    protected void setOtherOper() {
        initNewsAdapter();
        getNewsData(0);
        mTaskRefresh.setOnClickListener(view -> getTodaySchedulingInfo(0));//刷新任务

        // The task is registered under the name "getScheduling", so checking that name keeps a
        // second periodic task from starting if this runs again.
        if (!ThreadFactory.getScheduledPool().isRunningInPool("getScheduling")) {
            // Reloads the schedule at once and then every 5 * 60 * 1000 = 300000 ms (five
            // minutes), but only while the network is available.
            ThreadFactory.getScheduledPool().executeCycle(() -> {
                if (DensityUtil.isNetworkAvailable(getApplicationContext())) {
                    // The periodic job runs on a pool thread, so the request and its adapter
                    // updates are moved onto the UI thread.
                    runOnUiThread(() -> getTodaySchedulingInfo(0));
                }
            }, 0, 5 * 60 * 1000, "getScheduling");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic reload by the same name used to start it, so it does not outlive the
        // screen.
        ThreadFactory.getScheduledPool().stopTask("getScheduling");
    }

    /**
     * 获取今日排班列表
     */
    public void getTodaySchedulingInfo(int State) {
        // State 0 reloads from the first page; state 2 asks for the next page at the current
        // offset.
        if (State == 0) {
            mTaskOffset = 0;
        }

        mapParam.clear();
        mapParam.put("hostType", taskType);
        mapParam.put("userId", ZJConstant.UserId);
        mapParam.put("limit", "" + maxNum);
        mapParam.put("offset", "" + mTaskOffset);
        // The time window runs from 00:00:00 to 23:59:59 of the current day, so only today's tasks
        // are returned.
        mapParam.put("fromTime", toolsUtil.getTodayOfDate() + " 00:00:00");
        mapParam.put("untilTime", toolsUtil.getTodayOfDate() + " 23:59:59");

        String requestUrl = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getUserTasks", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, requestUrl, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("hp", "出车任务排班---" + response);
                // Parse errors are only printed, which leaves the list in whatever state it was in
                // before.
                try {
                    TaskInfoBean resultData = YHResponse.getResult(context, response, TaskInfoBean.class);
                    if (resultData.isSuccess()) {
                        setDriverTaskList(resultData.getData(), State);
                    } else {
                        // A failed response ends the pending load-more and shows the error empty
                        // view.
                        driverQuickAdapter.loadMoreFail();
                        YHToastUtil.YIHOMEToast(context, resultData.getMsg());
                        driverQuickAdapter.setEmptyView(mTaskError);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                driverQuickAdapter.setEmptyView(mTaskError);
                driverQuickAdapter.loadMoreFail();
            }

            @Override
            public void onBefore(Request request) {
            }
        });

    }

    /**
     * 设置今日排班列表
     */
    private void setDriverTaskList(List<ItemTaskBean> detailList, int loadType) {
        if (driverQuickAdapter == null) {
            return;
        }

        // An empty or null page clears the list only on a reload; a load-more that brings back
        // nothing keeps the rows already shown and stops further loading.
        if (detailList == null || detailList.isEmpty()) {
            if (loadType == 0) {
                driverQuickAdapter.setNewData(null);
            }
            driverQuickAdapter.setEmptyView(mTaskEmpty);
            driverQuickAdapter.loadMoreEnd();
        } else {
            if (loadType == 0) {//初始化或者刷新
                driverQuickAdapter.setNewData(detailList);
            } else if (loadType == 2) {// 加载更多数据
                driverQuickAdapter.addData(detailList);
            }

            // A short page means the server has no more rows. For example, with maxNum 10, a page
            // of 7 ends loading, while a full page of 10 allows another load-more.
            if (detailList.size() < maxNum) {
                driverQuickAdapter.loadMoreEnd();
            } else {
                driverQuickAdapter.loadMoreComplete();
            }
        }


        // Taking the offset from the adapter keeps it right for both cases: after a first page of
        // 10 and a second page of 10, the next request asks for offset 20.
        mTaskOffset = driverQuickAdapter.getData().size();
    }

    /**
     * 今日排班列表设置适配器
     */
    public void setSchedulingAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTaskRecycler.setLayoutManager(layoutManager);
        driverQuickAdapter = new PatrolQuickAdapter(R.layout.recycler_driver_scheduling_item, null);
        // A loading view is shown until the first response replaces it with data or with one of
        // the two empty views.
        driverQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mTaskRecycler.getParent());
        mTaskRecycler.setAdapter(driverQuickAdapter);
        driverQuickAdapter.setLoadMoreView(new NewsLoadMoreView());
        driverQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
        driverQuickAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // 加载动画只执行一次
        driverQuickAdapter.isFirstOnly(true);
        // 关闭加载更多
        driverQuickAdapter.setEnableLoadMore(false);
        // Load-more is turned off above, so this listener, which requests the next page with state
        // 2 after 300 ms, fires only if load-more is turned back on.
        driverQuickAdapter.setPreLoadNumber(2);
        driverQuickAdapter.setOnLoadMoreListener(() -> mTaskRecycler.postDelayed(() ->
                getTodaySchedulingInfo(2), 300), mTaskRecycler);
    }

    public void setSiteNameAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Station names scroll sideways in one row; the empty view shows until getDriverSite or
        // getDriverTask sets data.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSiteRecycler.setLayoutManager(linearLayoutManager);
        siteNameAdapter = new SiteNameQuickAdapter(R.layout.task_site_name, null);
        siteNameAdapter.setEmptyView(R.layout.sitename_empty_view, (ViewGroup) mSiteRecycler.getParent());
        mSiteRecycler.setAdapter(siteNameAdapter);
    }

    /**
     * 获取车辆的虚拟出车任务
     */
    public void getDriverTask() {
        // Asks the server for the driver's current dispatch task; on success the station details
        // are loaded next through getDriverSite.
        mapParam.clear();
        mapParam.put("userId", ZJConstant.UserId);
        String requestUrl = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getDispatchTask", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, requestUrl, new YHResultCallback<String>(context) {
            @Override
            public void onError(Request request, Exception e) {
                Log.d("hp", "出车巡逻出错: " + e.toString());
                super.onError(request, e);
                mSiteTitle.setText("暂无出车巡逻");
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Logger.d("当前可出车任务: " + response);
                try {
                    DriverTaskBean resultData = YHResponse.getResult(context, response, DriverTaskBean.class);
                    if (resultData.isSuccess()) {
                        recyclermark();
                        // A newly loaded task may be finished again, so the one-time guard for the
                        // end report is cleared here.
                        isFirstReportFinish = false;
                        getTodaySchedulingInfo(0);
                        if (resultData.getData() != null) {
                            mSiteTitle.setText(String.valueOf(resultData.getData().getContent()));
                            getDriverSite(resultData.getData().getHostId());
                        } else {
                            mSiteTitle.setText("暂无出车巡逻");
                            siteNameAdapter.setNewData(null);
                            isPatrol = false;
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore(Request request) {

            }
        });
    }

    /**
     * Loads the route and station state for a task host and decides whether to resume reporting,
     * start reporting or mark the task finished.
     */
    public void getDriverSite(String hostId) {
        this.hostId = hostId;
        mapParam.clear();
        mapParam.put("hostId", this.hostId);
        String requestUrl = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getDispatchUserByHostId", mapParam);
        Log.d("hp", "获取驾驶任务站点url: " + requestUrl);
        YHHttpFrameExtend.okHttpGetAsyn(context, requestUrl, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Logger.d("获取驾驶任务站点详情: " + response);
                try {
                    DriverSiteBean resultData = YHResponse.getResult(context, response, DriverSiteBean.class);
                    if (resultData.isSuccess()) {
                        dispatchUserId = resultData.getData().getId();
                        startTime = resultData.getData().getDispatchPlan().getStartTime();
                        stationRouteId = resultData.getData().getDispatchPlan().getStationRouteId();
                        getAllocateArea(stationRouteId);
                        remInfoList.clear();
                        // Both the reached list and the plan list start as copies of the planned
                        // stations; the loop below removes the remaining ones from the reached
                        // list.
                        remInfoList.addAll(resultData.getData().getRemainStationInfos());
                        alreadyList.clear();
                        alreadyList.addAll(resultData.getData().getPlanStationInfos());
                        planList.clear();
                        planList.addAll(resultData.getData().getPlanStationInfos());
                        if (resultData.getData().getDispatchLocations().size() > 0) {
                            // Uses the server's first recorded dispatch location as the real start
                            // time, so the elapsed time counts from the actual start when the
                            // screen reopens.
                            realStartTime = resultData.getData().getDispatchLocations().get(0).getRealStartTimeStamp();
                        }
                        // With no station left, the task is treated as finished and the
                        // report-status check is skipped, so the next location message sends the
                        // end report.
                        if (remInfoList.size() == 0) {
                            isFinished = true;
                            setSiteData();
                            return;
                        }
                        isFinished = false;
                        // 已到达站点 = 计划站点 - 剩余站点
                        for (int i = alreadyList.size() - 1; i >= 0; i--) {
                            DriverSiteBean.DataBean.RemainStationInfosBean aBean = alreadyList.get(i);
                            for (int j = remInfoList.size() - 1; j >= 0; j--) {
                                DriverSiteBean.DataBean.RemainStationInfosBean bean = remInfoList.get(j);
                                if (TextUtils.equals(aBean.getId(), bean.getId())) {
                                    alreadyList.remove(aBean);
                                }
                            }
                        }

                        // Status 2 means the task is already running, so reporting resumes. Status
                        // 1 starts the task at the last global location if one is known; otherwise
                        // patrolling is set and the next location message reports a position
                        // instead.
                        if (resultData.getData().getReportStatus() == 2) {
                            isPatrol = true;
                        } else if (resultData.getData().getReportStatus() == 1) {
                            if (ZJConstant.globalLocation != null) {
                                beginPatrol(ZJConstant.globalLocation);
                            } else {
                                isPatrol = true;
                            }
                        } else {
                            YHToastUtil.YIHOMEToast(context, "reportSatus: " + resultData.getData().getReportStatus());
                        }
                        setSiteData();
                    } else {
                        YHToastUtil.YIHOMEToast(context, resultData.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reached stations come first and are flagged true, then remaining ones flagged false; the map
     * gets the full route plus the reached points.
     */
    private void setSiteData() {
        List<SiteItemBean> items = new ArrayList<>();
        items.addAll(toolsUtil.getDriSiteFromPatrolPlan(alreadyList, true));
        items.addAll(toolsUtil.getDriSiteFromPatrolPlan(remInfoList, false));
        siteNameAdapter.setNewData(items);
        initMapSite(toMapLatLngs(planList), toMapLatLngs(alreadyList));
    }

    /**
     * Sends a running-position report and, when the driver is near the closest remaining station,
     * moves that station into the reached list.
     */
    private void postPatrol(BDLocation mLoc) {
        // The location is saved before the request is sent, so the distance check in setPatrol
        // measures from the last attempt, whether or not it succeeded.
        previousLocation = mLoc;
        if (realStartTime == -1) {
            realStartTime = System.currentTimeMillis();
        }
        if (realStartTime > 0) {
            long nowTime = System.currentTimeMillis();
            // Milliseconds divided by 3600000 give hours; for example 5400000 ms gives 1.5, which
            // is formatted as "1.5".
            float hour = (nowTime - realStartTime) / (1000 * 60 * 60f);
            if (hour > 0) {
                useTime = new DecimalFormat("0.0").format(hour);
            }
        }
        PatrolItem patrolInfo = calLocation(mLoc, remInfoList);
        String stationInfoId = "";
        // A station counts as reached only when it is nearer than cpDistance; otherwise the report
        // goes out with an empty station id.
        if (patrolInfo != null && patrolInfo.getDistance() < ZJConstant.cpDistance) {
            stationInfoId = patrolInfo.getSiteInfo().getId();
        }
        mapParam.clear();
        mapParam.put("dispatchUserId", "" + dispatchUserId);
        mapParam.put("lat", "" + mLoc.getLatitude());
        mapParam.put("lon", "" + mLoc.getLongitude());
        mapParam.put("realStartTime", "" + DensityUtil.getCurDate("HH:mm", realStartTime));
        mapParam.put("realEndTime", "" + DensityUtil.getCurDate("HH:mm", System.currentTimeMillis()));
        mapParam.put("startTime", "" + startTime);
        mapParam.put("reportDate", "" + reportDate);
        mapParam.put("reportStatus", "2");//上报状态是出车中
        mapParam.put("stationInfoId", "" + stationInfoId);
        mapParam.put("stationRouteId", "" + stationRouteId);
        mapParam.put("useTime", "" + useTime);
        mapParam.put("dispatchUserDateId", "" + hostId);
        mapParam.put("userId", ZJConstant.UserId);
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/sys/app/reportDispatchPosition", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                try {
                    Logger.d("出车上报点位：" + response);
                    BaseInfo resultData = YHResponse.getResult(context, response, BaseInfo.class);
                    if (resultData.isSuccess()) {
                        if (patrolInfo != null && patrolInfo.getDistance() < ZJConstant.cpDistance) {
                            // The station object came from remInfoList through calLocation, so
                            // removing it takes that entry out of the list.
                            remInfoList.remove(patrolInfo.getSiteInfo());
                            alreadyList.add(patrolInfo.getSiteInfo());
                            setSiteData();
                        }
                        // Once the last station is reached, patrolling stops and isFinished makes
                        // the next location message call finishPatrol.
                        if (remInfoList.size() == 0) {
                            isFinished = true;
                            isPatrol = false;
                        }
                    } else {
                        YHToastUtil.YIHOMEToast(context, resultData.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore(Request request) {

            }
        });
    }

    /**
     * Sends the start-of-task report with the same fields as a position report. It does not set
     * previousLocation, so the first setPatrol call after it reports at once.
     */
    private void beginPatrol(BDLocation mLoc) {
        if (realStartTime == -1) {
            realStartTime = System.currentTimeMillis();
        }
        if (realStartTime > 0) {
            long nowTime = System.currentTimeMillis();
            float hour = (nowTime - realStartTime) / (1000 * 60 * 60f);
            if (hour > 0) {
                useTime = new DecimalFormat("0.0").format(hour);
            }
        }
        PatrolItem patrolInfo = calLocation(mLoc, remInfoList);
        String stationInfoId = "";
        if (patrolInfo != null && patrolInfo.getDistance() < ZJConstant.cpDistance) {
            stationInfoId = patrolInfo.getSiteInfo().getId();
        }
        mapParam.clear();
        mapParam.put("dispatchUserId", "" + dispatchUserId);
        mapParam.put("lat", "" + mLoc.getLatitude());
        mapParam.put("lon", "" + mLoc.getLongitude());
        mapParam.put("realStartTime", "" + DensityUtil.getCurDate("HH:mm", realStartTime));
        mapParam.put("realEndTime", "" + DensityUtil.getCurDate("HH:mm", System.currentTimeMillis()));
        mapParam.put("startTime", "" + startTime);
        mapParam.put("reportDate", "" + reportDate);
        mapParam.put("stationInfoId", "" + stationInfoId);
        mapParam.put("reportStatus", "2");//上报状态是出车中
        mapParam.put("stationRouteId", "" + stationRouteId);
        mapParam.put("useTime", "" + useTime);
        mapParam.put("userId", "" + ZJConstant.UserId);
        mapParam.put("dispatchUserDateId", "" + hostId);
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/sys/app/reportDispatchBegin", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    Logger.d("驾驶任务开始："+response);
                    BaseInfo resultData = YHResponse.getResult(context, response, BaseInfo.class);
                    if (resultData.isSuccess()) {
                        // Only a successful start turns on position reporting; on failure isPatrol
                        // stays false and the next location message loads the task again.
                        isPatrol = true;
                        if (patrolInfo != null && patrolInfo.getDistance() < ZJConstant.cpDistance) {
                            remInfoList.remove(patrolInfo.getSiteInfo());
                            alreadyList.add(patrolInfo.getSiteInfo());
                            setSiteData();
                        }
                        if (remInfoList.size() == 0) {
                            isFinished = true;
                            isPatrol = false;
                        }
                    } else {
                        YHToastUtil.YIHOMEToast(context, resultData.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void finishPatrol(BDLocation mLoc) {
        // Returns early once an end report has succeeded for this task, so repeated location
        // messages send it only once.
        if (isFirstReportFinish) {
            return;
        }
        if (realStartTime == -1) {
            realStartTime = System.currentTimeMillis();
        }
        if (realStartTime > 0) {
            long nowTime = System.currentTimeMillis();
            float hour = (nowTime - realStartTime) / (1000 * 60 * 60f);
            if (hour > 0) {
                useTime = new DecimalFormat("0.0").format(hour);
            }
        }
        mapParam.clear();
        mapParam.put("dispatchUserId", "" + dispatchUserId);
        mapParam.put("lat", "" + mLoc.getLatitude());
        mapParam.put("lon", "" + mLoc.getLongitude());
        mapParam.put("realStartTime", "" + DensityUtil.getCurDate("HH:mm", realStartTime));
        mapParam.put("realEndTime", "" + DensityUtil.getCurDate("HH:mm", System.currentTimeMillis()));
        mapParam.put("startTime", "" + startTime);
        mapParam.put("reportDate", "" + reportDate);
        // The end report carries status 3 and no station id, unlike the two running reports, which
        // send status 2.
        mapParam.put("reportStatus", "3");//上报状态是出车结束
        mapParam.put("stationRouteId", "" + stationRouteId);
        mapParam.put("useTime", "" + useTime);
        mapParam.put("userId", "" + ZJConstant.UserId);
        mapParam.put("dispatchUserDateId", "" + hostId);
        Logger.d("上报结束出车任务：" + JSON.toJSONString(mapParam));
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/sys/app/judgeDispatchTaskFinished", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    BaseInfo resultData = YHResponse.getResult(context, response, BaseInfo.class);
                    if (resultData.isSuccess()) {
                        // After success, both isPatrol and isFinished are false, so the next
                        // location message goes back to getDriverTask for a new task.
                        isFirstReportFinish = true;
                        isFinished = false;
                        showDialog("完成出车任务成功");
                    } else {
                        YHToastUtil.YIHOMEToast(context, resultData.getMsg());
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

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // This message only calls setBaiDu, while the one below carries the current BDLocation
            // under the key "currentLoc".
            case 301:
                setBaiDu();
                break;
            case 302:
                Bundle bundle = msg.getData();
                BDLocation mLoc = bundle.getParcelable("currentLoc");
                // Patrolling takes priority over finishing; when neither flag is set, the screen
                // asks for a task instead.
                if (isPatrol) {
                    showAlarmDialog();
                    ZJConstant.isSetMapCenter = true;
                    setPatrol(mLoc);
                } else if (isFinished) {
                    finishPatrol(mLoc);
                } else {
                    getDriverTask();
                }
                // Every location message also reloads the schedule from its first page, on top of
                // the five-minute cycle.
                getTodaySchedulingInfo(0);
                break;
        }
    }

    /**
     * Limits position reports: the first one is sent at once, and later ones only when the driver
     * has moved more than mapDistance, measured in meters by Baidu's DistanceUtil, from the last
     * attempted report.
     */
    private void setPatrol(BDLocation mLoc) {
        if (previousLocation == null) {
            postPatrol(mLoc);
        } else {
            LatLng previousLatLng = new LatLng(previousLocation.getLatitude(), previousLocation.getLongitude());
            LatLng currentLatLng = new LatLng(mLoc.getLatitude(), mLoc.getLongitude());
            // 获取两点间距离
            double mDistance = DistanceUtil.getDistance(previousLatLng, currentLatLng);
            if (mDistance > ZJConstant.mapDistance) {
                postPatrol(mLoc);
            }
        }
    }

    /**
     * Converts station coordinates, which are held as strings, into map points; a coordinate that
     * does not parse throws, and the try/catch in the calling response handler catches it.
     */
    private List<MapLatLng> toMapLatLngs(List<DriverSiteBean.DataBean.RemainStationInfosBean> dataBeans) {
        List<MapLatLng> mLatLngs = new ArrayList<>();
        LatLng latLng;
        for (DriverSiteBean.DataBean.RemainStationInfosBean station : dataBeans) {
            latLng = new LatLng(Double.parseDouble(station.getLat()), Double.parseDouble(station.getLon()));
            mLatLngs.add(new MapLatLng(latLng));
        }
        return mLatLngs;
    }

    /**
     * Finds the remaining station nearest the given location by a linear scan and returns it with
     * its distance, or null when the list is empty.
     */
    private PatrolItem calLocation(BDLocation mLoc, List<DriverSiteBean.DataBean.RemainStationInfosBean> mSiteData) {
        LatLng latLng = new LatLng(mLoc.getLatitude(), mLoc.getLongitude());
        DriverSiteBean.DataBean.RemainStationInfosBean siteInfo = null;
        double mDistance = -1;
        double tempDis;
        if (mSiteData.size() == 0) {
            return null;
        }
        for (DriverSiteBean.DataBean.RemainStationInfosBean siteItemBean : mSiteData) {
            LatLng tempLatlng = new LatLng(Double.parseDouble(siteItemBean.getLat()), Double.parseDouble(siteItemBean.getLon()));
            tempDis = DistanceUtil.getDistance(tempLatlng, latLng);
            // The first station seeds the minimum. After that, only a strictly smaller distance
            // replaces it, so ties keep the earlier station; for distances 120, 40, 40 the second
            // station is chosen.
            if (mDistance < 0 && siteInfo == null) {
                siteInfo = siteItemBean;
                mDistance = tempDis;
                continue;
            }
            if (tempDis < mDistance) {
                siteInfo = siteItemBean;
                mDistance = tempDis;
            }
        }
        return new PatrolItem(mDistance, siteInfo);
    }
}
