/*
 * Shows the signed-in user's patrol tasks for today and finds the first unfinished task that
 * passes the end-time check. It loads that task's station route and moves a status panel through
 * states: countdown, start, patrolling, resume, end, retry and nothing. Task pages come from a
 * paged GET request. Station data is split into remaining and visited lists. While patrolling,
 * each location message (code 302) is checked against the remaining stations, and each arrival is
 * reported by POST. Panel changes go through PATROL_* codes posted to handlerHolder and applied in
 * handlerMessage. A five-minute scheduled job refreshes the list without touching the panel and is
 * stopped in onDestroy.
 */
package com.evrobex.mhs2.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.evrobex.mhs2.custom.view.EmptyView;
import com.evrobex.mhs2.custom.view.NewsLoadMoreView;
import com.evrobex.mhs2.modle.ItemTaskBean;
import com.evrobex.mhs2.modle.PatrolSiteBean;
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
import java.util.Objects;

import okhttp3.Request;

public class PatrolActivity extends BaseSingleRoleActivity {

    /**
     * Status codes posted to handlerHolder and matched in handlerMessage; 401 to 407 do not clash
     * with the 301 and 302 codes that handlerMessage also handles.
     */
    protected final int PATROL_PAUSE = 401;
    protected final int PATROL_RESTART = 402;
    protected final int PATROL_START = 403;
    protected final int PATROL_NOTHING = 404;
    protected final int PATROL_END = 405;
    protected final int PATROLING = 406;
    protected final int PATROL_FAILED = 407;

    private PatrolQuickAdapter patrolQuickAdapter;
    private SiteNameQuickAdapter siteNameAdapter;
    /**
     * Set on the first location message while patrolling and again after each accepted station
     * report.
     */
    private BDLocation previousLocation;
    /**
     * Offset of the next task page: reset to 0 when flag is 0, then set to the number of items the
     * adapter holds after each response.
     */
    private int mTaskOffset = 0;
    /**
     * Sent as the hostType query value on every task request.
     */
    private String taskType = "3";
    /**
     * Gate for the panel's tap actions: false lets the current state's action run, true blocks it;
     * PATROLING sets it true, so the tap listener left from the previous state does nothing.
     */
    private boolean isOnclick = true;
    private EmptyView mTaskEmpty;
    private EmptyView mTaskError;

    /**
     * Seconds of patrol time counted by chronometer ticks; kept across instance-state saves and
     * reset to 0 when the patrol ends.
     */
    private long current = 0;
    /**
     * Milliseconds left until the plan's start time, as returned by toolsUtil.getTimeofLong.
     */
    private long countDown = 0;
    /**
     * This and the next three fields keep " " until getPatrolSite succeeds, then take the server
     * value, or "" when the server sends null.
     */
    private String patrolUserId = " ";
    private String startTime = " ";
    private String endTime = " ";
    private String stationRouteId = " ";
    private String hostId = "";
    /**
     * Visited stations: the planned stations minus those still remaining, matched by id, plus each
     * station reported later.
     */
    private List<PatrolSiteBean.DataBean.RemainStationInfosBean> alreadyList = new ArrayList<>();
    /**
     * Stations still to visit; each successful position report removes one, and an empty list ends
     * the patrol.
     */
    private List<PatrolSiteBean.DataBean.RemainStationInfosBean> remInfoList = new ArrayList<>();
    /**
     * Full planned route, used to draw every station on the map.
     */
    private List<PatrolSiteBean.DataBean.RemainStationInfosBean> planList = new ArrayList<>();
    /**
     * Location messages (302) are acted on only while this is true: from PATROLING until
     * PATROL_END or PATROL_FAILED.
     */
    private boolean isPatrol = false;

    @Override
    protected void initView() {
        super.initView();
        mPatrolContent.setVisibility(View.VISIBLE);
        mTaskCard.setVisibility(View.VISIBLE);
        mTaskTitle.setText("今日巡逻任务");
        mTaskEmpty = new EmptyView(this.context);
        mTaskEmpty.setTips("暂无任务");
        mTaskError = new EmptyView(this.context);
        // Marks this screen's history as the patrol kind for the base class.
        historyType = "patrol";

        // Both adapters are built here, before setOtherOper starts any request; setPatrolTaskList
        // returns early if patrolQuickAdapter is null, so a response arriving first would be
        // dropped.
        setSiteNameAdapter();
        setSchedulingAdapter();
    }

