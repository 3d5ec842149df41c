/*
 * Runs a single-role home screen on top of a Baidu map: it binds the cards, sliding panel and news
 * list, wires their clicks, and talks to the server for sign-in, the unread news feed, the user
 * record, avatar upload and a route's allowed area. Every request first clears and then fills the
 * shared mapParam inherited from the base class, so only one request's parameters are being built
 * at a time. The news flow is initNewsAdapter, then getNewsData, which calls setNewsList;
 * mNewsOffset and noReadNum carry paging and the unread count between them. The map side turns a
 * planned point list and a finished point list into numbered markers, status icons and
 * driving-route polylines. showAlarmDialog tests the current position against the polygon that
 * getAllocateArea builds.
 */
package com.evrobex.mhs2.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evrobex.R;
import com.evrobex.activity.HelpAct;
import com.evrobex.activity.LoginAct;
import com.evrobex.activity.ScanAct;
import com.evrobex.base.BaseMap3;
import com.evrobex.base.BaseUpgradeImg;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.http.model.UserInfo;
import com.evrobex.mhs2.Global.MHScontrolAuthority;
import com.evrobex.mhs2.adapter.RemindQuickAdapter;
import com.evrobex.mhs2.bean.AllocateAreaBean;
import com.evrobex.mhs2.custom.SlidingNestedScrollHelper;
import com.evrobex.mhs2.custom.view.EmptyView;
import com.evrobex.mhs2.custom.view.MySlidingUpPanel.MySlidingUpPanelLayout;
import com.evrobex.mhs2.custom.view.NewsLoadMoreView;
import com.evrobex.mhs2.modle.HomeUnreadNewsBean;
import com.evrobex.mhs2.modle.ItemNewsBean;
import com.evrobex.mhs2.util.getuiUtil;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.modle.PersonalImgBean;
import com.evrobex.modle.PersonalModifyImg;
import com.evrobex.modle.PersonalPortraitBean;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.seadrainter.util.SharedPreferencesUtil;
import com.evrobex.seadrainter.util.manager.ActManager;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.ImgPicker;
import com.evrobex.tool.MyImageLoader;
import com.evrobex.util.YHToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

/**
 * Views and values that subclasses fill or show are protected; the rest stay private to this
 * screen's own flows.
 */
public class BaseSingleRoleActivity extends BaseMap3 {

    private CardView mLoginOut, mUserCard, mHelpInfoCard, mHistoryCard, mMessageCard;
    protected CardView mReportCard, mSiteCard, mToolCard;
    private TextView mUserName, mUserRole, mSignIn, mReadNum, mReadText;
    protected TextView mSiteTitle, mTaskTitle;
    private ImageView mUserHead, mBack, mReportScan;
    private TextView mAllNews;
    private TextView mToolScan, mToolReport, mToolVoice;
    protected ConstraintLayout mVoiceContent, mPatrolContent;
    private MySlidingUpPanelLayout mSlidingLayout;
    private NestedScrollView mNestedScroll;
    protected ImageView mTaskRefresh, mPatrolIcon;
    private ImageView mRefresh, mLocation;
    protected TextView mPatrolTips, mPatrolTimer;
    protected Chronometer mPatrolChron;

    /**
     * markNum is the running label counter, reset to 1 on each drawNumSite call; noReadNum is the
     * unread count shown in mReadNum, replaced by each server response and lowered by one per item
     * handled locally.
     */
    private int markNum, noReadNum;
    /**
     * Count of news items already held by the adapter; it is sent as "limit" so the server skips
     * them, reset to 0 on a refresh and set to the adapter size after every setNewsList.
     */
    private int mNewsOffset = 0;
    /**
     * Page size for the news request; a page with fewer items than this marks the end of
     * load-more.
     */
    protected int maxNum = 20;
    private AlertDialog myDialog;
    /**
     * Target position for the next marker move animation, set by setlocalmarker and read by
     * startTransformation.
     */
    private LatLng mLatLng;
    /**
     * Holds the first location received through message 302 while isPatrol is set.
     */
    private BDLocation previousLocation;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * is always more than 2000 ms later and only shows the toast.
     */
    private long mExitTime;
    /**
     * Set from the ISign callback or a sign-in response, and checked so a second tap only shows a
     * toast instead of posting again.
     */
    private boolean isSignIn = false;

    /**
     * User record from getIMG; upload needs it because the avatar change is sent as a full user
     * record.
     */
    private PersonalPortraitBean imgInfo;

    protected RecyclerView mSiteRecycler, mTaskRecycler, mRepairTaskRecycler;
    private RecyclerView mNewsRecycler;
    protected CardView mNewCard, mTaskCard;
    protected LinearLayout mRepairTaskContent;

    private RemindQuickAdapter mNewAdapter;
    /**
     * Request code for NewsActivity; any return with this code triggers refreshData, whatever the
     * result code.
     */
    protected final int START_NEWS = 501;
    /**
     * mEmpty carries the "no messages" tip and replaces the loading view once an empty page
     * arrives.
     */
    private EmptyView mEmpty, mError;

    protected CountDownTimer countDownTimer;
    /**
     * Sent as the "type" extra to HistoricalActivity; it is null if nothing has assigned it.
     */
    protected String historyType;
    private Marker localmarker;

    /**
     * Stays null until getAllocateArea gets a successful response, which replaces it with a fresh
     * list.
     */
    protected List<LatLng> mAllocateAreaList;//区域定界
    private MaterialDialog mDialog, mAlarmDialog;

    /**
     * Icons for unfinished and finished sites; both are recycled in onDestroy.
     */
    private BitmapDescriptor mBitmapDefault = BitmapDescriptorFactory.fromResource(R.mipmap.map_patrol_default);
    private BitmapDescriptor mBitmapDoes = BitmapDescriptorFactory.fromResource(R.mipmap.map_patrol_does);//未开始和以开始坐标点
    private BitmapDescriptor mGreenTexture = BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png");
    private static int mLineColor;
    /**
     * Created on first use in initpolyline and destroyed in onDestroy.
     */
    private RoutePlanSearch mPlanSearch;

