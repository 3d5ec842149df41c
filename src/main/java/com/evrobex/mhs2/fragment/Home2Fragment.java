/*
 * Runs the home screen: a header, tool shortcuts, paged statistics entries, a passenger-flow pie,
 * revenue figures, a paged list of unread situation items, weather, an unfinished-task count and a
 * daily sign-in button. initView looks up views and builds the list adapter. setViewOper builds
 * the permission-driven content and starts the first requests. setOtherOper sets up
 * pull-to-refresh and loads the first list page. Each server call clears and refills the inherited
 * mapParam, then updates views from its asynchronous callback. A one-shot location fix is stored
 * in ZJConstant.globalLocation, triggers the weather query and is required by sign-in.
 */
package com.evrobex.mhs2.fragment;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evrobex.R;
import com.evrobex.activity.ScanAct;
import com.evrobex.adapter.recycler.HomePieChartAdapter;
import com.evrobex.base.BaseFragment;
import com.evrobex.base.BaseUpgrade;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.mhs2.Global.MHScontrolAuthority;
import com.evrobex.mhs2.activity.DriverActivity;
import com.evrobex.mhs2.activity.MapActivity;
import com.evrobex.mhs2.activity.PatrolActivity;
import com.evrobex.mhs2.activity.RepairActivity;
import com.evrobex.mhs2.activity.StatisticActivity;
import com.evrobex.mhs2.activity.TaskActivity;
import com.evrobex.mhs2.adapter.DynamicsQuickAdapter;
import com.evrobex.mhs2.adapter.HomeViewPagerAdapter;
import com.evrobex.mhs2.bean.ItemFunctionBean;
import com.evrobex.mhs2.bean.UnFinishedTaskNumBean;
import com.evrobex.mhs2.custom.view.NewsLoadMoreView;
import com.evrobex.mhs2.interfaces.OnItemClickListener;
import com.evrobex.mhs2.modle.HomeUnreadNewsBean;
import com.evrobex.mhs2.modle.ItemNewsBean;
import com.evrobex.mhs2.modle.PassflowStat;
import com.evrobex.mhs2.modle.RevenueStat;
import com.evrobex.mhs2.modle.WeatherInfoBean;
import com.evrobex.mhs2.util.RomUtils;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.OnFragmentInteractionListener;
import com.evrobex.tool.PermissionHelper;
import com.evrobex.tool.ui.PieChartView;
import com.evrobex.tool.ui.PieModel;
import com.evrobex.util.YHToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Listens to the app bar's collapse offset so pull-to-refresh can be turned on only while the bar
 * is fully expanded. It is also the click listener for its own tool, scan, task, sign-in and map
 * views, all dispatched in onClick.
 */