    @Override
    protected void setOtherOper() {
        // The first load uses getTodayScheduling, which also looks for an active task and sets the
        // panel. The refresh button and the periodic job use getTodayScheduling1, which only
        // reloads the list, so an ongoing patrol display is not reset.
        getTodayScheduling(0);
        getNewsData(0);

        mTaskRefresh.setOnClickListener(v -> {
            getTodayScheduling1(0);
        });

        // The name check stops a second cycle being registered if one is already running under
        // "getScheduling". The job starts at once and repeats every 300000 ms (five minutes). It
        // runs off the UI thread, so the request is posted with runOnUiThread, and it is skipped
        // while there is no network.
        if(!ThreadFactory.getScheduledPool().isRunningInPool("getScheduling")){
            ThreadFactory.getScheduledPool().executeCycle(()->{
                if(DensityUtil.isNetworkAvailable(getApplicationContext())){
                    runOnUiThread(() -> getTodayScheduling1(0));
                }
            },0,300000,"getScheduling");
        }

    }

    /**
     * Id of the station most recently found within reach; it is sent with every report.
     */
    private String stationInfoId = " ";
    /**
     * -1 means no start time is known yet. It is filled from the server's first recorded location,
     * or with the current time on the first report.
     */
    private long realStartTime = -1;
    /**
     * Elapsed patrol hours as a one-decimal string, sent as useTime.
     */
    private String useTime = "0";
    /**
     * Computed once when the activity instance is created, so every report from this instance
     * carries that day.
     */
    private String reportDate = DensityUtil.getCurDate("yyyy-MM-dd", System.currentTimeMillis());