    private String expectedItemTypes = toolsUtil.getStringHostTypeForTasks();//任务类型
    // 以下参数 用于 系统消息通知
    private boolean unreadOnlyFlag = true;   //只获取未读消息列表
    /**
     * Fixed lower bound of the news time window; the upper bound is computed for each request.
     */
    private String fromTime = "2010-01-01 10:00:00";//开始时间
    /**
     * Order priorities and the newest-first flag are sent as strings in every news request.
     */
    private int timeOrderPriority = 1;   //时间排序优先权
    private int typeOrderPriority = 2;   //类型排序优先权
    private boolean timeOrderNewestFirst = true;  //时间排序新的在前

    @Override
    protected void setLayoutAndInit() {
        // Only sets the layout; views are looked up later in initView.
        setContentView(R.layout.activity_base_single_role);
    }

    @Override
    protected void initView() {
        // The base initView runs before this layout's views are looked up.
        super.initView();

        mLoginOut = findViewById(R.id.login_out_card);
        mUserCard = findViewById(R.id.user_info_card);
        mUserName = findViewById(R.id.user_name);
        mUserRole = findViewById(R.id.user_role);
        mUserHead = findViewById(R.id.user_head_img);
        mSignIn = findViewById(R.id.user_sign_in);
        mHelpInfoCard = findViewById(R.id.help_card);
        mHistoryCard = findViewById(R.id.history_card);
        mReportCard = findViewById(R.id.report_card);
        mMessageCard = findViewById(R.id.message_card);
        mAllNews = findViewById(R.id.mesaage_all);
        mReadNum = findViewById(R.id.message_number);
        mReadText = findViewById(R.id.message_no_read);
        mRepairTaskContent = findViewById(R.id.repair_task_content);
        mRepairTaskRecycler = findViewById(R.id.repair_task_recyclerview);
        mTaskCard = findViewById(R.id.task_card);
        mTaskTitle = findViewById(R.id.task_title);
        mTaskRecycler = findViewById(R.id.task_recyclerview);
        mSiteCard = findViewById(R.id.site_card);
        mSiteTitle = findViewById(R.id.site_title);
        mSiteRecycler = findViewById(R.id.site_recycler);
        mToolCard = findViewById(R.id.tool_card);
        mToolScan = findViewById(R.id.tool_scan_text);
        mToolReport = findViewById(R.id.tool_report_text);
        mToolVoice = findViewById(R.id.tool_voice_text);
        mNewCard = findViewById(R.id.news_card);
        mNewsRecycler = findViewById(R.id.news_recyclerview);

        mNestedScroll = findViewById(R.id.nestedscroll);
        mSlidingLayout = findViewById(R.id.sliding_layout);
        mBack = findViewById(R.id.cancel);

        mReportScan = findViewById(R.id.report_scan);

        mPatrolContent = findViewById(R.id.patrol_time_content);
        mPatrolIcon = findViewById(R.id.patrol_time_img);
        mPatrolTips = findViewById(R.id.patrol_time_text);
        mPatrolTimer = findViewById(R.id.patrol_timer);
        mPatrolChron = findViewById(R.id.patrol_time_chronometer);

        //提退
        myDialog = new AlertDialog.Builder(context).create();

        // mEmpty has a tip text; mError is created without one.
        mEmpty = new EmptyView(context);
        mEmpty.setTips("暂无消息");
        mError = new EmptyView(context);

        mLocation = findViewById(R.id.map_location);
        mRefresh = findViewById(R.id.map_refresh);
        mTaskRefresh = findViewById(R.id.task_refresh);
    }


    @Override
    protected void setViewOper() {
        // Without a network, only getSysParams is skipped with a toast; the rest of the setup
        // still runs.
        if (DensityUtil.isNetworkAvailable(context.getApplicationContext())) {
            getSysParams();
        } else {
            YHToastUtil.YIHOMEToast(context, "当前网络状态异常，请检查网络");
        }
        super.setViewOper();
        // The same View_HomePager flag decides in onKeyDown whether the back key exits the app or
        // goes to the base handler.
        mBack.setVisibility(MHScontrolAuthority.View_HomePager ? View.VISIBLE : View.GONE);
        initSlidingScroll();
        setOnClickListener();
        // The callback reports 1 for already signed; any other value leaves the button at "clock
        // in" and isSignIn false.
        setISign(new BaseUpgradeImg.ISign() {
            @Override
            public void setSign(int isSign) {
                mSignIn.setText(isSign == 1 ? "已打卡" : "打卡上班");
                isSignIn = isSign == 1;
            }
        });
        // A null user record means no login, which switches the card to its placeholder name and
        // icon.
        initUser(ZJConstant.UserData);
        mSlidingLayout.setFadeOnClickListener(null);
        toolsUtil.setLightStatusBar(this, true);
    }