public class Home2Fragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    private LinearLayout appPatrol, appCustomer, appDriver, appRepair, pointView;
    private ConstraintLayout appView;
    private AppBarLayout appBarLayout;
    private ImageView customBtn, driverBtn, patrolBtn, repairBtn;
    private ViewPager viewPager;
    /**
     * One indicator dot per statistics page, with the array index equal to the page index; built
     * in initStatisticsData and recoloured in onPageSelected.
     */
    private ImageView[] imageViews;
    private HomeViewPagerAdapter homeViewPagerAdapter;

    private OnFragmentInteractionListener mListener;
    private TextView taskHeader, taskContent, noticeHeader, cityName, addressName, toolHeader;
    private TextView signIn, weatherTextView, temperatureTextView;
    private ImageView signImg, noticeImage, scanImage, weatherImage, temperatureImage;
    private ConstraintLayout constraintLayout;
    private RecyclerView noticeRecyclerView;
    private DynamicsQuickAdapter dynamicsQuickAdapter;
    private ImageView mapBtn;
    /**
     * Swapped in as the news list's empty view after the first response: notDataView when the
     * first page is empty, errorView on failure. Tapping errorView reloads from the first item.
     */
    private View notDataView, errorView;
    private SmartRefreshLayout homepagerRefresh;
    private static final String TAG = "DemoActivity";


    /**
     * Ratios derived once, in onOffsetChanged, from the views' positions relative to the collapse
     * distance of the app bar.
     */
    private float mNoticeScaleY, mScanScaleY;
    private float mNoticeScaleX, mScanScaleX;
    private float mAddressScaleY;
    /**
     * mSelfHeight also marks that the ratios have been computed. initHeight is the expanded app
     * bar height, captured by a one-time layout listener, and stays 0 until that listener has run.
     */
    private float mSelfHeight = 0, initHeight = 0;


    /**
     * A new client is made on every initLocationOption call; the listener stops it once a usable
     * fix arrives.
     */
    private LocationClient locationClient;
    private MyLocationListener myLocationListener;

    /**
     * Set to true by the host's sign callback or by a successful postSign. Nothing shown sets it
     * back to false, so once set, the sign-in button only shows a toast.
     */
    private boolean isSignIn = false;

    private PermissionHelper permissionHelper;

    private PieChartView pieChartView;
    private RecyclerView pieChartRecycler;

    private HomePieChartAdapter pieChartAdapter;

    /**
     * Cleared and refilled on each passenger-flow response; the same list is handed to both the
     * pie chart and its legend adapter.
     */
    private List<PieModel> pieModelList = new ArrayList<>();
    private TextView mTeamSum, mIndivualSum, mPieChartTotal;
    private TextView mRevenueTotle, mTicketSum, mRestaurantSum, mHotelSum, mParkSum;
    private ConstraintLayout mRevenueContent,mPassflowContent;

    /**
     * The first five entries colour the first five tourist sources in list order; the sixth
     * colours the combined remainder slice.
     */
    private final int[] colors = {R.color.home_pie_00, R.color.home_pie_01, R.color.home_pie_02, R.color.home_pie_03
            , R.color.home_pie_04, R.color.home_list_text_deep};

    /**
     * pageSize is sent as maxNum and compared with the returned count to detect the last page.
     * mCurrentCounter is the number of items already loaded, sent as limit, and reset to 0 for a
     * full reload.
     */
    private int pageSize = 13, mCurrentCounter = 0;
    /**
     * Evaluated once when the fragment is constructed. untilTime therefore fixes the date used by
     * the revenue and passenger-flow requests, while the list request works out today's time
     * afresh on every call.
     */
    String expectedItemTypes = toolsUtil.getStringHostTypeForNews();
    String fromTime = "2010-01-01 10:00:00";
    String untilTime = toolsUtil.getTodayOfTime();
    /**
     * Sort and filter options for the news request, sent as their string forms, e.g. "1" and
     * "true".
     */
    int timeOrderPriority = 1, typeOrderPriority = 2;
    boolean timeOrderNewestFirst = true, unreadOnlyFlag = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        RomUtils.setLightStatusBar(getActivity(), false);
        // The layout is inflated without a parent; the individual views are looked up from it in
        // initView.
        return inflater.inflate(R.layout.fragment_homepager, null);
    }

    /**
     * setViewOper, setOtherOper and the request callbacks dereference these fields without null
     * checks, so they depend on this lookup having run first.
     */
    @Override
    protected void initView(View view) {
        pointView = view.findViewById(R.id.pointApp);
        homepagerRefresh = view.findViewById(R.id.homepager_refresh);
        addressName = view.findViewById(R.id.addressName);
        noticeImage = view.findViewById(R.id.noticeImage);
        scanImage = view.findViewById(R.id.scanImage);
        constraintLayout = view.findViewById(R.id.constraintView);
        viewPager = view.findViewById(R.id.vpApp);
        taskHeader = view.findViewById(R.id.taskName);
        taskContent = view.findViewById(R.id.taskNub);
        signIn = view.findViewById(R.id.taskSignin);
        signImg = view.findViewById(R.id.taskImage);
        toolHeader = view.findViewById(R.id.appName);
        noticeHeader = view.findViewById(R.id.name);
        appDriver = view.findViewById(R.id.appDriver);
        appPatrol = view.findViewById(R.id.appPatrol);
        appCustomer = view.findViewById(R.id.appCustomer);
        appRepair = view.findViewById(R.id.appRepair);
        appView = view.findViewById(R.id.appView);
        noticeRecyclerView = view.findViewById(R.id.list);
        weatherImage = view.findViewById(R.id.weatherpic);
        weatherTextView =  view.findViewById(R.id.weather);
        temperatureImage =  view.findViewById(R.id.temperaturepic);
        temperatureTextView =  view.findViewById(R.id.temperature);
        appBarLayout = view.findViewById(R.id.app_bar);
        cityName = view.findViewById(R.id.cityName);
        mapBtn = view.findViewById(R.id.mapView);
        pieChartView = view.findViewById(R.id.pie_chart_view);
        pieChartRecycler = view.findViewById(R.id.pie_chart_recycler);
        // Inflated against the list's parent with attach set to false. They get that parent's
        // layout params but are not added to it; the adapter inserts them later as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.pager_empty_view, (ViewGroup) noticeRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.pager_error_view, (ViewGroup) noticeRecyclerView.getParent(), false);
        //加载失败，点击重新加载
        errorView.setOnClickListener(view1 -> {
            // The offset must be reset before reloading, or the request would ask for items past
            // those already loaded.
            mCurrentCounter = 0;
            getSituationByTimePeriod(0);
        });
        // Must come before any getSituationByTimePeriod call, because its callbacks use
        // dynamicsQuickAdapter and homepagerRefresh directly.
        setDynamicsAdapter();
        permissionHelper = new PermissionHelper(context);
        mTeamSum = view.findViewById(R.id.team_num);
        mIndivualSum = view.findViewById(R.id.guest_num);
        mPieChartTotal = view.findViewById(R.id.pie_chart_total);
        mRevenueTotle = view.findViewById(R.id.revenue_num);
        mTicketSum = view.findViewById(R.id.ticket_num);
        mParkSum = view.findViewById(R.id.parking_rate_num);
        mRestaurantSum = view.findViewById(R.id.restaurant_num);
        mHotelSum = view.findViewById(R.id.hotel_num);
        mRevenueContent = view.findViewById(R.id.revenue_content);
        mPassflowContent = view.findViewById(R.id.passflow_content);
    }

    /**
     * Fills the content that depends on the user's rights and starts the first requests. The order
     * is signature callback, headers, statistics pages (which also fires the revenue and
     * passenger-flow requests), tool visibility, task count, listeners, then the location
     * permission request.
     */
    @Override
    protected void setViewOper() {
        // mListener was assigned in onAttach, so the host activity must be attached before this
        // runs.
        mListener.setSign(new BaseUpgrade.ISign() {
            @Override
            public void setSign(int sign) {
                // Only 1 means signed in; any other value just makes sure the button is visible
                // with its unsigned text, leaving isSignIn as it was.
                if (sign == 1) {
                    signIn.setText("已打卡");
                    signImg.setVisibility(View.VISIBLE);
                    isSignIn = true;
                } else{
                    signIn.setVisibility(View.VISIBLE);
                    signIn.setText("打卡");
                }
            }
        });
        taskHeader.setText(R.string.home_task_text);
        toolHeader.setText(R.string.home_tool_text);
        noticeHeader.setText(R.string.home_notice_text);
        // initPicList has side effects: for users with revenue or visitor rights it also starts
        // those requests, before their views are configured further down.
        initStatisticsData(initPicList());
        initToolView();
        getNumUnfinishedTasksSoFar();
        if (appBarLayout != null) {
            // Reads the app bar height after the first layout pass, when getHeight is no longer 0.
            // The listener then removes itself so the value is captured exactly once.
            appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    initHeight = appBarLayout.getHeight();
                    appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        // From here on every collapse or expand step calls onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);
        appDriver.setOnClickListener(this);
        appRepair.setOnClickListener(this);
        appPatrol.setOnClickListener(this);
        appCustomer.setOnClickListener(this);
        scanImage.setOnClickListener(this);
        taskContent.setOnClickListener(this);
        signIn.setOnClickListener(this);
        mapBtn.setOnClickListener(this);


        // Location only starts when every requested permission is granted and a network is
        // available. With permission but no network nothing happens and no toast is shown, so
        // weather and the sign-in location stay empty until a later initLocationOption call.
        XXPermissions.with(getActivity()).permission("android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (!isAll) {
                            YHToastUtil.YIHOMEToast(context, "未授权无法获取定位数据");
                        } else if (DensityUtil.isNetworkAvailable(getContext())) {
                            initLocationOption();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        YHToastUtil.YIHOMEToast(context, "未授权无法获取定位数据");
                    }
                });

        // Starts with no data; initPassflowData fills it with the same models as the pie chart.
        pieChartAdapter = new HomePieChartAdapter(R.layout.item_home_pie_chart, null);
        DensityUtil.setRecyclerAdapter(context, pieChartRecycler, pieChartAdapter, 1, null);


        // 获取当前手机的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics are only logged; nothing here uses them.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Logger.d("当前屏幕 width=" + dm.widthPixels + "px height=" + dm.heightPixels + "px density=" + dm.density + " densityDpi=" + dm.densityDpi + " scaledDensity=" + dm.scaledDensity);
    }


    /**
     * Sets up pull-to-refresh and starts the first news list load, which is the only list request
     * made outside refresh, retry and load-more.
     */
    @Override
    protected void setOtherOper() {
        //下拉刷新
        homepagerRefresh.setEnableLoadMore(false);//是否启用上拉加载功能
        // A damping factor of 0.5 means the header moves half as far as the finger, e.g. a 160px
        // drag shows 80px.
        homepagerRefresh.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        homepagerRefresh.setReboundDuration(300);//回弹动画时长（毫秒）
        // The header shows the time of the last refresh as HH:mm, in the primary tint with white
        // text.
        homepagerRefresh.setRefreshHeader(new ClassicsHeader(context).setTimeFormat(new SimpleDateFormat("更新于 HH:mm")).setPrimaryColor(context.getResources().getColor(R.color.colorPrimary60)).setAccentColor(context.getResources().getColor(R.color.white)));//传入：下拉刷新 控件
        // A refresh fires only once the visible pull reaches this 80dp header height.
        homepagerRefresh.setHeaderHeight(80.0f);//Header标准高度（显示下拉高度>=标准高度 触发刷新）
        homepagerRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // A refresh notifies the host, then reloads the news list from offset 0 and the
                // task count. Revenue, passenger flow and weather are not requested again here.
                mListener.onFragmentInteraction();
                mCurrentCounter = 0;
                getSituationByTimePeriod(0);
                getNumUnfinishedTasksSoFar();
            }
        });

        // Passes page 0, so the result replaces the adapter's data, swapping out the loading view
        // set in setDynamicsAdapter.
        getSituationByTimePeriod(0);//设置默认情况
    }


    /**
     * Requests today's passenger-flow statistics and hands a successful result to
     * initPassflowData. An unsuccessful result or a parse exception changes nothing on screen; the
     * exception is only printed.
     */
    private void getPassflowData(){
        mapParam.clear();
        mapParam.put("date", untilTime);//时间	如 2019-01-01
        // The URL is built immediately from mapParam, so later clears of the shared map by other
        // requests cannot alter this request.
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/appDataStatistics/getTouristData", mapParam);
        Log.d("hp", "获取今日客流数据: " + url);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Logger.d("获取今日客流数据---" + response);
                try {
                    PassflowStat result = YHResponse.getResult(context, response, PassflowStat.class);
                    if (result.isSuccess()) {
                        initPassflowData(result.getData());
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

    /**
     * Renders team/individual percentages, the total and a pie of tourist sources. The
     * passenger-flow section is made visible only here.
     */
    private void initPassflowData(PassflowStat.DataBean data){
        int ticketNum = data.getTodaySaleTicketNum();
        // A zero or negative ticket count returns before any division, leaving the previous
        // figures and the section's visibility untouched.
        if (ticketNum<=0){
            return;
        }
        pieModelList.clear();
        // The percentage is the share of ticketNum to two decimals. For example, 30 team tickets
        // out of 120 gives 30/120*100 = 25.00, shown as "团队:25.00%(30人)".
        mTeamSum.setText("团队:"+String.format("%.2f",( data.getTeamTicketNum()/(float)ticketNum)*100)+"%("  + data.getTeamTicketNum() + "人)");
        mIndivualSum.setText("散客:"+String.format("%.2f",( data.getSingleTicketNum()/(float)ticketNum)*100)+"%(" + data.getSingleTicketNum() + "人)");
        mPieChartTotal.setText(""+ticketNum);
        //源数据可能会大于5个，要对大于5个的数据做处理。
        int otherNum=0;
        // Only the first five sources get their own slice; every source from index 5 on is added
        // into otherNum. With seven sources of 40, 30, 20, 10, 5, 3 and 2 people out of 110, the
        // last two form a 5-person slice worth 5/110 of the pie.
        for ( int i=0;i < data.getTouristSource().size();i++) {
            PassflowStat.DataBean.TouristSourceBean item = data.getTouristSource().get(i);
            if (i<5){
                pieModelList.add(new PieModel(ContextCompat.getColor(context, colors[i])
                        ,(float)item.getPeopleNum()/ (float)ticketNum
                        , item.getPlaceName(),item.getPeopleNum()));
            }else {
                otherNum += item.getPeopleNum();
            }
        }
        // The remainder slice appears only when at least one extra source has people in it.
        if (otherNum > 0){
            pieModelList.add(new PieModel(ContextCompat.getColor(context, colors[5])
                    ,(float)otherNum/ (float)ticketNum
                    , "其他",otherNum));
        }
        // The chart and the legend share pieModelList, so both show the same slices in the same
        // order.
        pieChartView.setData(pieModelList);
        pieChartView.startAnima();
        pieChartAdapter.setNewData(pieModelList);
        mPassflowContent.setVisibility(View.VISIBLE);
    }

    /**
     * Requests today's revenue figures and passes the today-income part of a successful result to
     * initRevenueData. Failures and parse exceptions leave the revenue section as it was.
     */
    private void getRevenueData(){
        mapParam.clear();
        mapParam.put("date", untilTime);//时间	如 2019-01-01
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/appDataStatistics/getTakingData", mapParam);
        Log.d("hp", "获取今日营收数据: " + url);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Logger.d("获取今日营收数据---" + response);
                try {
                    RevenueStat result = YHResponse.getResult(context, response, RevenueStat.class);
                    if (result.isSuccess()) {
                        initRevenueData(result.getData().getTodayIncome());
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

    /**
     * Writes each revenue figure as its string form and only then reveals the revenue section, so
     * the section stays hidden until one successful response arrives.
     */
    private void initRevenueData(RevenueStat.DataBean.TodayIncomeBean data){
        mRevenueTotle.setText(""+data.getTotal());
        mTicketSum.setText(""+data.getTicket());
        mRestaurantSum.setText(""+data.getRestaurant());
        mHotelSum.setText(""+data.getHotel());
        mParkSum.setText(""+data.getPark());
        mRevenueContent.setVisibility(View.VISIBLE);
    }

    /**
     * Handles taps on the tool shortcuts, map, scan icon, task count and sign-in button registered
     * in setViewOper; any other id falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appCustomer:
                // The customer-service shortcut only shows a toast; it opens no screen.
                toolsUtil.showToast(getContext(), "客服", "被点击");
                break;
            case R.id.appDriver:
                startAct(DriverActivity.class);
                break;
            case R.id.appPatrol:
                startAct(PatrolActivity.class);
                break;
            case R.id.appRepair:
                startAct(RepairActivity.class);
                break;
            case R.id.mapView:
                startAct(MapActivity.class);
                break;
            case R.id.scanImage: {
                // Scanning needs both storage and camera; ScanAct starts only when all requested
                // permissions are granted.
                XXPermissions.with(getActivity())
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.CAMERA")
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                Logger.d("是否有权限：" + permissionHelper.checkPermissions("Permission.WRITE_EXTERNAL_STORAGE",
                                        "Permission.CAMERA"));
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
                                // quick marks a permanent denial, in which case the app's
                                // permission settings page is opened so the user can grant access
                                // by hand.
                                if (quick) {
                                    YHToastUtil.YIHOMEToast(context, "被永久拒绝授权，请手动授予存储和拍照权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context, denied);
                                } else {
                                    YHToastUtil.YIHOMEToast(context, "获取存储和拍照权限失败");
                                }
                            }
                        });
            }
            break;
            case R.id.taskNub:
                startAct(TaskActivity.class);
                break;
            case R.id.taskSignin:
                // Once signed in, a tap only shows a toast and never sends a second request.
                if (isSignIn) {
                    YHToastUtil.YIHOMEToast(context, "今日已打卡");
                    return;
                }
                // Sign-in sends the address of the stored fix, so it needs one. Without it, the
                // location client is started again and the user has to tap once more after a fix
                // has arrived.
                if (ZJConstant.globalLocation != null) {
                    postSign();
                } else {
                    YHToastUtil.YIHOMEToast(context, "获取位置信息失败，请稍后重试");
                    initLocationOption();
                }
                break;

        }
    }

    /**
     * The first call with a laid-out addressName computes the scale ratios from initHeight and the
     * toolbar height.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //控制下拉刷新组件的消失和显示
        float toHeight = getResources().getDimension(R.dimen.tool_bar_height);
        // While addressName still reports height 0, the ratios are recomputed on every offset
        // change. The first non-zero height stops that.
        if (mSelfHeight == 0) {
            mSelfHeight = addressName.getHeight();
            mAddressScaleY = getRatioScaleY(addressName, toHeight, initHeight);
            mNoticeScaleY = getRatioScaleY(noticeImage, toHeight, initHeight);
            mNoticeScaleX = noticeImage.getWidth() / 5f / (initHeight - toHeight);
            mScanScaleY = getRatioScaleY(scanImage, toHeight, initHeight);
            mScanScaleX = scanImage.getWidth() / 5f / (initHeight - toHeight);
        }
        // Refresh is enabled only at offset 0, i.e. the app bar fully expanded. A downward drag on
        // a collapsed bar therefore expands the bar instead of starting a refresh.
        homepagerRefresh.setEnableRefresh(verticalOffset == 0);
    }

    /**
     * Shows the temperature and a weather icon and label for the climate code.
     */
    public void initWeather(WeatherInfoBean.DataBean data,boolean isFahrenheit){
        // A non-numeric temperature throws NumberFormatException. On the weather response path
        // that is caught by the caller's try block, so nothing is shown.
        float t =Float.valueOf(data.getTemperature());
        if (isFahrenheit){
            // Converted with t*9/5+32, evaluated as a float before the string is appended. For
            // example, 20 gives 68.0 and shows "68.0°".
            temperatureTextView.setText(t * 9 / 5 + 32 + "°");
        }else {
            temperatureTextView.setText(t + "℃");
        }
        temperatureImage.setVisibility(View.VISIBLE);
        // Any code outside 1 to 12 falls back to the same icon and text as code 2.
        switch (data.getClimateType()) {
            //1=晴天，2=阴天，3=多云，4=小雨，5=大雨，6=雷阵雨，7=大雾，8=小雪，9=大雪，10=雨夹雪，11=沙尘暴，12=霾。
            case 1:
                weatherImage.setImageResource(R.mipmap.fine);
                weatherTextView.setText("晴天");
                break;
            case 2:
                weatherImage.setImageResource(R.mipmap.overcast);
                weatherTextView.setText("阴天");
                break;
            case 3:
                weatherImage.setImageResource(R.mipmap.cloudy);
                weatherTextView.setText("多云");
                break;
            case 4:
                weatherImage.setImageResource(R.mipmap.lightrain);
                weatherTextView.setText("小雨");
                break;
            case 5:
                weatherImage.setImageResource(R.mipmap.heavyrain);
                weatherTextView.setText("大雨");
                break;
            case 6:
                weatherImage.setImageResource(R.mipmap.thunder);
                weatherTextView.setText("雷阵雨");
                break;
            case 7:
                weatherImage.setImageResource(R.mipmap.dense_fog);
                weatherTextView.setText("大雾");
                break;
            case 8:
                weatherImage.setImageResource(R.mipmap.lightsnow);
                weatherTextView.setText("小雪");
                break;
            case 9:
                weatherImage.setImageResource(R.mipmap.heavysnow);
                weatherTextView.setText("大雪");
                break;
            case 10:
                weatherImage.setImageResource(R.mipmap.sleet);
                weatherTextView.setText("雨夹雪");
                break;
            case 11:
                weatherImage.setImageResource(R.mipmap.sand_storm);
                weatherTextView.setText("沙尘暴");
                break;
            case 12:
                weatherImage.setImageResource(R.mipmap.haze);
                weatherTextView.setText("霾");
                break;
            default:
                weatherImage.setImageResource(R.mipmap.overcast);
                weatherTextView.setText("阴天");
                break;
        }
        weatherImage.setVisibility(View.VISIBLE);
    }

    /**
     * Sets fixed city and place labels, then asks for weather with an empty parameter map. A
     * successful result is always shown in Celsius.
     */
    public void queryWeatherByLocation(String province, String city, String district, double latitude, double longitude){
        cityName.setText("六盘水");
        addressName.setText("梅花山");
        mapParam.clear();
        // mapParam is cleared and not refilled, so the request carries no query parameters.
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/weather/weather", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }



            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("hp", "天气信息---" + response);
                try {
                    WeatherInfoBean result = YHResponse.getResult(context, response, WeatherInfoBean.class);
                    if (result.isSuccess()) {
                        initWeather(result.getData(),false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        });
    }

    /**
     * Fetches the current user's unfinished task count, stores it in ZJConstant.unFinishedTaskNum
     * and shows it with the number highlighted. Called on setup and on every pull-to-refresh.
     */
    public void getNumUnfinishedTasksSoFar(){
        mapParam.clear();
        mapParam.put("userId", ZJConstant.UserId);
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getNumUnfinishedTasksSoFar", mapParam);
        Log.d("hp", "getNumUnfinishedTasksSoFar: " + url);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("hp", "获取指定用户当前尚未完成的任务数量: " + response);
                try {
                    UnFinishedTaskNumBean result = YHResponse.getResult(context, response, UnFinishedTaskNumBean.class);
                    if (result.isSuccess()) {
                        ZJConstant.unFinishedTaskNum = result.getData();

                        taskContent.setText(" " + ZJConstant.unFinishedTaskNum + " 个未完成任务");
                        // The highlight starts at 1, after the leading space, and its end grows
                        // with the number of digits: 7 gives an end of 2, 42 gives 4, and 150 or
                        // more gives 5.
                        int highlightEnd = 2;
                        if (ZJConstant.unFinishedTaskNum > 9) {
                            highlightEnd = 4;
                        }
                        if (ZJConstant.unFinishedTaskNum > 99) {
                            highlightEnd = 5;
                        }
                        toolsUtil.setTextSC(getContext(), taskContent, 1, highlightEnd, R.color.taskTextNubColor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Shows each tool shortcut the user has rights to. When none is allowed, the whole tool block
     * and its header are removed from the layout.
     */
    public void initToolView() {
        boolean noToolShown = true;
        if (MHScontrolAuthority.Authority_RepairHandle) {
            appRepair.setVisibility(View.VISIBLE);
            noToolShown = false;
        } else {
            // INVISIBLE keeps the slot's space, so the remaining shortcuts stay in their usual
            // positions.
            appRepair.setVisibility(View.INVISIBLE);
        }
        if (MHScontrolAuthority.Authority_PatrolInfo) {
            appPatrol.setVisibility(View.VISIBLE);
            noToolShown = false;
        } else {
            appPatrol.setVisibility(View.INVISIBLE);
        }
        if (MHScontrolAuthority.Authority_DriverInfo) {
            appDriver.setVisibility(View.VISIBLE);
            noToolShown = false;
        } else {
            appDriver.setVisibility(View.INVISIBLE);
        }
        if (noToolShown) {
            appView.setVisibility(View.GONE);
            toolHeader.setVisibility(View.GONE);
        } else {
            appView.setVisibility(View.VISIBLE);
            toolHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the view's travel per pixel of app bar collapse. toY centres the view in the
     * collapsed toolbar, and the offset is divided by the collapse distance. Example: y 100, view
     * height 20, toHeight 56, fromHeight 256 gives toY 18, then 100-18-66 = 16, then 16/200 =
     * 0.08.
     */
    public float getRatioScaleY(View view, float toHeight, float fromHeight) {
        float viewY = view.getY();
        float toY = (toHeight - view.getHeight()) / 2f;
        float scaleY = viewY - toY - 66;
        return scaleY / (fromHeight - toHeight);
    }

    /**
     * Builds the statistics entries in a fixed order, one per granted right, and each entry's name
     * later picks its click action. Revenue and visitor rights also start their data requests
     * here, before the entry is added.
     */
    public List<ItemFunctionBean> initPicList() {
        List<ItemFunctionBean> list = new ArrayList<>();
        //首页统计权限分配
        if (MHScontrolAuthority.Authority_ViewCamera) {//查看监控
            ItemFunctionBean bean = new ItemFunctionBean();
            bean.setImage(R.drawable.monitor_selector);
            bean.setName("查看监控");
            list.add(bean);
        }
        if (MHScontrolAuthority.Authority_ViewRevenue) {//营收统计
            getRevenueData();
            ItemFunctionBean bean = new ItemFunctionBean();
            bean.setImage(R.drawable.revenue_selector);
            bean.setName("营收统计");
            list.add(bean);
        }
        if (MHScontrolAuthority.Authority_ViewTicketIncomeStat) {//门票统计
            ItemFunctionBean bean = new ItemFunctionBean();
            bean.setImage(R.drawable.ticket_selector);
            bean.setName("门票统计");
            list.add(bean);
        }
        if (MHScontrolAuthority.Authority_ViewVisitorStat) {//客流统计
            getPassflowData();
            ItemFunctionBean bean = new ItemFunctionBean();
            bean.setImage(R.drawable.visitor_selector);
            bean.setName("客流统计");
            list.add(bean);
        }
        if (MHScontrolAuthority.Authority_ViewCarStat) {//车流统计
            ItemFunctionBean bean = new ItemFunctionBean();
            bean.setImage(R.drawable.carstat_selector);
            bean.setName("车流统计");
            list.add(bean);
        }
        if (MHScontrolAuthority.Authority_ViewParkingLotStat) {//停车统计
            ItemFunctionBean bean = new ItemFunctionBean();
            bean.setImage(R.drawable.parking_selector);
            bean.setName("停车统计");
            list.add(bean);
        }
        if (MHScontrolAuthority.Authority_ViewEditorialStat) {//舆情统计
            ItemFunctionBean bean = new ItemFunctionBean();
            bean.setImage(R.drawable.editorial_selector);
            bean.setName("舆情统计");
            list.add(bean);
        }
        if (MHScontrolAuthority.Authority_DriverInfo) {//司机
            ItemFunctionBean bean = new ItemFunctionBean();
            bean.setImage(R.drawable.driver_selector);
            bean.setName("司机");
            list.add(bean);
        }
        if (MHScontrolAuthority.Authority_RepairHandle) {//维修
            ItemFunctionBean bean = new ItemFunctionBean();
            bean.setImage(R.drawable.repair_selector);
            bean.setName("维修");
            list.add(bean);
        }
        if (MHScontrolAuthority.Authority_PatrolInfo) {//巡逻
            ItemFunctionBean bean = new ItemFunctionBean();
            bean.setImage(R.drawable.patrol_selector);
            bean.setName("巡逻");
            list.add(bean);
        }
        return list;
    }

    /**
     * Puts the entries into the view pager, routes item taps by entry name, and adds one indicator
     * dot per pager page under pointView.
     */
    public void initStatisticsData(List<ItemFunctionBean> list) {
        homeViewPagerAdapter = new HomeViewPagerAdapter(getContext(), list);
        viewPager.setAdapter(homeViewPagerAdapter);
        homeViewPagerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(context, StatisticActivity.class);
                // The case labels must match the names set in initPicList exactly. A name with no
                // matching case builds the intent but starts nothing.
                switch (list.get(position).getName()) {
                    case "营收统计":
                        intent.putExtra("type", "营收统计");
                        intent.putExtra("url", "https://h5.example/h5/MarketingStatistics.html");
                        startActivity(intent);
                        break;
                    case "停车统计":
                        intent.putExtra("type", "停车统计");
                        intent.putExtra("url", "https://h5.example/h5/ParkingStatistics.html");
                        startActivity(intent);
                        break;
                    case "车流统计":
                        intent.putExtra("url", "https://h5.example/h5/VehicleSatistics.html");
                        intent.putExtra("type", "车流统计");
                        startActivity(intent);
                        break;
                    case "舆情统计":
                        intent.putExtra("type", "舆情统计");
                        intent.putExtra("url", "https://h5.example/h5/PublicOpinionStatistics.html");
                        startActivity(intent);
                        break;
                    case "客流统计":
                        intent.putExtra("type", "客流统计");
                        intent.putExtra("url", "https://h5.example/h5/TouristStatistics.html");
                        startActivity(intent);
                        break;
                    case "门票统计":
                        intent.putExtra("type", "门票统计");
                        intent.putExtra("url", "https://h5.example/h5/TicketStatistics.html");
                        startActivity(intent);
                        break;
                    case "司机":
                        startAct(DriverActivity.class);
                        break;
                    case "巡逻":
                        startAct(PatrolActivity.class);
                        break;
                    case "维修":
                        startAct(RepairActivity.class);
                        break;
                    case "查看监控":
                        // Monitoring opens the map screen in camera mode, not the statistics
                        // screen.
                        Intent i = new Intent(getActivity(), MapActivity.class);
                        i.putExtra("type", "camera");
                        startActivity(i);
                        break;
                }

            }

            @Override
            public void onClick(int position, int coor) {

            }

            @Override
            public void onBtnClick(int position) {

            }

            @Override
            public void onBtnClick(int position, int coor) {

            }
        });
        // The dot count follows the adapter's page count, not the number of entries.
        imageViews = new ImageView[homeViewPagerAdapter.getCount()];
        for (int i = 0; i < imageViews.length; i++) {
            ImageView mImageView = new ImageView(context);
            // Sizes and padding are raw pixels, so the dots look smaller on denser screens.
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(25, 25));
            mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mImageView.setPadding(20, 0, 20, 0);
            imageViews[i] = mImageView;
            if (i == 0) {
                //默认选中第一张图片
                imageViews[i].setImageResource(R.mipmap.vp_selected);
            } else {
                imageViews[i].setImageResource(R.mipmap.vp_uselecte);
            }
            //将小圆点layout添加到数组中
            pointView.addView(imageViews[i]);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Whatever the loop order, the result is that dot i ends up selected and every
                // other dot unselected.
                for (int j = 0; j < imageViews.length; j++) {
                    imageViews[i].setImageResource(R.mipmap.vp_selected);
                    if (i != j) {
                        imageViews[j].setImageResource(R.mipmap.vp_uselecte);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Loads unread situation items. page 0 replaces the list and page 2 appends to it; any other
     * value updates the paging state but neither replaces nor appends data.
     */
    public void getSituationByTimePeriod(int page) {
        mapParam.clear();
        mapParam.put("expectedItemTypes", expectedItemTypes);
        mapParam.put("userId", ZJConstant.UserId);
        mapParam.put("unreadOnlyFlag", unreadOnlyFlag + "");
        mapParam.put("fromTime", fromTime);
        // Recomputed per call, unlike untilTime, so a reload picks up items up to the current
        // time.
        mapParam.put("untilTime", toolsUtil.getTodayOfTime());
        mapParam.put("maxNum", pageSize + "");
        // Sends the count already loaded, so a load-more asks for the items after those shown.
        mapParam.put("limit", mCurrentCounter + "");
        mapParam.put("timeOrderPriority", timeOrderPriority + "");
        mapParam.put("typeOrderPriority", typeOrderPriority + "");
        mapParam.put("timeOrderNewestFirst", timeOrderNewestFirst + "");

        // The user's assign and view rights are sent as "true" or "false" to choose which task and
        // event groups the server includes.
        mapParam.put("unassignedRepairTasks", MHScontrolAuthority.Authority_RepairAssign + "");//未分派维修任务    维修任务派遣 权限
        mapParam.put("unassignedEventTasks", MHScontrolAuthority.Authority_EventAssign + "");//未分派的事件     事件分派
        mapParam.put("allUnfinishedRepairTasks", MHScontrolAuthority.Authority_RepairInfo + "");//所有未完成的维修任务    查看维修工单
        mapParam.put("allUnfinishedEventTasks", MHScontrolAuthority.Authority_EventInfo + "");//所有未完成的事件    事件上报接口详情

        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getSituationByTimePeriod", mapParam);
        Log.d("hp", "景区动态: " + url);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                // The base callback's pre-request handling runs only for first-page loads, not for
                // load-more requests.
                if (page == 0) {
                    super.onBefore(request);
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Logger.d("消息列表---" + response);
                try {
                    HomeUnreadNewsBean result = YHResponse.getResult(context, response, HomeUnreadNewsBean.class);
                    // Ends any pull-to-refresh in progress with the request's success state before
                    // the list is updated.
                    homepagerRefresh.finishRefresh(result.isSuccess());
                    if (result.isSuccess()) {
                        //请求成功
                        if ((result.getData().getItems() != null) && (!result.getData().getItems().isEmpty())) {
                            if (page == 0) {
                                dynamicsQuickAdapter.setNewData(result.getData().getItems());
                            } else if (page == 2) {
                                dynamicsQuickAdapter.addData(result.getData().getItems());
                            }
                            // A batch smaller than pageSize marks the end. For example, 13 items
                            // allows more loading, while 9 ends paging.
                            if (result.getData().getItems().size() < pageSize) {
                                dynamicsQuickAdapter.loadMoreEnd();
                            } else {
                                //还有更多数据
                                dynamicsQuickAdapter.loadMoreComplete();
                            }
                        } else if (page != 0) {
                            // An empty load-more batch only ends paging; the items already shown
                            // stay.
                            dynamicsQuickAdapter.loadMoreEnd();
                        } else {
                            // An empty first page shows notDataView and clears any previous items.
                            dynamicsQuickAdapter.setEmptyView(notDataView);
                            dynamicsQuickAdapter.loadMoreEnd();
                            dynamicsQuickAdapter.setNewData(null);
                        }
                        // Recounted from the adapter, so the next load-more offset matches what is
                        // actually displayed.
                        mCurrentCounter = dynamicsQuickAdapter.getData().size();
                    } else {
                        //请求失败
                        YHToastUtil.YIHOMEToast(context, result.getMsg());
                        //设置加载失败界面
                        dynamicsQuickAdapter.loadMoreFail();
                        // On failure the adapter shows the retry view, whose tap handler reloads
                        // from offset 0.
                        dynamicsQuickAdapter.setEmptyView(errorView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network error marks load-more as failed, shows the retry view and ends any
                // refresh in progress.
                super.onError(request, e);

                //请求异常，设置加载失败界面
                dynamicsQuickAdapter.loadMoreFail();
                dynamicsQuickAdapter.setEmptyView(errorView);
                homepagerRefresh.finishRefresh(false);
            }
        });
    }

    /**
     * Creates the vertical news list. It shows a loading view until the first response and wires
     * item-child taps and the load-more trigger.
     */
    public void setDynamicsAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        noticeRecyclerView.setLayoutManager(layoutManager);
        dynamicsQuickAdapter = new DynamicsQuickAdapter(R.layout.dynamics_recycler_item, null);
        // The loading view is the empty view until getSituationByTimePeriod replaces it with the
        // no-data or error view.
        dynamicsQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) noticeRecyclerView.getParent());
        noticeRecyclerView.setAdapter(dynamicsQuickAdapter);
        dynamicsQuickAdapter.setLoadMoreView(new NewsLoadMoreView());
        //通知列表item子View点击事件
        dynamicsQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Opens the item's details and then marks it read at its position, through the adapter
            // that the callback passes in.
            ItemNewsBean newsItem = (ItemNewsBean) adapter.getItem(position);
            toolsUtil.setItemJumpDetails(context, newsItem);
            toolsUtil.setAlreadyRead(context, adapter, newsItem.getHostId(), position);
        });
        dynamicsQuickAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        dynamicsQuickAdapter.isFirstOnly(true);
        dynamicsQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 300 ms, then requests page 2, which appends to the existing items.
                noticeRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSituationByTimePeriod(2);
                    }
                }, 300);
            }
        }, noticeRecyclerView);

        // If the first page does not fill the screen, the load-more footer stays off.
        dynamicsQuickAdapter.disableLoadMoreIfNotFullPage();
        // A load-more starts when the list is one item from its end.
        dynamicsQuickAdapter.setPreLoadNumber(1);
    }

    /**
     * Starts a location request with address lookup. The first GPS, network or offline fix stops
     * the client, is stored and triggers the weather query.
     */
    private void initLocationOption() {
        locationClient = new LocationClient(getContext());//创建LocationClient对象
        LocationClientOption option = new LocationClientOption();
        myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);//注册监听函数


        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates come back as BD-09 latitude and longitude.
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single location rather than periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(false);
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(false);//可选，是否需要位置描述信息，默认为不需要，即参数为false
        option.setIsNeedLocationPoiList(false);//可选，是否需要周边POI信息，默认为不需要，即参数为false
        option.SetIgnoreCacheException(false);//可选，是否收集Crash信息，默认收集
        option.setOpenGps(true);//可选，默认false，设置是否使用gps
        option.setIsNeedAltitude(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Accepts only GPS, network or offline results as a usable fix. Criteria failures are logged,
     * and other results are ignored, which leaves the client running.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息
            //更多结果信息获取说明，请参照类参考中BDLocation类中的说明

            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
            float radius = location.getRadius();    //获取定位精度，默认值为0.0f
            String coorType = location.getCoorType();
            //获取经纬度坐标类型，以LocationClientOption中设置过的经纬度类型为准
            int errorCode = location.getLocType();
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            boolean hasLocationFix = false;
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                // GPS定位结果
                location.getSpeed();    // 单位：公里每小时
                location.getSatelliteNumber();    // 获取卫星数
                location.getAltitude();    // 获取海拔高度信息，单位米
                location.getDirection();    // 获取方向信息，单位度
                Log.d("hp", "获取海拔: " + location.getAltitude());
                hasLocationFix=true;
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                // 网络定位结果
                location.getOperators();    //获取运营商信息
                Log.d("hp", "运营商: " + location.getOperators());
                hasLocationFix=true;
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                // 离线定位结果
                hasLocationFix=true;
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                Log.d("hp", "定位失败: " + location.getLocTypeDescription());
            }

            // Stops the client first so no further results arrive, then stores the fix for sign-in
            // and requests the weather.
            if (hasLocationFix==true){
                locationClient.stop();
                ZJConstant.globalLocation = location;
                queryWeatherByLocation(location.getProvince(), location.getCity(), location.getDistrict(), location.getLatitude(), location.getLongitude());
            }

            Log.d("hp", "=====================================================================");
            Log.d("hp", "loaction--------->" + JSON.toJSONString(location));
        }

    }

    /**
     * Sends a sign-in record with the current time and the fix's address, and switches the button
     * to signed-in when the server accepts it.
     */
    private void postSign() {
        mapParam.clear();
        mapParam.put("userId", ZJConstant.UserId);
        // The sign-in time uses the device clock, formatted like 2019-01-01 08:30:00.
        mapParam.put("SignInTime", DensityUtil.getCurDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        // The address is available because initLocationOption asks for it with
        // setIsNeedAddress(true). ZJConstant.globalLocation must be set before this call, which
        // onClick checks.
        mapParam.put("location", ZJConstant.globalLocation.getAddrStr());
        mapParam.put("remark", "");//备注
        mapParam.put("isEnable", "true");//是否启用
        String url = "http://203.0.113.10:9000/itmp/sys/signInRecord/signInRecordOne";
        YHHttpFrameExtend.okHttpPostAsyn(context, url, mapParam, new YHResultCallback<String>(context) {
            // The base class's pre-request handling is skipped for sign-in.
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.d("gzf", "签到---" + response);
                    BaseInfo result = YHResponse.getResult(context, response, BaseInfo.class);
                    if (result.isSuccess()) {
                        ZJConstant.isSign = 1;
                        YHToastUtil.YIHOMEToast(context, "打卡成功");
                        signIn.setText("已打卡");
                        signImg.setVisibility(View.VISIBLE);
                        isSignIn = true;
                    } else {
                        // A failure with code "1402" is treated like success: the state is updated
                        // and the server's message is shown. Any other failure changes nothing and
                        // shows nothing.
                        if ("1402".equals(result.getCode())) {
                            ZJConstant.isSign = 1;
                            isSignIn = true;
                            signIn.setText("已打卡");
                            signImg.setVisibility(View.VISIBLE);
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
     * On API 21 and above, starts cls with a shared-element transition from view under
     * transitionName; older systems fall back to a plain start.
     */
    public void startAct(Class<?> cls, View view, String transitionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(getContext(), cls);
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, transitionName);
            startActivity(intent, options.toBundle());
        } else {
            startAct(cls);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener. Any other context throws
        // at attach time, before setViewOper uses mListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends any refresh in progress so the header is not left spinning while the fragment is
        // paused.
        if (homepagerRefresh != null) {
            homepagerRefresh.finishRefresh();
        }
    }
}