    /**
     * 获取司巡今日任务并刷新所有的列表
     */
    public void getTodayScheduling(int flag) {
        // Flag 0 starts again from the first page and replaces the list. Flag 2 comes from
        // load-more and appends. Any other flag neither replaces nor appends.
        if (flag == 0) {
            mTaskOffset = 0;
        }
        mapParam.clear();
        mapParam.put("hostType", taskType);
        mapParam.put("userId", ZJConstant.UserId);
        mapParam.put("limit", "" + maxNum);
        mapParam.put("offset", "" + mTaskOffset);
        // The query window covers the whole current day, as given by toolsUtil.getTodayOfDate.
        mapParam.put("fromTime", toolsUtil.getTodayOfDate() + " 00:00:00");
        mapParam.put("untilTime", toolsUtil.getTodayOfDate() + " 23:59:59");
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getUserTasks", mapParam);
        Logger.d("获取今日排班：" + url);
        // Callbacks run in the order of the response; a failure shows the error view, stops
        // load-more and puts the panel into the retry state.
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                patrolQuickAdapter.setEmptyView(mTaskError);
                patrolQuickAdapter.loadMoreFail();
                handlerHolder.sendEmptyMessage(PATROL_FAILED);
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                Logger.d("今日任务排班" + s);
                try {
                    // A parse error is caught below and only printed, so a malformed body leaves
                    // the list and panel as they were.
                    TaskInfoBean infoBean = YHResponse.getResult(context, s, TaskInfoBean.class);
                    if (infoBean.isSuccess()) {
                        setPatrolTaskList(infoBean.getData(), flag);
                    } else {
                        YHToastUtil.YIHOMEToast(context, infoBean.getMsg());
                        patrolQuickAdapter.setEmptyView(mTaskError);
                        patrolQuickAdapter.loadMoreFail();
                        handlerHolder.sendEmptyMessage(PATROL_FAILED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取司巡今日任务并刷新所有的列表
     */
    public void getTodayScheduling1(int flag) {
        // Same request as getTodayScheduling, but no panel codes are posted and the active-task
        // search is not run.
        if (flag == 0) {
            mTaskOffset = 0;
        }
        mapParam.clear();
        mapParam.put("hostType", taskType);
        mapParam.put("userId", ZJConstant.UserId);
        mapParam.put("limit", "" + maxNum);
        mapParam.put("offset", "" + mTaskOffset);
        mapParam.put("fromTime", toolsUtil.getTodayOfDate() + " 00:00:00");
        mapParam.put("untilTime", toolsUtil.getTodayOfDate() + " 23:59:59");
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getUserTasks", mapParam);
        Logger.d("获取今日排班：" + url);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                patrolQuickAdapter.setEmptyView(mTaskError);
                patrolQuickAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                Logger.d("今日任务排班" + s);
                try {
                    TaskInfoBean infoBean = YHResponse.getResult(context, s, TaskInfoBean.class);
                    if (infoBean.isSuccess()) {
                        setPatrolTaskList1(infoBean.getData(), flag);
                    } else {
                        YHToastUtil.YIHOMEToast(context, infoBean.getMsg());
                        patrolQuickAdapter.setEmptyView(mTaskError);
                        patrolQuickAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置司巡任务列表
     *
     * @param data 司巡待执行任务
     * @param flag 请求类型
     */
    private void setPatrolTaskList(List<ItemTaskBean> data, final int flag) {
        if (patrolQuickAdapter == null) {
            return;
        }
        // A null or empty page clears the list only on a fresh load; the panel is set to "no task"
        // in either case.
        if (data == null || data.isEmpty()) {
            if (flag == 0) {
                patrolQuickAdapter.setNewData(null);
            }
            patrolQuickAdapter.setEmptyView(mTaskEmpty);
            patrolQuickAdapter.loadMoreEnd();
            patrolQuickAdapter.setEmptyView(mTaskEmpty);
            handlerHolder.sendEmptyMessage(PATROL_NOTHING);
        } else {
            if (flag == 0) {
                patrolQuickAdapter.setNewData(data);
            } else if (flag == 2) {
                patrolQuickAdapter.addData(data);
            }
            // Runs after the adapter data is updated, so the search covers every loaded page, not
            // just this one.
            searchPatrolTask();
            // A page shorter than maxNum means the server has no more pages. For example, if
            // maxNum were 10 and 7 items came back, load-more would end.
            if (data.size() < maxNum) {
                patrolQuickAdapter.loadMoreEnd();
            } else {
                patrolQuickAdapter.loadMoreComplete();
            }
        }
        // Offset for the next page: with 10 items loaded the next request asks from offset 10.
        mTaskOffset = patrolQuickAdapter.getData().size();
    }

    /**
     * 设置司巡任务列表
     * @param data 司巡待执行任务
     * @param flag 请求类型
     */
    private void setPatrolTaskList1(List<ItemTaskBean> data, final int flag) {
        // Same list handling as setPatrolTaskList, without searching for an active task or posting
        // panel codes.
        if (patrolQuickAdapter == null) {
            return;
        }
        if (data == null || data.isEmpty()) {
            if (flag == 0) {
                patrolQuickAdapter.setNewData(null);
            }
            patrolQuickAdapter.setEmptyView(mTaskEmpty);
            patrolQuickAdapter.loadMoreEnd();
            patrolQuickAdapter.setEmptyView(mTaskEmpty);
        } else {
            if(flag == 0) {
                patrolQuickAdapter.setNewData(data);
            } else if(flag == 2) {
                patrolQuickAdapter.addData(data);
            }
            if(data.size() < maxNum) {
                patrolQuickAdapter.loadMoreEnd();
            } else {
                patrolQuickAdapter.loadMoreComplete();
            }
        }
        mTaskOffset = patrolQuickAdapter.getData().size();
    }

    /**
     * 检测是否有正在执行的巡逻任务
     */
    public void searchPatrolTask(){
        // Takes the first task, in list order, whose end time passes toolsUtil.getTimeCompareSize
        // and whose finishFlag is 0. Only that task's route is loaded; if none qualifies, the
        // panel shows "no task".
        boolean found = false;
        for (ItemTaskBean p : patrolQuickAdapter.getData()) {
            if(toolsUtil.getTimeCompareSize(p.getEndTime()) && p.getFinishFlag() == 0) {
                found = true;
                getPatrolSite(p);
                break;
            }
        }
        if(!found) {
            handlerHolder.sendEmptyMessage(PATROL_NOTHING);
        }
    }

    /**
     * 设置司巡队列
     */
    public void setSchedulingAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mTaskRecycler.setLayoutManager(manager);
        // The adapter starts with no data and a loading view as its empty view; responses later
        // replace that with mTaskEmpty or mTaskError.
        patrolQuickAdapter = new PatrolQuickAdapter(R.layout.recycler_driver_scheduling_item, null);
        patrolQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mTaskRecycler.getParent());
        patrolQuickAdapter.setLoadMoreView(new NewsLoadMoreView());
        mTaskRecycler.setAdapter(patrolQuickAdapter);
        patrolQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
        patrolQuickAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        patrolQuickAdapter.isFirstOnly(true);
        patrolQuickAdapter.setEnableLoadMore(false);
        //加载更多
        patrolQuickAdapter.setOnLoadMoreListener(() -> mTaskRecycler.postDelayed(() -> {
            getTodayScheduling(2);
        }, 300), mTaskRecycler);
        //关闭自动二次加载
        patrolQuickAdapter.disableLoadMoreIfNotFullPage();
        // A preload number of 1 triggers load-more when the last item is about to appear.
        patrolQuickAdapter.setPreLoadNumber(1);
    }

    /**
     * 设置站点名称适配器
     */
    public void setSiteNameAdapter(){
        // Horizontal strip of station names: visited stations first, then remaining ones (see
        // setSiteData).
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSiteRecycler.setLayoutManager(manager);
        siteNameAdapter = new SiteNameQuickAdapter(R.layout.task_site_name, null);
        siteNameAdapter.setEmptyView(R.layout.sitename_empty_view, (ViewGroup) mSiteRecycler.getParent());
        mSiteRecycler.setAdapter(siteNameAdapter);
    }

    /**
     * 通过巡逻人员id查看巡逻人所有的巡逻站点信息
     */
    public void getPatrolSite(ItemTaskBean item) {
        recyclermark();
        // hostId is kept because every later report sends it as patrolUserDateId.
        hostId = item.getHostId();
        mapParam.clear();
        mapParam.put("hostId", hostId);
        final String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getPatrolUserByHostId", mapParam);
        Logger.d("获取巡逻站点：" + url);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                handlerHolder.sendEmptyMessage(PATROL_FAILED);
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                DensityUtil.showLogCompletion("获取巡逻站点信息: " + s, 3000);
                Logger.json(s);
                try {
                    PatrolSiteBean patrolBean = YHResponse.getResult(context, s, PatrolSiteBean.class);
                    if (patrolBean.isSuccess()) {
                        patrolUserId = patrolBean.getData().getId()!=null?patrolBean.getData().getId():"";
                        startTime = patrolBean.getData().getPatrolPlan().getStartTime()!=null?patrolBean.getData().getPatrolPlan().getStartTime():"";
                        endTime = patrolBean.getData().getPatrolPlan().getEndTime()!=null?patrolBean.getData().getPatrolPlan().getEndTime():"";
                        stationRouteId = patrolBean.getData().getPatrolPlan().getStationRouteId()!=null?patrolBean.getData().getPatrolPlan().getStationRouteId():"";
                        getAllocateArea(stationRouteId);
                        remInfoList.clear();
                        // The existing list objects are cleared and refilled, so other code
                        // holding these fields sees the new contents.
                        remInfoList.addAll(patrolBean.getData().getRemainStationInfos());
                        alreadyList.clear();
                        alreadyList.addAll(patrolBean.getData().getPlanStationInfos());
                        planList.clear();
                        planList.addAll(patrolBean.getData().getPlanStationInfos());
                        // Visited stations are the planned stations left after removing every id
                        // that is still remaining. For example, with plan A, B, C and remaining B,
                        // the visited list becomes A, C. Walking i downward keeps lower indexes
                        // valid after a removal.
                        for (int i = alreadyList.size() - 1; i >= 0; i--) {
                            PatrolSiteBean.DataBean.RemainStationInfosBean planned = alreadyList.get(i);
                            for (int j = remInfoList.size() - 1; j >= 0; j--) {
                                PatrolSiteBean.DataBean.RemainStationInfosBean remaining = remInfoList.get(j);
                                if(TextUtils.equals(planned.getId(),remaining.getId())) {
                                    alreadyList.remove(planned);
                                }
                            }
                        }
                        Logger.d("已完成的站点列表：" + JSON.toJSONString(alreadyList));

                        // When the server already has recorded locations, the first one's start
                        // timestamp replaces -1, so elapsed time continues from the original start
                        // rather than from now.
                        if(patrolBean.getData().getPatrolLocations().size() > 0) {
                            realStartTime = patrolBean.getData().getPatrolLocations().get(0).getRealStartTimeStamp();
                        }

                        // Report status 2 leads to the end state if no stations remain, otherwise
                        // to the resume state. Status 1 leads to the countdown. Any other value is
                        // only shown as a toast.
                        if (patrolBean.getData().getReportStatus() == 2) {
                            try {
                                //如果巡逻列表未完成
                                if (remInfoList == null || remInfoList.isEmpty()) {
                                    handlerHolder.sendEmptyMessage(PATROL_END);
                                } else {
                                    handlerHolder.sendEmptyMessage(PATROL_RESTART);
                                }
                            }catch (Exception e){
                                logd("gzf","继续巡逻出错："+e);
                            }
                        } else if (patrolBean.getData().getReportStatus() == 1){
                            try {
                                handlerHolder.sendEmptyMessage(PATROL_PAUSE);
                            }catch (Exception e){
                                logd("gzf","巡逻倒计时出错："+e);
                            }
                        } else {
                            YHToastUtil.YIHOMEToast(context, "reportSatus: " + patrolBean.getData().getReportStatus());
                        }
                        try {
                            // The station strip and the map are redrawn whatever the report
                            // status. A station with a non-numeric coordinate throws here and is
                            // caught.
                            setSiteData();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        YHToastUtil.YIHOMEToast(context, patrolBean.getMsg());
                        handlerHolder.sendEmptyMessage(PATROL_FAILED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void setSiteData() {
        // Visited stations are built with true and remaining ones with false. The map receives the
        // full route and the visited coordinates.
        List<SiteItemBean> list = new ArrayList<>();
        list.addAll(toolsUtil.getSiteFromPatrolPlan(alreadyList,true));
        list.addAll(toolsUtil.getSiteFromPatrolPlan(remInfoList,false));
        siteNameAdapter.setNewData(list);
        initMapSite(toMapLatLngs(planList),toMapLatLngs(alreadyList));
    }

    private void setTimeClock(String startTime){
        logd("gzf","开始时间："+startTime);
        // With no start time the panel goes to the retry state rather than counting down.
        if(startTime == null) {
            handlerHolder.sendEmptyMessage(PATROL_FAILED);
            return;
        }
        //用今日时间和开始时间比较生成倒计时差值
        countDown = toolsUtil.getTimeofLong(startTime);
        // A positive difference starts a countdown that ticks each second. Zero or negative means
        // the start time has been reached, so the start state is posted at once.
        if(countDown > 0L) {
            // The earlier timer is cancelled first, so repeated countdown messages never leave two
            // timers updating the same view.
            if(countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CountDownTimer(countDown, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mPatrolTimer.setText(longToStr(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    handlerHolder.sendEmptyMessage(PATROL_START);
                }
            };
            mPatrolIcon.setVisibility(View.GONE);
            mPatrolTips.setText("下一次任务开始还有");
            mPatrolTimer.setVisibility(View.VISIBLE);
            countDownTimer.start();
        } else {
            handlerHolder.sendEmptyMessage(PATROL_START);
        }
    }

    /**
     * Formats milliseconds as HH:mm:ss. For example, 3,725,000 ms is 3725 s, which gives 05
     * seconds and 62 minutes; 62 minutes is 02 minutes and 1 hour, so the result is "01:02:05".
     * Hours are not wrapped at 24, and values from 100 up print with three digits.
     */
    private String longToStr(long millisUntilFinished) {
        int totalTime = (int) (millisUntilFinished / 1000);
        int seconds = totalTime % 60;
        String second = seconds >= 10 ? String.valueOf(seconds) : "0" + seconds;
        totalTime = totalTime / 60;
        String minute = totalTime % 60 >= 10 ? String.valueOf(totalTime % 60) : "0" + totalTime % 60;
        String hours = (totalTime / 60) >= 10 ? String.valueOf((totalTime / 60)) : "0" + (totalTime / 60);
        return hours + ":" + minute + ":" + second;
    }

    @Override
    public void handlerMessage(Message msg) {
        // Each state sets the tip text and view visibility, and most replace the tip's click
        // listener, so a tap runs only the latest listener, further gated by isOnclick.
        switch (msg.what) {
            case PATROL_PAUSE://倒计时
                setTimeClock(startTime);
                break;
            case PATROL_START: //开始巡逻
                isOnclick = false;
                mPatrolTips.setText("开始巡逻");
                mPatrolIcon.setVisibility(View.VISIBLE);
                mPatrolTimer.setVisibility(View.GONE);
                mPatrolChron.setVisibility(View.GONE);
                // A tap reports the patrol start only when the network is up and a global location
                // is known; otherwise the tap does nothing.
                mPatrolTips.setOnClickListener(v -> {
                    if(!isOnclick) {
                        if(DensityUtil.isNetworkAvailable(getApplicationContext())) {
                            if (ZJConstant.globalLocation != null) {
                                reportPatrolBegin(ZJConstant.globalLocation.getLatitude(), ZJConstant.globalLocation.getLongitude());
                            }
                        }
                    }
                });
                break;
            case PATROLING://正在巡逻
                isOnclick = true;
                isPatrol = true;
                mPatrolTips.setText("正在巡逻");
                mSiteCard.setVisibility(View.VISIBLE);
                mToolCard.setVisibility(View.VISIBLE);
                // Each tick adds one to current and shows it formatted, so the displayed time
                // comes from current and survives an instance-state restore.
                mPatrolChron.setOnChronometerTickListener(chronometer -> {
                    current = current+1;
                    chronometer.setText(longToStr(current*1000));
                });
                mPatrolIcon.setVisibility(View.VISIBLE);
                mPatrolTimer.setVisibility(View.GONE);
                mPatrolChron.setVisibility(View.VISIBLE);
                mPatrolChron.setBase(current);
                mPatrolChron.start();
                break;
            case PATROL_RESTART: //继续巡逻
                isOnclick = false;
                mPatrolTips.setText("继续巡逻");
                mPatrolTimer.setVisibility(View.GONE);
                mPatrolIcon.setVisibility(View.GONE);
                mPatrolChron.setVisibility(View.GONE);
                // Resuming needs no server call: a tap moves straight to the patrolling state.
                mPatrolTips.setOnClickListener(v -> {
                    if(!isOnclick) {
                        handlerHolder.sendEmptyMessage(PATROLING);
                    }
                });
                break;
            case PATROL_NOTHING: //无巡逻任务
                isOnclick = true;
                mPatrolTips.setText("暂无任务");
                mPatrolIcon.setVisibility(View.GONE);
                mPatrolTimer.setVisibility(View.GONE);
                mPatrolChron.setVisibility(View.GONE);
                // The empty listener replaces any earlier state's action, so taps do nothing.
                mPatrolTips.setOnClickListener(v -> {

                });
                break;
            case PATROL_END: //巡逻任务完成
                isOnclick = false;
                isPatrol = false;
                // The chronometer is stopped and the counter zeroed before the finish report, so a
                // later patrol starts counting from 0.
                mPatrolChron.stop();
                current = 0;
                mPatrolIcon.setVisibility(View.GONE);
                mPatrolTimer.setVisibility(View.GONE);
                mPatrolChron.setVisibility(View.GONE);
                mPatrolChron.setBase(SystemClock.elapsedRealtime());
                mPatrolTips.setText("结束巡逻");
                // A tap hides the station and tool cards even when the finish report cannot be
                // sent for lack of network or location.
                mPatrolTips.setOnClickListener(v -> {
                    if(!isOnclick) {
                        mSiteCard.setVisibility(View.GONE);
                        mToolCard.setVisibility(View.GONE);
                        if(DensityUtil.isNetworkAvailable(getApplicationContext())){
                            if (ZJConstant.globalLocation != null) {
                                judgePatrolTaskFinished(ZJConstant.globalLocation.getLatitude(), ZJConstant.globalLocation.getLongitude());
                            }
                        }
                    }
                });
                break;
            case PATROL_FAILED: //请重试
                isOnclick = false;
                isPatrol = false;
                mPatrolTips.setText("请重试");
                mPatrolIcon.setVisibility(View.GONE);
                mPatrolTimer.setVisibility(View.GONE);
                mPatrolChron.setVisibility(View.GONE);
                mPatrolTips.setOnClickListener(v -> {
                    if(!isOnclick) {
                        // isOnclick is set before the reload, so further taps are ignored until a
                        // new state resets it.
                        isOnclick = true;
                        getTodayScheduling(0);
                    }
                });
                break;
            case 302: //设置地图中心
                // Location messages are acted on only while patrolling. Once the plan's end time
                // has passed, the end state is queued, but this location is still checked against
                // the stations.
                if (isPatrol) {
                    showAlarmDialog();
                    ZJConstant.isSetMapCenter = true;
                    if(toolsUtil.getTimeofLong(endTime) < 0) {
                        handlerHolder.sendEmptyMessage(PATROL_END);
                    }
                    BDLocation bdLocation = msg.getData().getParcelable("currentLoc");
                    if (previousLocation == null) {
                        previousLocation = bdLocation;
                    }
                    setPatrol(bdLocation);
                }
                break;
            case 301: //设置 地图基础信息
                setBaiDu();
                break;
            default:
                break;
        }

    }

    private void setPatrol(BDLocation bdLocation) {
        // A null location is ignored, so no distances are computed and no end check is made.
        if(bdLocation == null) {
            return;
        }
        LatLng currentLatLng = new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());
        // Every remaining station within ZJConstant.cpDistance metres of the current position is
        // reported, so one location can report several stations; stationInfoId ends as the last
        // match.
        for (PatrolSiteBean.DataBean.RemainStationInfosBean p : remInfoList){
            double latitude = Double.parseDouble(p.getLat());
            double longitude = Double.parseDouble(p.getLon());
            LatLng stationLatLng = new LatLng(latitude,longitude);
            double distance = DistanceUtil.getDistance(stationLatLng, currentLatLng);
            Logger.d("判断当前位置与巡逻坐标点 " + JSON.toJSONString(p.getName()) + "位置距离：" + JSON.toJSONString(distance));
            if (distance <= ZJConstant.cpDistance) {
                stationInfoId = p.getId();
                postPatrol(bdLocation, p);
            }
        }
        // With no stations left, the end state is posted even if no report was sent for this
        // location.
        if (remInfoList.size() == 0) {
            handlerHolder.sendEmptyMessage(PATROL_END);
        }
    }

    private void postPatrol(BDLocation bdLocation, PatrolSiteBean.DataBean.RemainStationInfosBean item) {
        // The first report of a patrol with no known start time uses the current time as the
        // start.
        if(realStartTime == -1) {
            realStartTime = System.currentTimeMillis();
        }
        if(realStartTime > 0){
            // The float divisor keeps fractions of an hour: 5,400,000 ms divided by 3,600,000
            // gives 1.5, formatted as "1.5". A zero result keeps the previous useTime.
            float use = (System.currentTimeMillis() - realStartTime) / (1000*60*60f);
            if(use > 0) {
                useTime = new DecimalFormat("0.0").format(use);
            }
        }

        mapParam.clear();
        mapParam.put("patrolUserId",patrolUserId);
        mapParam.put("lat",""+bdLocation.getLatitude());
        mapParam.put("lon",""+bdLocation.getLongitude());
        mapParam.put("realStartTime", DensityUtil.getCurDate("HH:mm",realStartTime));
        mapParam.put("realEndTime", DensityUtil.getCurDate("HH:mm", System.currentTimeMillis()));
        mapParam.put("startTime",startTime);
        mapParam.put("endTime",endTime);
        mapParam.put("reportDate",reportDate);
        // Status "2" is the in-progress report; judgePatrolTaskFinished sends "3".
        mapParam.put("reportStatus","2");
        mapParam.put("stationInfoId", stationInfoId);
        mapParam.put("stationRouteId", stationRouteId);
        mapParam.put("useTime", useTime);
        mapParam.put("patrolUserDateId",hostId);
        mapParam.put("userId", ZJConstant.UserId);
        Logger.d("巡逻上报点位信息:" + JSON.toJSONString(mapParam));
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/sys/app/reportPatrolPosition", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                handlerHolder.sendEmptyMessage(PATROL_FAILED);
            }

            @Override
            public void onResponse(String s) {
                try {
                    Logger.d("巡逻上报结果：" + s);
                    BaseInfo info = YHResponse.getResult(context, s, BaseInfo.class);
                    if (info.isSuccess()) {
                        // Only an accepted report moves the station from remaining to visited and
                        // redraws the strip and map. Removal is by object, so the same item passed
                        // in is taken out.
                        previousLocation = bdLocation;
                        remInfoList.remove(item);
                        alreadyList.add(item);
                        setSiteData();
                        if (remInfoList.size() == 0) {
                            handlerHolder.sendEmptyMessage(PATROL_END);
                        }
                    } else {
                        handlerHolder.sendEmptyMessage(PATROL_FAILED);
                        YHToastUtil.YIHOMEToast(context, info.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 司巡开始巡逻
     *
     * @param latitude  当前纬度
     * @param longitude 当前经度
     */
    private void reportPatrolBegin(double latitude, double longitude) {
        // Uses the same parameters as a station report; stationInfoId is whatever station was last
        // found, or " " if none yet.
        if(realStartTime == -1) {
            realStartTime = System.currentTimeMillis();
        }
        if(realStartTime > 0){
            float use = (System.currentTimeMillis() - realStartTime) / (1000*60*60f);
            if(use > 0) {
                useTime = new DecimalFormat("0.0").format(use);
            }
        }

        mapParam.clear();
        mapParam.put("patrolUserId",patrolUserId);
        mapParam.put("lat",""+latitude);
        mapParam.put("lon",""+longitude);
        mapParam.put("realStartTime", DensityUtil.getCurDate("HH:mm",realStartTime));
        mapParam.put("realEndTime", DensityUtil.getCurDate("HH:mm", System.currentTimeMillis()));
        mapParam.put("startTime",startTime);
        mapParam.put("endTime",endTime);
        mapParam.put("reportDate",reportDate);
        mapParam.put("reportStatus","2");
        mapParam.put("stationInfoId", stationInfoId);
        mapParam.put("stationRouteId", stationRouteId);
        mapParam.put("useTime", useTime);
        mapParam.put("userId", ZJConstant.UserId);
        mapParam.put("patrolUserDateId",hostId);
        Logger.d("开始巡逻："+JSON.toJSONString(mapParam));
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/sys/app/reportPatrolBegin", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                Logger.d("巡逻开始: "+s);
                try {
                    BaseInfo info = YHResponse.getResult(context, s, BaseInfo.class);
                    // Only a successful response enters the patrolling state; a rejection shows
                    // the server message and leaves the start state in place.
                    if (info.isSuccess()){
                        handlerHolder.sendEmptyMessage(PATROLING);
                    }else {
                        YHToastUtil.YIHOMEToast(context, info.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 结束巡逻任务
     */
    private void judgePatrolTaskFinished(double latitude, double longitude) {
        // Unlike the other reports, realStartTime is not set here, so with no known start it stays
        // -1 and useTime keeps its last value.
        if(realStartTime > 0){
            float use = (System.currentTimeMillis() - realStartTime) / (1000*60*60f);
            if(use > 0) {
                useTime = new DecimalFormat("0.0").format(use);
            }
        }

        mapParam.clear();
        // The "" + concatenation turns each value into a string, so a null field is sent as the
        // text "null".
        mapParam.put("patrolUserId", ""+patrolUserId);
        mapParam.put("lat", ""+latitude);
        mapParam.put("lon", ""+longitude);
        mapParam.put("realStartTime", ""+ DensityUtil.getCurDate("HH:mm",realStartTime));
        mapParam.put("realEndTime", ""+DensityUtil.getCurDate("HH:mm", System.currentTimeMillis()));
        mapParam.put("startTime", ""+startTime);
        mapParam.put("endTime", ""+endTime);
        mapParam.put("reportDate", ""+reportDate);
        mapParam.put("reportStatus", "3");
        mapParam.put("stationInfoId", ""+stationInfoId);
        mapParam.put("stationRouteId", ""+stationRouteId);
        mapParam.put("useTime", ""+useTime);
        mapParam.put("userId", ""+ZJConstant.UserId);
        mapParam.put("patrolUserDateId",""+hostId);
        Logger.d("结束巡逻错误信息："+JSON.toJSONString(mapParam));
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/sys/app/judgePatrolTaskFinished", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                Logger.d("巡逻结束: "+s);
                try {
                    BaseInfo info = YHResponse.getResult(context, s, BaseInfo.class);
                    // The task list is reloaded with flag 0 on success, on failure and on error.
                    // That re-runs the active-task search and sets the panel to the next state.
                    getTodayScheduling(0);
                    if (info.isSuccess()) {
                        showDialog("完成巡逻成功");
                    }else {
                        YHToastUtil.YIHOMEToast(context, "完成巡逻失败，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d("解析异常："+JSON.toJSONString(e));
                }
            }

            @Override
            public void onError(Request request,Exception e) {
                super.onError(request, e);
                getTodayScheduling(0);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so onTick and onFinish cannot touch views or post codes after the
        // activity is gone.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Stopping the named job lets a later instance pass the isRunningInPool check and register
        // its own cycle.
        ThreadFactory.getScheduledPool().stopTask("getScheduling");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // current is stored as a string and parsed back on restore; requireNonNull throws if the
        // key is missing.
        outState.putString("current",current+"");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        current = Long.parseLong(Objects.requireNonNull(savedInstanceState.getString("current")));
    }

    /**
     * Parses each station's lat and lon strings as doubles; a non-numeric value throws
     * NumberFormatException to the caller.
     */
    private List<MapLatLng> toMapLatLngs(List<PatrolSiteBean.DataBean.RemainStationInfosBean> stations) {
        List<MapLatLng> latLngs = new ArrayList<>();
        for(PatrolSiteBean.DataBean.RemainStationInfosBean station : stations){
            LatLng latLng = new LatLng(Double.parseDouble(station.getLat()),Double.parseDouble(station.getLon()));
            latLngs.add(new MapLatLng(latLng));
        }
        return latLngs;
    }

    /**
     * Returns the most recently visited station, if any, followed by all remaining stations; with
     * nothing visited it holds only the remaining ones.
     */
    private List<PatrolSiteBean.DataBean.RemainStationInfosBean> getMapsite() {
        List<PatrolSiteBean.DataBean.RemainStationInfosBean> data = new ArrayList<>();
        if(alreadyList == null || alreadyList.isEmpty()) {
            data.addAll(remInfoList);
        } else {
            data.add(alreadyList.get(alreadyList.size()-1));
            data.addAll(remInfoList);
        }
        return data;
    }
}