    /**
     * Every listener is this activity, so all taps end up in onClick; the location button is shown
     * only in debug mode.
     */
    private void setOnClickListener() {
        mBack.setOnClickListener(this);
        mLoginOut.setOnClickListener(this);
        mUserHead.setOnClickListener(this);
        mSignIn.setOnClickListener(this);
        mHelpInfoCard.setOnClickListener(this);
        mHistoryCard.setOnClickListener(this);
        mReportCard.setOnClickListener(this);
        mReportScan.setOnClickListener(this);
        mMessageCard.setOnClickListener(this);
        mToolReport.setOnClickListener(this);
        mToolScan.setOnClickListener(this);
        mToolVoice.setOnClickListener(this);
        mLocation.setOnClickListener(this);
        mLocation.setVisibility(toolsUtil.isDebugMode(context) ? View.VISIBLE : View.GONE);
        mRefresh.setOnClickListener(this);
        mAllNews.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base onClick runs first, and then this switch handles the ids of this layout.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.help_card:
                startAct(HelpAct.class);
                break;
            case R.id.history_card:
                Intent intent = new Intent(this, HistoricalActivity.class);
                intent.putExtra("type", historyType);
                startActivity(intent);
                break;
            // On confirm: unbind the push alias, blank the stored credentials and global session
            // fields, clear authority flags, open LoginAct, then call mFinishAllActivity with
            // LoginAct.class; the login screen is started before that call.
            case R.id.login_out_card:
                DensityUtil.sureCancelDialog(myDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        getuiUtil.unBindAlias(context);
                        ZJConstant.isLogin = false;
                        SharedPreferencesUtil.saveSharedPreferences(context, ZJConstant.FileName, "username", "");
                        SharedPreferencesUtil.saveSharedPreferences(context, ZJConstant.FileName, "password", "");
                        ZJConstant.UserData = null;
                        ZJConstant.UserId = "";
                        ZJConstant.roleId = "";
                        ZJConstant.token = "";
                        ZJConstant.name = "";
                        ZJConstant.account = "";
                        ZJConstant.phoneNumber = "";
                        MHScontrolAuthority.clearnAuthority();
                        startAct(LoginAct.class);
                        ActManager.getAppManager().mFinishAllActivity(LoginAct.class);
                        YHToastUtil.YIHOMEToast(context, "已退出");
                    }
                }, "");
                break;
            case R.id.cancel:
                closeAct();
                break;
            // The report card and the tool-bar report text open the same dialog.
            case R.id.report_card:
            case R.id.tool_report_text:
                toolsUtil.showReportDialog(context);
                break;
            // Scanning needs both storage and camera; isAll is true only if both were granted, so
            // a partial grant shows a toast instead of opening ScanAct.
            case R.id.report_scan:
            case R.id.tool_scan_text:
                XXPermissions.with(this)
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                Logger.d("获取权限：" + JSON.toJSONString(granted) + " isAll:" + isAll);
                                if (isAll) {
                                    startAct(ScanAct.class);
                                } else {
                                    YHToastUtil.YIHOMEToast(context, "通过相机权限后才能使用该功能");
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                Logger.d("获取权限失败：" + JSON.toJSONString(denied) + " isAll:" + quick);
                                // A quick denial is treated as permanent per the comment below, so
                                // the user is sent to the system settings page for the denied
                                // permissions.
                                if (quick) {
                                    YHToastUtil.YIHOMEToast(context, "被永久拒绝授权，请手动授予存储和拍照权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context, denied);
                                } else {
                                    YHToastUtil.YIHOMEToast(context, "获取存储和拍照权限失败");
                                }
                            }

                        });
                break;
            case R.id.tool_voice_text:
                YHToastUtil.YIHOMEToast(context, "暂无语音连接设备");
                break;
            case R.id.user_head_img:
                // Passes isImg as the string "true" or "false" and then flips it, so taps
                // alternate between the two values.
                if (ZJConstant.isLogin) {
                    changeHeadIcon(isImg + "");
                    isImg = !isImg;
                } else {
                    startAct(LoginAct.class);
                }
                break;
            case R.id.map_location://定位
                setLocation();
                break;
            case R.id.map_refresh://刷新
                // State 0 restarts the list from the first page.
                getNewsData(0);
                break;
            case R.id.user_sign_in:
                // Posting also needs a known globalLocation, because postSign sends its address
                // string.
                if (isSignIn) {
                    YHToastUtil.YIHOMEToast(context, "今日已打卡");
                } else {
                    if (ZJConstant.globalLocation != null) {
                        postSign();
                    } else {
                        YHToastUtil.YIHOMEToast(context, "获取位置信息失败，请稍后重试");
                    }
                }
                break;
            case R.id.mesaage_all:
                Intent intent1 = new Intent(this, NewsActivity.class);
                // Opened for a result so that coming back refreshes parameters and the news list.
                startActivityForResult(intent1, START_NEWS);
                break;
        }
    }

    /**
     * Builds the sign-in record from the current user, the current time formatted "yyyy-MM-dd
     * HH:mm:ss" and the last known address; the response updates the button and isSignIn.
     */
    private void postSign() {
        mapParam.clear();
        mapParam.put("userId", ZJConstant.UserId);
        mapParam.put("SignInTime", DensityUtil.getCurDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        mapParam.put("location", ZJConstant.globalLocation.getAddrStr());
        mapParam.put("remark", "");
        mapParam.put("isEnable", "true");
        YHHttpFrameExtend.okHttpPostAsyn(context,
                "http://203.0.113.10:9000/itmp/sys/signInRecord/signInRecordOne",
                mapParam,
                new YHResultCallback<String>(context) {
                    @Override
                    public void onBefore(Request request) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("gzf", "签到---" + response);
                            BaseInfo result = YHResponse.getResult(context, response, BaseInfo.class);
                            if (result.isSuccess()) {
                                YHToastUtil.YIHOMEToast(context, "打卡成功");
                                mSignIn.setText("已打卡");
                                isSignIn = true;
                            } else {
                                // Code "1402" is handled like a success, and the global isSign is
                                // set as well; other failure codes change nothing and show
                                // nothing.
                                if ("1402".equals(result.getCode())) {
                                    ZJConstant.isSign = 1;
                                    isSignIn = true;
                                    mSignIn.setText("已打卡");
                                    YHToastUtil.YIHOMEToast(context, result.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * With a user, the name and role are filled in now and the head image comes later from getIMG;
     * without one, the role line is hidden.
     */
    private void initUser(UserInfo.DataBean data) {
        if (data != null) {
            getIMG();
            mUserName.setText(data.getName());
            mUserRole.setText(ZJConstant.roleName);
        } else {
            mUserName.setText("暂未登录");
            mUserHead.setImageResource(R.mipmap.head_up);
            mUserRole.setVisibility(View.GONE);
        }
    }

    private void initSlidingScroll() {
        // The helper lets the sliding panel work with the nested scroll view, and nested scrolling
        // on that view is switched off.
        mSlidingLayout.setScrollableViewHelper(new SlidingNestedScrollHelper());
        mNestedScroll.setNestedScrollingEnabled(false);
    }

    /**
     * Nothing in this class calls this; until it runs, mNewAdapter stays null and setNewsList
     * returns without touching the list. The layout manager refuses vertical scrolling, so the
     * list is scrolled only by its parent. The loading view acts as the empty view until the first
     * page arrives.
     */
    protected void initNewsAdapter(){
        LinearLayoutManager manager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        mNewsRecycler.setLayoutManager(manager);
        mNewAdapter = new RemindQuickAdapter(R.layout.recycler_task_item, null);
        mNewAdapter.setLoadMoreView(new NewsLoadMoreView());
        mNewAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mNewsRecycler.getParent());
        mNewsRecycler.setAdapter(mNewAdapter);

        // Tapping an item marks it read, opens its details when the tapped child is remind_view,
        // and then removes it from the list.
        mNewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ItemNewsBean itemNewsBean =  (ItemNewsBean)adapter.getData().get(position);
            toolsUtil.setAlreadyRead(context, adapter, itemNewsBean.getHostId(), position);
            if (view.getId() == R.id.remind_view){
                toolsUtil.setItemJumpDetails(context, itemNewsBean);
            }
            // When only one item remains, the next page (state 2) is requested before that item is
            // removed, so the list can refill instead of staying empty.
            if (1 == adapter.getData().size()) {
                getNewsData(2);
            }
            adapter.remove(position);
            // The badge is lowered locally: with noReadNum 3 it shows 2; with 1 or less it is
            // hidden and the count is left as it was. The next response replaces the count anyway.
            if (noReadNum>1) {
                noReadNum --;
                mReadNum.setText(""+noReadNum);
                mReadNum.setVisibility(View.VISIBLE);
                mReadText.setVisibility(View.VISIBLE);
            } else {
                mReadNum.setVisibility(View.GONE);
                mReadText.setVisibility(View.GONE);
            }
        });

        mNewAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);       //设置动画效果
        mNewAdapter.isFirstOnly(true);
        mNewAdapter.setEnableLoadMore(true);
    }

    /**
     * State 0 resets the offset and later replaces the list; state 2 keeps the offset and appends.
     * For example, after a first page of 20 the offset is 20, so the next state-2 call sends
     * limit=20 and maxNum=20.
     */
    protected void getNewsData(int state) {
        if (state == 0) mNewsOffset = 0;//请求类型 0下拉刷新  2上拉加载
        mapParam.clear();
        mapParam.put("expectedItemTypes", expectedItemTypes);
        mapParam.put("userId", ZJConstant.UserId);
        mapParam.put("unreadOnlyFlag", unreadOnlyFlag + "");
        mapParam.put("fromTime", fromTime);
        mapParam.put("untilTime", toolsUtil.getTodayOfTime());
        mapParam.put("maxNum", maxNum + "");
        mapParam.put("limit", mNewsOffset + "");
        mapParam.put("timeOrderPriority", timeOrderPriority + "");
        mapParam.put("typeOrderPriority", typeOrderPriority + "");
        mapParam.put("timeOrderNewestFirst", timeOrderNewestFirst + "");
        // The four authority flags are sent as "true"/"false" strings and control which unassigned
        // or unfinished task groups the server includes.
        mapParam.put("unassignedRepairTasks", MHScontrolAuthority.Authority_RepairAssign + "");
        mapParam.put("unassignedEventTasks", MHScontrolAuthority.Authority_EventAssign + "");
        mapParam.put("allUnfinishedRepairTasks", MHScontrolAuthority.Authority_RepairInfo + "");
        mapParam.put("allUnfinishedEventTasks", MHScontrolAuthority.Authority_EventInfo + "");
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getSituationByTimePeriod", mapParam);
        Log.d("hp", "getSituationByTimePeriod: " + url);
        YHHttpFrameExtend.okHttpGetAsyn(context,
                url,
                new YHResultCallback<String>(context) {
                    @Override
                    public void onBefore(Request request) {
                        // The base onBefore runs only for state 0; load-more requests skip it.
                        if (state == 0) {
                            super.onBefore(request);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        // A failed request resets the load-more footer to its failed state, so the
                        // user can retry paging.
                        if (mNewAdapter != null) {
                            mNewAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        logd("hp", "消息列表---" + response);
                        try {
                            HomeUnreadNewsBean unreadNewsBean = YHResponse.getResult(context, response, HomeUnreadNewsBean.class);
                            if (unreadNewsBean.isSuccess()) {
                                // The list is updated before the unread count, and the count comes
                                // from the server, replacing any local decrements.
                                setNewsList(unreadNewsBean.getData().getItems(), state);
                                noReadNum = unreadNewsBean.getData().getUnReadNum();
                                mReadNum.setVisibility(noReadNum == 0 ? View.GONE : View.VISIBLE);
                                mReadText.setVisibility(noReadNum == 0 ? View.GONE : View.VISIBLE);
                                mReadNum.setText(noReadNum + "");
                            } else {
                                if (mNewAdapter != null) {
                                    mNewAdapter.loadMoreFail();
                                }
                                YHToastUtil.YIHOMEToast(context, unreadNewsBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns at once if initNewsAdapter has not run. Otherwise it updates the list and the footer
     * state, and then syncs mNewsOffset with what the adapter now holds.
     */
    private void setNewsList(List<ItemNewsBean> data, int state) {
        if (null == mNewAdapter) {
            return;
        }
        // An empty page hides the whole news card and badge, even if it came from load-more after
        // earlier pages.
        if (data == null || data.isEmpty()) {
            mNewCard.setVisibility(View.GONE);
            mReadNum.setVisibility(View.GONE);
            mReadText.setVisibility(View.GONE);
            mNewAdapter.setEmptyView(mEmpty);
            mNewAdapter.loadMoreEnd();
        } else {
            mNewCard.setVisibility(View.VISIBLE);
            if (state == 0) {
                // Any state other than 0 or 2 shows the card but neither replaces nor appends
                // data.
                mNewAdapter.setNewData(data);
            } else if (state == 2) {
                mNewAdapter.addData(data);
            }

            // Example: a first page of 20 calls loadMoreComplete and sets the offset to 20; a next
            // page of 7 is appended, calls loadMoreEnd and sets the offset to 27.
            if (data.size() < maxNum) {
                mNewAdapter.loadMoreEnd();
            } else {
                mNewAdapter.loadMoreComplete();
            }

        }
        mNewsOffset = mNewAdapter.getData().size();
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Message 301 sets up the map; message 302 carries a location in its "currentLoc"
            // parcel.
            case 301:
                setBaiDu();
                break;
            case 302:
                if (isPatrol) {
                    if (previousLocation != null) {
                        BDLocation currentLoc = msg.getData().getParcelable("currentLoc");
                    } else {
                        // Only the first location during a patrol is stored, because this branch
                        // runs only while previousLocation is null.
                        previousLocation = msg.getData().getParcelable("currentLoc");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a crop, upload runs only when avaterPath is non-empty.
        if (requestCode == ImgPicker.PHOTO_REQUEST_CUT && !TextUtils.isEmpty(avaterPath)) {
            upload(avaterPath);
        }
        if (requestCode == START_NEWS) refreshData();
    }

    /**
     * Reloads the system parameters and the news list from page one, or shows a toast when there
     * is no network.
     */
    protected void refreshData() {//刷新
        if (DensityUtil.isNetworkAvailable(context.getApplicationContext())) {
            getSysParams();
            getNewsData(0);
        } else {
            YHToastUtil.YIHOMEToast(context, "当前网络状态异常，请检查网络");
        }
    }

    /**
     * Sends the file as multipart field "file". On success it rebuilds the user record with the
     * new image path and hands it to postIMG. Without imgInfo from getIMG, the upload result is
     * dropped with a toast.
     */
    private void upload(String path) {
        File file = new File(path);
        try {
            YHHttpFrameExtend.okHttpPostAsynFile(context,
                    "http://203.0.113.10:9000/itmp/files",
                    new YHResultCallback<String>(context) {
                        @Override
                        public void onBefore(Request request) {
                            // Any loading indicator already shown is cancelled before a new one is
                            // shown, so there are never two at once.
                            LoadDeal.loadCancel();
                            LoadDeal.loadShow(context);
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                Logger.d("图片上传---" + response);
                                PersonalImgBean result = YHResponse.getResult(context, response, PersonalImgBean.class);
                                if (result.isSuccess()) {
                                    if (imgInfo != null) {
                                        mapParam.clear();
                                        mapParam.put("userId", ZJConstant.UserId);
                                        mapParam.put("id", "" + imgInfo.getData().getId());
                                        mapParam.put("createTime", "" + imgInfo.getData().getCreateTime());
                                        mapParam.put("updateTime", "" + imgInfo.getData().getUpdateTime());
                                        mapParam.put("account", "" + imgInfo.getData().getAccount());
                                        mapParam.put("password", "" + imgInfo.getData().getPassword());
                                        mapParam.put("name", "" + imgInfo.getData().getName());
                                        // The new head image is the first path in the upload
                                        // result's data list.
                                        mapParam.put("headImgUrl", "" + result.getData().get(0));
                                        mapParam.put("phoneNumber", "" + imgInfo.getData().getPhoneNumber());
                                        mapParam.put("Email", "" + imgInfo.getData().getEmail());
                                        mapParam.put("idCard", "" + imgInfo.getData().getIdCard());
                                        mapParam.put("address", "" + imgInfo.getData().getAddress());
                                        mapParam.put("roleId", "" + imgInfo.getData().getRoleId());
                                        mapParam.put("sequenceCode", "" + imgInfo.getData().getSequenceCode());
                                        mapParam.put("statusCode", "" + imgInfo.getData().getStatusCode());
                                        mapParam.put("identity", "" + imgInfo.getData().getIdentity());
                                        mapParam.put("isQuery", "" + imgInfo.getData().getIsQuery());
                                        postIMG(mapParam);
                                    } else {
                                        YHToastUtil.YIHOMEToast(context, "获取用户头像失败");
                                    }
                                } else {
                                    YHToastUtil.YIHOMEToast(context, "" + result.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            super.onError(request, e);
                            LoadDeal.loadCancel();
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            // The local cropped file is deleted in onAfter, so it is not kept on
                            // the device once the callback finishes.
                            if (file.exists() && file.isFile()) {
                                if (file.delete()) {
                                    Log.d("gzf", "个人中心图片删除成功");
                                }
                            }
                        }
                    }, file, "file");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the full user map with PUT; on success the head view shows the URL returned by the
     * server, and only if that URL is non-empty.
     */
    public void postIMG(ConcurrentHashMap<String, String> map) {
        YHHttpFrameExtend.okHttpPutAsyn(context,
                "http://203.0.113.10:9000/itmp/sys/user/sysUser",
                map,
                new YHResultCallback<String>(context) {
                    @Override
                    public void onBefore(Request request) {
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        try {
                            Log.d("gzf", "头像修改---" + response);
                            PersonalModifyImg modifyImg = YHResponse.getResult(context, response, PersonalModifyImg.class);
                            if (modifyImg.isSuccess()) {
                                if (!TextUtils.isEmpty(modifyImg.getData().getHeadImgUrl())) {
                                    MyImageLoader.displayCircle(modifyImg.getData().getHeadImgUrl(), mUserHead);
                                    YHToastUtil.YIHOMEToast(context, "修改成功");
                                }
                            } else {
                                YHToastUtil.YIHOMEToast(context, modifyImg.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    /**
     * Loads the current user by UserId; the result feeds the head image and the imgInfo record
     * that upload reuses.
     */
    public void getIMG() {
        YHHttpFrameExtend.okHttpGetAsyn(context,
                "http://203.0.113.10:9000/itmp/sys/user/sysUser/id/" + ZJConstant.UserId,
                new YHResultCallback<String>(context) {
                    @Override
                    public void onBefore(Request request) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("gzf", "查询用户(头像)---" + response);
                            // imgInfo is assigned before the success check, so a failed response
                            // still leaves a non-null record for upload.
                            imgInfo = YHResponse.getResult(context, response, PersonalPortraitBean.class);
                            if (imgInfo.isSuccess()) {
                                if (!TextUtils.isEmpty(imgInfo.getData().getHeadImgUrl())) {
                                    MyImageLoader.displayCircle(imgInfo.getData().getHeadImgUrl(), mUserHead);
                                }
                            } else {
                                YHToastUtil.YIHOMEToast(context, imgInfo.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check ignores auto-repeat of a held key; when View_HomePager is set,
        // back goes to the base handler instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && !MHScontrolAuthority.View_HomePager) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two presses within 2000 ms exit the app. Example: a press at t=0 shows the toast and stores
     * 0; a press at t=1500 ms finishes all activities and ends the process; a press at t=2500 ms
     * would have shown the toast again.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            YHToastUtil.YIHOMEToast(context, "再按一次退出当前程序");
            mExitTime = System.currentTimeMillis();
        } else {
            finishAllActivity();
            System.exit(0);
        }
    }

    /**
     * Static helper so the anonymous callbacks can log under a given tag.
     */
    protected static void logd(String Tag, String content) {
        Log.d(Tag, content);
    }

    @Override
    protected void onDestroy() {
        // Frees the two site icons, stops the location marker animation and destroys both route
        // searches, so no search result arrives after the activity is gone.
        super.onDestroy();
        if (mBitmapDefault != null) {
            mBitmapDefault.recycle();
        }

        if (mBitmapDoes != null) {
            mBitmapDoes.recycle();
        }

        if (localmarker != null) localmarker.cancelAnimation();
        if (mPlanSearch != null) {
            mPlanSearch.destroy();
        }
        if (mFinishSearch != null) {
            mFinishSearch.destroy();
        }
    }

    /*路线颜色*/
    private OnGetRoutePlanResultListener mTracePlanListener = new OnGetRoutePlanResultListener() {
        // A successful result is drawn as a walking overlay only when it holds more than one route
        // line, using the first one; errors are ignored.
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            if (walkingRouteResult == null) {
                return;
            }

            if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if (walkingRouteResult.getRouteLines().size() > 1) {
                    WalkingRouteLine route = walkingRouteResult.getRouteLines().get(0);
                    WalkingRouteOverlay routeOverlay = new WalkingRouteOverlay(mBaiduMap);
                    routeOverlay.setData(route);
                    routeOverlay.addToMap();
                } else {
                    Logger.d("route result 结果数<0");
                    return;
                }
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {

            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getRouteLines().size() > 0) {
                    PolylineOptions polylineOptions = new PolylineOptions()
                            //线宽
                            .width(7)
                            .color(ContextCompat.getColor(context, R.color.route_green))
                            .focus(true)
                            .points(getWayPointLatLngs(result.getRouteLines().get(0)))
                            .zIndex(0);
                    mBaiduMap.addOverlay(polylineOptions);
                } else {
                    Logger.d("route result 结果数<0");
                    return;
                }
            }

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };
    /**
     * A second search object keeps finished-segment results apart from planned ones, so each kind
     * goes to its own listener and colour.
     */
    private RoutePlanSearch mFinishSearch;

    /*路线颜色*/
    private OnGetRoutePlanResultListener mTraceFinishListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        // Same drawing as the planned listener, but in map_line_default, for segments whose two
        // ends are both finished.
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {

            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getRouteLines().size() > 0) {
                    PolylineOptions polylineOptions = new PolylineOptions()
                            //线宽
                            .width(7)
                            .color(ContextCompat.getColor(context, R.color.map_line_default))
                            .focus(true)
                            .points(getWayPointLatLngs(result.getRouteLines().get(0)))
                            .zIndex(0);
                    mBaiduMap.addOverlay(polylineOptions);
                } else {
                    Logger.d("route result 结果数<0");
                    return;
                }
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };


    /**
     * 地图标点，包含起点到终点
     */
    protected void initMapSite(List<MapLatLng> planList, List<MapLatLng> finishedList) {
        // Clearing first removes earlier overlays, so repeated calls do not stack markers. Then
        // the numbered labels and route segments are drawn, and each point gets a finished or
        // unfinished icon by testing membership in finishedList.
        if (mBaiduMap == null) {
            return;
        }
        mBaiduMap.clear();
        drawNumSite(planList);
        comparisonLatlng(planList, finishedList);
        for (MapLatLng mapLatLng : planList) {
            if (finishedList.contains(mapLatLng)) {
                drawFinishSite(mapLatLng);
            } else {
                drawPlanSite(mapLatLng);
            }
        }

    }

    /**
     * Wraps a LatLng so that points from the plan and finished lists can be matched with contains.
     */
    protected class MapLatLng {
        private LatLng latLng;
        private boolean isFinished;

        public MapLatLng(LatLng latLng) {
            this.latLng = latLng;
        }


        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof MapLatLng))
                return false;
            MapLatLng mapLatLng = (MapLatLng) o;
            // Coordinates are compared bit for bit: 30.1 and 30.1000001 differ, 0.0 and -0.0
            // differ, and two NaN values match.
            return Double.doubleToLongBits(getLatLng().latitude) ==
                    Double.doubleToLongBits(mapLatLng.getLatLng().latitude) &&
                    Double.doubleToLongBits(getLatLng().longitude) ==
                            Double.doubleToLongBits(mapLatLng.getLatLng().longitude);
        }

        @Override
        public int hashCode() {
            return Objects.hash(getLatLng());
        }
    }


    /**
     * Labels points 1..n as white 10-sp text markers at zIndex 11, above the site icons at 9.
     * Points with latitude 0 or less are skipped and use no number: for latitudes 30, 0, 31 the
     * labels are 1 and 2. All labels are added in one batch.
     */
    private void drawNumSite(List<MapLatLng> list) {
        if (null == list || list.size() == 0 || mBaiduMap == null) {
            return;
        }
        markNum = 1;
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        for (MapLatLng mapLatLng : list) {
            if (mapLatLng.getLatLng().latitude > 0) {
                TextView textView = new TextView(context);
                textView.setTextSize(10);
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                MarkerOptions markerOptions = new MarkerOptions();
                textView.setText(String.valueOf(markNum++));
                markerOptions.icon(BitmapDescriptorFactory.fromView(textView)).zIndex(11).anchor(0.55f, 0.6f).position(mapLatLng.getLatLng());
                overlayOptionsList.add(markerOptions);
            }
        }
        mBaiduMap.addOverlays(overlayOptionsList);
    }

    /**
     * 绘制未完成点
     */
    private void drawPlanSite(MapLatLng mapLatLng) {
        if (mBaiduMap == null) {
            return;
        }
        MarkerOptions markerOption = new MarkerOptions();
        // The unfinished icon is centred on the point.
        markerOption.position(mapLatLng.getLatLng()).icon(mBitmapDefault).zIndex(9).anchor(0.5f, 0.5f);
        Marker mMarker = (Marker) mBaiduMap.addOverlay(markerOption);
    }

    /**
     * 绘制已完成点
     */
    private void drawFinishSite(MapLatLng mapLatLng) {
        if (mBaiduMap == null) {
            return;
        }
        MarkerOptions markerOption = new MarkerOptions();
        // The finished icon uses the same zIndex and anchor as the unfinished one, so they differ
        // only in image.
        markerOption.position(mapLatLng.getLatLng()).icon(mBitmapDoes).zIndex(9).anchor(0.5f, 0.5f);
        Marker mMarker = (Marker) mBaiduMap.addOverlay(markerOption);
    }

    /**
     * 判断两点的巡逻和完成情况,
     */
    private void comparisonLatlng(List<MapLatLng> planList, List<MapLatLng> finishedList) {
        // Walks consecutive pairs, so n points give n-1 segments and one point gives none.
        // Example: plan A, B, C with A and B finished draws A-B as finished and B-C as planned.
        for (int i = 0; i < planList.size() - 1; i++) {
            MapLatLng wp1 = planList.get(i);
            MapLatLng wp2 = planList.get(i + 1);
            if (finishedList.contains(wp1) && finishedList.contains(wp2)) {
                initFinishPolyline(wp1, wp2);
            } else {
                initpolyline(wp1, wp2);
            }
        }
    }

    /**
     * 任务规划路线
     *
     * @param startMapLatLng 起点
     * @param endMapLatLng   终点
     */
    private void initpolyline(MapLatLng startMapLatLng, MapLatLng endMapLatLng) {
        // The search and its listener are created once; each call starts an asynchronous driving
        // search whose polyline is added when its result comes back, possibly out of order.
        if (null == mPlanSearch) {
            mPlanSearch = RoutePlanSearch.newInstance();
            mPlanSearch.setOnGetRoutePlanResultListener(mTracePlanListener);
        }
        PlanNode stNode = PlanNode.withLocation(startMapLatLng.getLatLng());
        PlanNode enNode = PlanNode.withLocation(endMapLatLng.getLatLng());
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption().from(stNode).to(enNode);
        drivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        mPlanSearch.drivingSearch(drivingRoutePlanOption);
    }

    /**
     * 已完成二点路线
     *
     * @param startMapLatLng 起点
     * @param endMapLatLng   终点
     */
    private void initFinishPolyline(MapLatLng startMapLatLng, MapLatLng endMapLatLng) {
        // Same lazy set-up as the planned search, but wired to mTraceFinishListener.
        if (null == mFinishSearch) {
            mFinishSearch = RoutePlanSearch.newInstance();
            mFinishSearch.setOnGetRoutePlanResultListener(mTraceFinishListener);
        }
        PlanNode stNode = PlanNode.withLocation(startMapLatLng.getLatLng());
        PlanNode enNode = PlanNode.withLocation(endMapLatLng.getLatLng());
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption().from(stNode).to(enNode);
        drivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        mFinishSearch.drivingSearch(drivingRoutePlanOption);
    }

    /**
     * Overlay that draws route lines in route_green, the same colour as planned-segment polylines.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public int getLineColor() {
            return ContextCompat.getColor(context, R.color.route_green);
        }

    }

    /**
     * Overlay that draws route lines in map_line_default, the same colour as finished-segment
     * polylines.
     */
    private class MyFinishedRouteOverlay extends DrivingRouteOverlay {

        public MyFinishedRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public int getLineColor() {
            return ContextCompat.getColor(context, R.color.map_line_default);
        }
    }

    /**
     * 数组转集合
     */
    private static ArrayList<LatLng> getWayPointLatLngs(DrivingRouteLine drivingRouteLine) {
        ArrayList<LatLng> wayPoints = new ArrayList<>();
        List<DrivingRouteLine.DrivingStep> allStep = drivingRouteLine.getAllStep();
        // Joins the waypoints of all steps without doubling the shared joints: steps [a,b,c],
        // [c,d] and [d,e] give a, b, c, d, e.
        for (int i = 0; i < allStep.size(); i++) {
            if (i == allStep.size() - 1) {
                wayPoints.addAll(allStep.get(i).getWayPoints().subList(0, allStep.get(i).getWayPoints().size()));
            } else {
                // 除最后一段外，去掉每段的末点（与下一段的起点重合）
                wayPoints.addAll(allStep.get(i).getWayPoints().subList(0, allStep.get(i).getWayPoints().size() - 1));
            }
        }
        return wayPoints;
    }


    /**
     * 地图标点
     */
    private void setlocalmarker(LatLng currentPt) {
        if (mBaiduMap == null) {
            return;
        }
        // The first call creates the marker at the point; later calls stop any running move and
        // animate the marker from where it is to the new point.
        if (localmarker == null) {
            MarkerOptions options = new MarkerOptions()
                    .position(currentPt)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_patrol_location))
                    .zIndex(11).anchor(0.5f, 0.5f);
            localmarker = (Marker) mBaiduMap.addOverlay(options);
        } else {
            localmarker.cancelAnimation();
            mLatLng = currentPt;
            startTransformation();
        }
        Logger.d("当前位置图标是否可见：" + localmarker.isVisible());
    }


    /*
     *  开始移动方法
     * */
    private void startTransformation() {
        // Moves the marker over 3000 ms from its current position to mLatLng; a failure is only
        // logged.
        if (localmarker == null || mLatLng == null) {
            return;
        }
        try {
            //使用移动动画
            Transformation transformation = new Transformation(localmarker.getPosition(), mLatLng);
            transformation.setDuration(3000);
            transformation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {//开始
                }

                @Override
                public void onAnimationRepeat() {//重复
                }

                @Override
                public void onAnimationEnd() {//结束
                }

                @Override
                public void onAnimationCancel() {//取消
                }
            });
            localmarker.setAnimation(transformation);
            localmarker.startAnimation();
        } catch (Exception e) {
            logd("gzf", "动画出错了" + e);
        }

    }

    /**
     * Empty overrides: this screen adds nothing to the base title hooks.
     */
    @Override
    protected void setTitleEmpty() {
    }

    @Override
    protected void setTitleRefresh() {
    }


    protected void getAllocateArea(String id) {
        mapParam.clear();
        // mapParam is cleared first, so the route id in the path is the only input sent.
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/routeWarning/findByRouteId/" + id, mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context,
                url,
                new YHResultCallback<String>(context) {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        try {
                            AllocateAreaBean allocateAreaBean = YHResponse.getResult(context, response, AllocateAreaBean.class);
                            if (allocateAreaBean.isSuccess()) {
                                // A successful response always replaces the list, even with an
                                // empty one, so showAlarmDialog then returns early.
                                mAllocateAreaList = new ArrayList<>();
                                if (allocateAreaBean.getData() != null && !allocateAreaBean.getData().getLonAndLatList().isEmpty()) {
                                    List<AllocateAreaBean.DataBean.LonAndLatListBean> lonAndLatList = allocateAreaBean.getData().getLonAndLatList();
                                    for (AllocateAreaBean.DataBean.LonAndLatListBean bean : lonAndLatList) {
                                        LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                                        mAllocateAreaList.add(latLng);
                                    }
                                }
                            }
                            if (!mAllocateAreaList.isEmpty()){
                                // Points are drawn in server order as a polygon with a 5-pixel
                                // blue border and the same blue at alpha 0x33 (about 20%) as fill.
                                PolygonOptions polygonOptions = new PolygonOptions().points(mAllocateAreaList)
                                        .stroke(new Stroke(5, Color.parseColor("#3584E4")))
                                        .fillColor(Color.parseColor("#333584E4"));
                                mBaiduMap.addOverlay(polygonOptions);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    protected void showAlarmDialog() {
        if (mAllocateAreaList.isEmpty()) {
            return;
        }
        // Uses the latitude and longitude fields inherited from the base class; no alarm while the
        // point is inside the polygon.
        boolean inner = SpatialRelationUtil.isPolygonContainsPoint(mAllocateAreaList, new LatLng(latitude, longitude));
        if (inner){
            return;
        }
        // The non-cancellable dialog is built once and shown only if not already visible, so
        // repeated checks outside the area do not stack dialogs.
        if (mAlarmDialog == null) {
            mAlarmDialog = new MaterialDialog.Builder(this)
                    .backgroundColorRes(R.color.white)
                    .title("提示")
                    .content("当前位置已偏离信号区域，请及时前往信号区域")
                    .positiveText("确定")
                    .cancelable(false)
                    .onPositive((dialog, which) -> {dialog.dismiss();})
                    .build();
        }
        if (!mAlarmDialog.isShowing()) {
            mAlarmDialog.show();
        }

    }

    protected void recyclermark() {

        // The marker is stopped, removed and nulled, so the next setlocalmarker call creates a new
        // one; then every overlay is cleared.
        if (localmarker != null) {
            localmarker.cancelAnimation();
            localmarker.remove();
            localmarker = null;
        }
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
    }

    protected void showDialog(String mess) {
        // Each call builds a new dialog and overwrites mDialog.
        mDialog = new MaterialDialog.Builder(this)
                .content(mess)
                .positiveText("确认")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                })
                .build();
        mDialog.show();
    }

    private void setMapSite(List<LatLng> patrolList) {
    }

}
