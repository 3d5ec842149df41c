/*
 * Shows installed devices of one chosen type in two views: as clustered markers on a Baidu map,
 * and as a grouped, expandable list in a sliding-up panel, with four status counters above them.
 * setOtherOper builds the map and cluster manager, then calls initIndicator, which selects the
 * second type title and calls loadDeviceType. That method starts a list request and a statistics
 * request for the type, or uses fixed JSON for some types. List results go through
 * setDeviceInfoList into the adapter and, through setView, onto the map. The static mChoiceType
 * decides the loaded type, the marker icons, the panel widgets and the detail dialog. Taps on a
 * marker, a cluster or a list row lead to showDeviceDialog, which either starts camera playback
 * with the inherited player state or fills a detail dialog for the type.
 */
package com.evrobex.mhs2.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.android.business.exception.BusinessException;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evrobex.R;
import com.evrobex.activity.EventManageAct;
import com.evrobex.activity.MainActivity;
import com.evrobex.activity.ParkingAct;
import com.evrobex.activity.WebAllAct;
import com.evrobex.base.BaseMonitor;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.mhs2.adapter.DialogDetailQuickAdapter;
import com.evrobex.mhs2.adapter.DialogListQuickAdapter;
import com.evrobex.mhs2.adapter.DialogRecycleQuickAdapter;
import com.evrobex.mhs2.adapter.ExpandableItem.Level0Item;
import com.evrobex.mhs2.adapter.MapExpandableItemAdapter;
import com.evrobex.mhs2.bean.ItemSmartBoxBean;
import com.evrobex.mhs2.custom.view.DeviceEmptyView;
import com.evrobex.mhs2.custom.view.DeviceErrorView;
import com.evrobex.mhs2.modle.DeviceDataBean;
import com.evrobex.mhs2.modle.DeviceInfoBean;
import com.evrobex.mhs2.modle.GeoAreaInfoBean;
import com.evrobex.mhs2.modle.ItemDetailBean;
import com.evrobex.mhs2.modle.ItemDevicesBean;
import com.evrobex.mhs2.modle.MapStatisticsBean;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.tool.DensityUtil;
import com.evrobex.util.YHToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import okhttp3.Request;

public class MapActivity extends BaseMonitor implements TabLayout.OnTabSelectedListener {
    /**
     * Camera state for the map, built twice in setOtherOper: first centred on the ZJConstant
     * coordinates at zoom 8, then at zoom 15 once the map reports it has loaded.
     */
    private MapStatus mMapStatus;
    private SlidingUpPanelLayout slidinglayout;
    private Group monitor;
    private TabLayout optiontab;
    private TextView total_num;
    private TextView normal_num;
    private TextView abnormal_num;
    private TextView off_num;
    private TextView abnormal_text;
    private DeviceEmptyView notDataView;
    private DeviceErrorView errorView; //网络异常
    private LinearLayout mapbtn;
    private ImageView mapbtnimg;
    private TextView mapbtntext;
    /**
     * True while the panel is collapsed and the map is in front. The mapbtn click flips it, and
     * showDeviceDialog reads it to choose between popup playback and the embedded play window for
     * cameras.
     */
    private boolean isSpread = true;
    private ImageView mapCancel;
    private ImageView monitorHiden;
    private SmartRefreshLayout mapRefresh;
    /**
     * Registered as both the map-status and marker-click listener, so it re-clusters on pan or
     * zoom and routes marker taps to the cluster and item listeners. setView replaces its items on
     * every successful load.
     */
    public ClusterManager<MyMapItem> mClusterManager;
    /**
     * Attached to the type indicator. handlePageSelected on it moves the selected highlight
     * between the type titles.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Titles of the type indicator, in display order. initIndicator starts on index 1, so
     * reordering the list changes which type loads first.
     */
    private List<String> mDeviceTypeList = new ArrayList<>();
    /**
     * Static, so the value outlives this activity and is shared across instances until
     * initIndicator overwrites it. Every switch in this class compares against these exact Chinese
     * titles, so a title added here needs a matching case in loadDeviceType, setDeviceInfoList,
     * MyMapItem.getBitmapDescriptor and showDeviceDialog.
     */
    private static String mChoiceType = "设备杆";
    private RecyclerView mExpandList;
    private MapExpandableItemAdapter mAdapter;
    /**
     * Built on first use in showDeviceListDialog and then reused; its custom view is re-bound with
     * a new adapter on every show.
     */
    private MaterialDialog mDeviceListDialog;
    /**
     * Single detail dialog reused for every non-camera device. showDeviceDialog resets all
     * optional widgets to GONE before filling it, so a field shown for one type does not stay
     * visible for the next.
     */
    private MaterialDialog mDeviceDialog;
    private ImageView voiceBroad;
    private LinearLayout expandlistcontent;
    /**
     * Marks that myDialog is the mobile-network confirmation for camera playback. onClick only
     * starts playback on the confirm button when this is true; the network-error dialog in
     * handlerMessage sets it to false, so confirming that one only dismisses it.
     */
    private boolean isDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setLayoutAndInit() {
        setContentView(R.layout.activity_mappager);
    }

    @Override
    protected void initView() {
        super.initView();
        expandlistcontent = findViewById(R.id.expandlistcontent);
        slidinglayout = findViewById(R.id.sliding_layout);
        monitor = findViewById(R.id.monitor);
        monitorHiden = findViewById(R.id.monitor_play_hiden);
        voiceBroad = findViewById(R.id.voice_broad);
        optiontab = findViewById(R.id.option_tab);
        mapbtn = findViewById(R.id.mapbtn);
        mapbtnimg = findViewById(R.id.mapbtnimg);
        mapbtntext = findViewById(R.id.mapbtntext);
        mapCancel = findViewById(R.id.mapcancel);
        mapRefresh = findViewById(R.id.map_refresh);
        total_num = findViewById(R.id.total_num);
        normal_num = findViewById(R.id.normal_num);
        abnormal_num = findViewById(R.id.abnormal_num);
        off_num = findViewById(R.id.off_num);
        abnormal_text = findViewById(R.id.abnormal_title);
        notDataView = new DeviceEmptyView(this);
        errorView = new DeviceErrorView(this);
        mExpandList = findViewById(R.id.expand_test);
        mDeviceIndicator = findViewById(R.id.magic_indicator);
        // Tapping the error view retries the load for whatever type is currently chosen.
        errorView.setOnClickListener(v -> {
            loadDeviceType(mChoiceType);
        });
    }

    @Override
    protected void setViewOper() {
        super.setViewOper();
        mapCancel.setOnClickListener(this);
        mapbtn.setOnClickListener(this);
        // Touch dragging is off, so the panel moves only through the mapbtn toggle or the camera
        // intent below.
        slidinglayout.setTouchEnabled(false);
        voiceBroad.setOnClickListener(this);
        optiontab.setOnClickListener(this);
        // The list adapter has to exist before any load result reaches setDeviceInfoList or
        // setDeviceErrorView, since both call mAdapter directly.
        initDeviceListAdapter();
        // Tabs are added unselected and the listener is attached afterwards, so the explicit
        // select of tab 0 below is the first selection the listener sees and styles tab 0 as
        // active.
        optiontab.addTab(optiontab.newTab().setText("设备"), 0, false);
        optiontab.addTab(optiontab.newTab().setText("停车场"), 1, false);
        optiontab.addTab(optiontab.newTab().setText("热力图"), 2, false);
        optiontab.addTab(optiontab.newTab().setText("维修"), 3, false);
        optiontab.addTab(optiontab.newTab().setText("事件"), 4, false);
        optiontab.addOnTabSelectedListener(this);
        optiontab.getTabAt(0).select();
        //通过camera按钮进入
        if ("camera".equals(getIntent().getStringExtra("type"))) {
            slidinglayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            mapbtnimg.setImageResource(R.mipmap.mapback1);
            mapbtntext.setText("地图");
            isSpread = false;
        }
        // Only pull-down refresh is enabled. Pulling reloads the current type, and the network
        // callbacks end the header animation in onAfter or onError.
        mapRefresh.setEnableRefresh(true);//启用刷新
        mapRefresh.setEnableLoadMore(false);
        mapRefresh.setDragRate(0.5f);//阻尼
        mapRefresh.setReboundDuration(300);//回弹时间
        mapRefresh.setRefreshHeader(new MaterialHeader(context));
        mapRefresh.setHeaderHeight(80);
        mapRefresh.setOnRefreshListener(refreshLayout -> {
            loadDeviceType(mChoiceType);
        });
    }

    @Override
    protected void setOtherOper() {
        // The first animation centres on the ZJConstant coordinates at zoom 8. The status built
        // after the map loads sets only the zoom, 15.
        mMapStatus = new MapStatus.Builder().target(new LatLng(ZJConstant.mLat, ZJConstant.mLon)).zoom(8f).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        mBaiduMap.setOnMapLoadedCallback(() -> {
            mMapStatus = new MapStatus.Builder().zoom(15f).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        });
        mClusterManager = new ClusterManager<>(this, mBaiduMap);
        // Map status changes go straight to the cluster manager so clusters are recomputed on
        // every pan or zoom; marker clicks go through it so both cluster and single-item taps are
        // handled below.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(cluster -> {
            // A cluster tap copies the cluster's items into a list and shows them in a picker
            // dialog. Picking a row then opens the detail for that device.
            showDeviceListDialog(new ArrayList<>(cluster.getItems()));
            return false;
        });
        mClusterManager.setOnClusterItemClickListener(clusterItem -> {
            ItemDevicesBean info = clusterItem.getInfo();
            Logger.d("设备信息：" + JSON.toJSONString(info));
            // The dialog type comes from the current mChoiceType, not from the type stored in the
            // MyMapItem.
            showDeviceDialog(mChoiceType, info);
            return false;
        });
        // Runs last because it triggers the first load, and setView needs mClusterManager to
        // exist.
        initIndicator();
    }

    private void initIndicator() {
        // The list must be filled before the navigator adapter asks for its count and titles.
        initDeviceTypeData();
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDeviceTypeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.indicator_tab_text);
                final TextView mTypeName = commonPagerTitleView.findViewById(R.id.device_type_name);
                // Each title view is bound to its position in mDeviceTypeList; onSelected and
                // onDeselected swap text and background colours to show the active type.
                mTypeName.setText(mDeviceTypeList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        mTypeName.setTextColor(ContextCompat.getColor(context, R.color.white));
                        mTypeName.setBackgroundColor(ContextCompat.getColor(context, R.color.tabgbcolor));
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        mTypeName.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_ness));
                        mTypeName.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }
                });
                commonPagerTitleView.setOnClickListener(v -> {
                    // A tap on the already chosen type does nothing, so reloading the same type is
                    // left to pull-to-refresh and the error view.
                    if (!TextUtils.equals(mDeviceTypeList.get(index), mChoiceType)) {
                        mChoiceType = mDeviceTypeList.get(index);
                        mFragmentContainerHelper.handlePageSelected(index);
                        loadDeviceType(mChoiceType);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline indicator is drawn; selection is shown only by the title colours
                // set above.
                return null;
            }

        });
        mDeviceIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(mDeviceIndicator);
        // Highlights index 1 without animation and makes it the chosen type, "监控", so cameras are
        // the first type loaded.
        mFragmentContainerHelper.handlePageSelected(1, false);
        mChoiceType = mDeviceTypeList.get(1);
        loadDeviceType(mChoiceType);
    }

    private void initDeviceTypeData() {
        mDeviceTypeList.clear();
        mDeviceTypeList.add("设备杆");
        mDeviceTypeList.add("监控");
        mDeviceTypeList.add("WIFI");
        mDeviceTypeList.add("广播");
        mDeviceTypeList.add("报警柱");
        mDeviceTypeList.add("水质检查");
        mDeviceTypeList.add("智能箱");
        mDeviceTypeList.add("售货机");
        mDeviceTypeList.add("火灾检查");
    }

    private void initDeviceListAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mExpandList.setLayoutManager(manager);
        // Starts with no data; setDevicelist later supplies grouped Level0Item entries with
        // ItemDevicesBean children.
        mAdapter = new MapExpandableItemAdapter(null);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The cast assumes the clicked child view belongs to a device row, since both handled
            // ids sit in the child item layout.
            ItemDevicesBean infoBean = (ItemDevicesBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.expand_child_alarm_item:
                    showDeviceDialog(mChoiceType, infoBean);
                    break;
                case R.id.expand_child_alarm_btn:
                    // deviceStatus 2 opens the web repair-report page with the user name, phone
                    // number, user id, an empty string and "true"; status 3 shows a toast saying
                    // voice intercom is not supported; any other status does nothing.
                    switch (infoBean.getDeviceStatus()) {
                        case 2:
                            Intent intent = new Intent(context, WebAllAct.class);
                            String[] stringValues = {ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, "", "true"};
                            intent.putExtra("values", stringValues);
                            intent.putExtra("title", "维修上报");
                            intent.putExtra("url", "https://h5.example/h5/repair_report.html");
                            startActivity(intent);
                            break;
                        case 3:
                            YHToastUtil.YIHOMEToast(context, "暂不支持语言对讲");
                            break;
                    }
                    break;
            }
        });
        mExpandList.setAdapter(mAdapter);
        // Called while the adapter is still empty; each later setNewData supplies the groups
        // shown.
        mAdapter.expandAll();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // dia_sure is the confirm button of the dialogs built with
            // DensityUtil.sureCancelDialog. It resumes playback only when isDialog says the dialog
            // was the mobile-network prompt.
            case R.id.dia_sure:
                myDialog.dismiss();
                if (isDialog) {
                    isOnePlayWin = true;
                    // isWDPlayWin, set in showDeviceDialog, picks the embedded play window when
                    // the list panel was open, and otherwise the popup dialog titled with
                    // nameDialog.
                    if (isWDPlayWin) {
                        initCommonWindow(mPlayWin);
                        setIPPort(mPlayWin);
                    } else {
                        showDialog(nameDialog);
                    }
                }
                break;
            case R.id.mapbtn:
                // Toggles between map and list and updates the button's icon and label. Playback
                // is stopped on both paths, so a video never keeps running behind the switched
                // view.
                if (isSpread) {
                    slidinglayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    mapbtnimg.setImageResource(R.mipmap.mapback1);
                    mapbtntext.setText("地图");
                    isSpread = false;
                } else {
                    slidinglayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    mapbtnimg.setImageResource(R.mipmap.maplist1);
                    mapbtntext.setText("列表");
                    isSpread = true;
                }
                stopAll();
                break;
            case R.id.mapcancel:
                // Closes this screen and then finishes the activities MainActivity's helper
                // tracks, as mFinishAllActivity is called with that class.
                closeAct();
                mFinishAllActivity(MainActivity.class);
                break;
            case R.id.monitor_info_cancel:
                // In full screen the cancel button only returns to portrait. A second press stops
                // playback and hides the play window and its hide control.
                if (isFull) {
                    isFull = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    stopAll();
                    monitor.setVisibility(View.GONE);
                    monitorHiden.setVisibility(View.GONE);
                }
                break;
            case R.id.monitor_info_full:
                // Each press flips isFull and the requested orientation between landscape and
                // portrait.
                if (!isFull) {
                    isFull = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    isFull = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.voice_broad:
                startActivity(new Intent(context, BroadCastActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Loads the list, markers and status counters for one device type. Callers pass the static
     * mChoiceType field. Only the camera branch leaves running playback alone; every
     * other type stops all playback first. A type missing from the switch loads nothing.
     */
    private void loadDeviceType(String deviceType) {
        DeviceDataBean deviceDataBean;
        try {
            //条目数据
            deviceDataBean = JSON.parseObject("{\"code\":1001,\"message\":\"操作成功!\",\"data\":[{\"groupName\":\"龙滑路区域\",\"deviceType\":4,\"itemList\":[{\"deviceId\":\"ff8080817472481101747c56e96f48be\",\"geoAreaCode\":\"lhl00032\",\"latitude\":26.604113,\"longitude\":104.753555,\"name\":\"测试设备\",\"deviceStatus\":1,\"alarmTime\":null,\"offlineTime\":null,\"cameraId\":null}]}]}", DeviceDataBean.class);
        } catch (Exception e) {
            Logger.d("解析出错：" + e);
        }
        // Each network-backed type starts two independent asynchronous requests, one for the
        // grouped list and one for the counters. They may finish in either order, and each updates
        // only its own views.
        switch (deviceType) {
            // "设备杆", "售货机" and "水质检查" make no request; setTestData fills the list, markers and
            // counters from fixed JSON.
            case "设备杆":
                stopAll();
                setTestData();
                break;
            case "WIFI":
                stopAll();
                getAllInstalledWiFiAccessPoints(" ", 0);
                // The statistics URL differs per type, and the typeName passed with it decides
                // which counter fields getStatisticsByStatus reads.
                getStatisticsByStatus("WIFI", "http://203.0.113.10:9000/itmp/sys/wifiInfo/statisticsByStatus");
                break;
            case "监控":
                getAllInstalledCameras(" ", 0);
                getStatisticsByStatus("监控", "http://203.0.113.10:9000/itmp/sys/monitor/statisticsByStatus");
                break;
            case "广播":
                stopAll();
                getAllInstalledLoudSpekers(" ", 0);
                getStatisticsByStatus("广播", "http://203.0.113.10:9000/itmp/sys/radioSpeakers/statisticsByStatus");
                break;
            case "报警柱":
                stopAll();
                getAllInstalledAlarmPillar(" ", 0);
                getStatisticsByStatus("报警柱", "http://203.0.113.10:9000/itmp/sys/alarmPillar/statisticsByStatus");
                break;
            case "火灾检查":
                stopAll();
                getAllInstalledFireDetetaction(" ", 0);
                getStatisticsByStatus("火灾检查", "http://203.0.113.10:9000/itmp/hillFire/statisticsByStatus");
                break;
            case "智能箱":
                stopAll();
                getAllInstalledSmartBox(" ", 0);
                getStatisticsByStatus("智能箱", "http://203.0.113.10:9000/itmp/sys/intelligentBox/statisticsByStatus");
                break;
            case "售货机":
                stopAll();
                setTestData();
                break;
            case "水质检查":
                stopAll();
                setTestData();
                break;
        }
    }

    private void setTestData() {
        // Parses one group holding one device, then counters of total 1, running 1, abnormal 0 and
        // offline 0, which appear as "1", "1", "0", "0". A parse exception is only logged, and
        // whatever the views already showed stays.
        DeviceDataBean deviceDataBean;
        MapStatisticsBean statisticsBean;
        try {
            //条目数据
            deviceDataBean = JSON.parseObject("{\"code\":1001,\"message\":\"操作成功!\",\"data\":[{\"groupName\":\"龙滑路区域\",\"deviceType\":4,\"itemList\":[{\"deviceId\":\"ff8080817472481101747c56e96f48be\",\"geoAreaCode\":\"lhl00032\",\"latitude\":26.604113,\"longitude\":104.753555,\"name\":\"测试设备\",\"deviceStatus\":1,\"alarmTime\":null,\"offlineTime\":null,\"cameraId\":null}]}]}", DeviceDataBean.class);
            // The list and the markers are set before the counters, so a failure while parsing the
            // counters still leaves the list in place.
            setDeviceInfoList(deviceDataBean.getData());
            //顶部统计数据
            statisticsBean = JSON.parseObject("{\"code\":1001,\"message\":\"操作成功!\",\"data\":{\"abnormalNum\":0,\"offNum\":0,\"runningNum\":1,\"totalNum\":1}}", MapStatisticsBean.class);
            total_num.setText(String.valueOf(statisticsBean.getData().getTotalNum()));
            normal_num.setText(String.valueOf(statisticsBean.getData().getRunningNum()));
            abnormal_num.setText(String.valueOf(statisticsBean.getData().getAbnormalNum()));
            off_num.setText(String.valueOf(statisticsBean.getData().getOffNum()));
        } catch (Exception e) {
            Logger.d("解析出错：" + e);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The custom view is inflated the first time either tab callback sees the tab, so the
        // selected and unselected styling both act on the same TextView.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.custom_tab_item_text);
        }
        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tabtext);
        tv.setTextColor(getResources().getColor(R.color.tabgbcolor));
        tv.setTextSize(16f);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setText(tab.getText());
        // Built on every selection but only passed on to the parking screen.
        String actPermission = toolsUtil.getStringAuthorityForH5(true, true);
        switch (tab.getPosition()) {
            case 0:
                // Tab 0 is the map itself, so selecting it only applies the styling above.
                break;
            case 1:
                // Tabs 1 to 4 each open another screen and then select tab 0 again. Tab 0
                // therefore stays the resting state, and that reselect unstyles the launched tab
                // through onTabUnselected.
                Intent intentParking = new Intent(MapActivity.this, ParkingAct.class);
                intentParking.putExtra("permissions", actPermission);
                startActivity(intentParking);
                optiontab.getTabAt(0).select();
                break;
            case 2:
                Intent intentPassengerFlow = new Intent(context, WebAllAct.class);
                String[] passengerFlowValues = {ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId};
                intentPassengerFlow.putExtra("values", passengerFlowValues);
                intentPassengerFlow.putExtra("title", "客流查看");
                intentPassengerFlow.putExtra("url", "https://h5.example/h5/datashow_passengerflow.html");
                startActivity(intentPassengerFlow);
                optiontab.getTabAt(0).select();
                break;
            case 3:
                Intent intentRepair = new Intent(MapActivity.this, EventManageAct.class);
                // EventManageAct is started with the "repair" extra set to "eventRepair02" here
                // and to "eventRepair01" for the event tab.
                intentRepair.putExtra("repair", "eventRepair02");//维修上报
                startActivity(intentRepair);
                optiontab.getTabAt(0).select();
                break;
            case 4:
                Intent intentEvent = new Intent(MapActivity.this, EventManageAct.class);
                intentEvent.putExtra("repair", "eventRepair01");//事件记录
                startActivity(intentEvent);
                optiontab.getTabAt(0).select();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Mirrors onTabSelected: the same lazily inflated view gets grey, regular, 15sp text.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.custom_tab_item_text);
        }
        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tabtext);
        tv.setTextColor(getResources().getColor(R.color.text_color_gray_ness));
        tv.setTypeface(Typeface.SANS_SERIF);
        tv.setTextSize(15f);
        tv.setText(tab.getText());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 获取所有地理区域
     */
    public void getAllGeoAreas(int offset, int limit) {
        // mapParam is a shared map that other requests fill, so it is cleared first to keep
        // earlier parameters out of this URL.
        mapParam.clear();
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getAllGeoAreas", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url,
                new YHResultCallback<String>(context) {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        //返回的，可能是错误信息，也可能是正确时候的信息
                        Log.d("maphp", "获取系统中所有已登记的地理区域---" + response);
                        try {
                            // On success only the number of returned areas is logged; nothing in
                            // the UI changes, and parse errors are printed.
                            GeoAreaInfoBean geoAreaInfoBean = YHResponse.getResult(context, response, GeoAreaInfoBean.class);
                            if (geoAreaInfoBean.isSuccess()) {
                                Log.d("hp", "onResponse: " + geoAreaInfoBean.getData().getItems().size());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 根据状态获取统计信息  总数，在线/运行，异常，离线（断开）
     */
    public void getStatisticsByStatus(String typeName, String url) {
        // A new callback is created per call, so the four strings below start empty each time.
        // Appending a number to an empty string gives its decimal text, for example "" + 12 gives
        // "12".
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            String mTotalNum = "";
            String runningNum = "";
            String abnormalNum = "";
            String offlineNum = "";

            @Override
            public void onResponse(String response) {
                Logger.d("获取状态统计接口---" + response);
                //返回的，可能是错误信息，也可能是正确时候的信息
                try {
                    MapStatisticsBean statisticsBean = YHResponse.getResult(context, response, MapStatisticsBean.class);
                    if (statisticsBean.isSuccess()) {
                        mTotalNum = mTotalNum + statisticsBean.getData().getTotalNum();
                        runningNum = runningNum + statisticsBean.getData().getRunningNum();
                        // For 广播 with totalNum 10, runningNum 7, freeNum 2 and disconnectNum 1,
                        // the counters show 10, 7, 2 and 1 with the third label set to "空闲".
                        // Camera, WIFI and alarm-pillar types read abnormalNum and offNum instead
                        // and label it "异常". A typeName outside both groups leaves the third and
                        // fourth counters as empty text.
                        switch (typeName) {
                            case "监控":
                            case "WIFI":
                            case "报警柱":
                                abnormal_text.setText("异常");
                                abnormalNum = abnormalNum + statisticsBean.getData().getAbnormalNum();
                                //离线
                                offlineNum = offlineNum + statisticsBean.getData().getOffNum();
                                break;
                            case "广播":
                            case "智能箱":
                            case "火灾检查":
                                //空闲
                                abnormal_text.setText("空闲");
                                abnormalNum = abnormalNum + statisticsBean.getData().getFreeNum();
                                //离线
                                offlineNum = offlineNum + statisticsBean.getData().getDisconnectNum();
                                break;
                        }
                        total_num.setText(mTotalNum);
                        normal_num.setText(runningNum);
                        abnormal_num.setText(abnormalNum);
                        off_num.setText(offlineNum);
                    } else {
                        // A server-side failure shows the returned message as a toast and keeps
                        // the earlier counters.
                        YHToastUtil.YIHOMEToast(context, statisticsBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onBefore(Request request) {
            }

            // onError is empty, so a network failure leaves the counters showing the previous
            // type's values.
            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    /**
     * 获取所有已经安装的摄像头的列表
     */
    public void getAllInstalledCameras(String keywords, int statusType) {
        // No parameters are added after clearing, so the request carries none.
        mapParam.clear();
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getAllInstalledCameras", mapParam);
        Logger.d("getAllInstalledCameras: " + url);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter ends the pull-to-refresh animation for this request.
                mapRefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                //返回的，可能是错误信息，也可能是正确时候的信息
                Logger.d("获取所有已经安装的摄像头的列表接口---" + response);
                try {
                    DeviceDataBean data = YHResponse.getResult(context, response, DeviceDataBean.class);
                    if (data.isSuccess()) {
                        // Every call in this class passes statusType 0, which fills the list and
                        // the map. Any other value only calls LoadDeal.loadCancel.
                        if (statusType == 0) {
                            setDeviceInfoList(data.getData());
                        } else {
                            LoadDeal.loadCancel();
                        }
                    } else {
                        // A reply that is not a success replaces the list with the retry error
                        // view and clears the map.
                        mapRefresh.finishRefresh(false);
                        setDeviceErrorView();
                        LoadDeal.loadCancel();
                    }
                } catch (Exception e) {
                    // An exception while parsing or applying the reply ends the refresh as failed
                    // but leaves the previous list and markers in place.
                    mapRefresh.finishRefresh(false);
                    e.printStackTrace();
                    LoadDeal.loadCancel();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A transport failure also switches to the retry error view.
                super.onError(request, e);
                mapRefresh.finishRefresh(false);
                setDeviceErrorView();
            }
        });
    }

    /**
     * 获取所有的广播
     */
    public void getAllInstalledLoudSpekers(String keywords, int statusType) {
        // Same flow as getAllInstalledCameras, against the loudspeaker list endpoint.
        mapParam.clear();
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getAllInstalledLoudspeakers", mapParam);
        Logger.d("获取广播：" + url);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onAfter() {
                super.onAfter();
                mapRefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String response) {
                //返回的，可能是错误信息，也可能是正确时候的信息
                Log.d("maphp", "获取所有已经安装的广播的列表接口---" + response);
                try {
                    DeviceDataBean data = YHResponse.getResult(context, response, DeviceDataBean.class);
                    if (data.isSuccess()) {
                        if (statusType == 0) {
                            setDeviceInfoList(data.getData());
                        } else {
                            LoadDeal.loadCancel();
                        }
                    } else {
                        mapRefresh.finishRefresh(false);
                        setDeviceErrorView();
                        LoadDeal.loadCancel();
                    }
                } catch (Exception e) {
                    mapRefresh.finishRefresh(false);
                    e.printStackTrace();
                    LoadDeal.loadCancel();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                mapRefresh.finishRefresh(false);
                setDeviceErrorView();
            }
        });
    }

    /**
     * 获取所有已经安装的WiFi的列表
     */
    public void getAllInstalledWiFiAccessPoints(String keywords, int statusType) {
        // Same flow as getAllInstalledCameras, against the WiFi access-point list endpoint.
        mapParam.clear();
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getAllInstalledWiFiAccessPoints", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onAfter() {
                super.onAfter();
                mapRefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String response) {
                //返回的，可能是错误信息，也可能是正确时候的信息
                Log.d("maphp", "获取所有已经安装的WiFi的列表接口---" + response);
                try {
                    DeviceDataBean data = YHResponse.getResult(context, response, DeviceDataBean.class);
                    if (data.isSuccess()) {
                        if (statusType == 0) {
                            setDeviceInfoList(data.getData());
                        } else {
                            LoadDeal.loadCancel();
                        }
                    } else {
                        mapRefresh.finishRefresh(false);
                        setDeviceErrorView();
                        LoadDeal.loadCancel();
                    }
                } catch (Exception e) {
                    mapRefresh.finishRefresh(false);
                    e.printStackTrace();
                    LoadDeal.loadCancel();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                mapRefresh.finishRefresh(false);
                setDeviceErrorView();
            }
        });
    }

    /**
     * 获取所有已经安装的报警柱的列表
     */
    public void getAllInstalledAlarmPillar(String keywords, int statusType) {
        // Same flow as getAllInstalledCameras, against the alarm-pillar list endpoint.
        mapParam.clear();
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/getAllInstalledAlarmPillar", mapParam);
        Log.d("hp", "getAllInstalledAlarmPillar: " + url);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onAfter() {
                super.onAfter();
                mapRefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String response) {
                //返回的，可能是错误信息，也可能是正确时候的信息
                Log.d("maphp", "获取所有已经安装的报警柱的列表接口---" + response);
                try {
                    DeviceDataBean data = YHResponse.getResult(context, response, DeviceDataBean.class);
                    if (data.isSuccess()) {
                        if (statusType == 0) {
                            setDeviceInfoList(data.getData());
                        } else {
                            LoadDeal.loadCancel();
                        }
                    } else {
                        mapRefresh.finishRefresh(false);
                        setDeviceErrorView();
                        LoadDeal.loadCancel();
                    }
                } catch (Exception e) {
                    LoadDeal.loadCancel();
                    mapRefresh.finishRefresh(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                mapRefresh.finishRefresh(false);
                setDeviceErrorView();
            }
        });
    }

    /**
     * Same flow as getAllInstalledCameras, against the smart box endpoint, whose reply is parsed
     * into the same DeviceDataBean groups.
     */
    private void getAllInstalledSmartBox(String keywords, int statusType) {
        mapParam.clear();
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/intelligentBox/findRegionData", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onAfter() {
                super.onAfter();
                mapRefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String response) {
                Log.d("maphp", "获取所有已经安装的智能箱的列表接口---" + response);
                try {
                    DeviceDataBean data = YHResponse.getResult(context, response, DeviceDataBean.class);
                    if (data.isSuccess()) {
                        if (statusType == 0) {
                            setDeviceInfoList(data.getData());
                        } else {
                            LoadDeal.loadCancel();
                        }
                    } else {
                        mapRefresh.finishRefresh(false);
                        setDeviceErrorView();
                        LoadDeal.loadCancel();
                    }
                } catch (Exception e) {
                    LoadDeal.loadCancel();
                    mapRefresh.finishRefresh(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                mapRefresh.finishRefresh(false);
                setDeviceErrorView();
            }
        });
    }

    /**
     * Fetches live readings for one smart box by its ip and writes them straight into the open
     * detail dialog through the passed adapter and text views. RestartSmartBox calls it again
     * after a successful reboot.
     */
    private void getSmartBoxInfo(String ip, DialogDetailQuickAdapter detailAdapter, TextView mDeviceResponsible, TextView mDeviceRegion, TextView mDeviceState) {
        mapParam.clear();
        // The ip is the only query parameter sent.
        mapParam.put("ip", ip);
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/intelligentBox/getActualInfo", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onAfter() {
                super.onAfter();
                // This onAfter also ends the map's pull-to-refresh state, although the request
                // comes from the dialog.
                mapRefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String response) {
                Log.d("maphp", "获取智能箱详情---" + response);
                try {
                    ItemSmartBoxBean data = YHResponse.getResult(context, response, ItemSmartBoxBean.class);
                    // On success the grid is filled first, then the device code and update time.
                    // The state badge shows online only when environ.connect equals "online"; any
                    // other value shows offline.
                    if (data.isSuccess()) {
                        setSmartInfoData(detailAdapter, data.getData());
                        mDeviceResponsible.setText("设备编号:" + data.getData().getCodeX());
                        mDeviceRegion.setText("更新时间:" + data.getData().getUpdatedate());
                        if (TextUtils.equals(data.getData().getEnviron().getConnect(), "online")) {
                            mDeviceState.setBackgroundResource(R.drawable.bg_state_normal_dialog);
                            mDeviceState.setText("在线");
                        } else {
                            mDeviceState.setBackgroundResource(R.drawable.bg_state_error_dialog);
                            mDeviceState.setText("离线");
                        }
                        LoadDeal.loadCancel();
                    } else {
                        // A failed reply here also replaces the device list with the error view
                        // and clears the map, not only the dialog.
                        mapRefresh.finishRefresh(false);
                        setDeviceErrorView();
                        LoadDeal.loadCancel();
                    }
                } catch (Exception e) {
                    LoadDeal.loadCancel();
                    mapRefresh.finishRefresh(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                mapRefresh.finishRefresh(false);
                setDeviceErrorView();
            }
        });
    }

    /**
     * Same flow as getAllInstalledCameras, against the fire-detection endpoint.
     */
    private void getAllInstalledFireDetetaction(String keywords, int statusType) {
        mapParam.clear();
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/hillFire/findAll", mapParam);
        //获取所有已安装火灾检测设备
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onAfter() {
                super.onAfter();
                mapRefresh.finishRefresh(true);
            }

            @Override
            public void onResponse(String response) {
                Log.d("maphp", "获取已安装火灾检测设备集合---" + response);
                try {
                    DeviceDataBean data = YHResponse.getResult(context, response, DeviceDataBean.class);
                    if (data.isSuccess()) {
                        if (statusType == 0) {
                            setDeviceInfoList(data.getData());
                        } else {
                            LoadDeal.loadCancel();
                        }
                    } else {
                        mapRefresh.finishRefresh(false);
                        setDeviceErrorView();
                        LoadDeal.loadCancel();
                    }
                } catch (Exception e) {
                    LoadDeal.loadCancel();
                    mapRefresh.finishRefresh(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                mapRefresh.finishRefresh(false);
                setDeviceErrorView();
            }
        });
    }

    /**
     * Shared failure state: empties the list, shows the retry view, hides the camera and broadcast
     * widgets and removes every map overlay.
     */
    private void setDeviceErrorView() {
        mapRefresh.finishRefresh(false);
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(errorView);
        monitor.setVisibility(View.GONE);
        monitorHiden.setVisibility(View.GONE);
        voiceBroad.setVisibility(View.GONE);
        mBaiduMap.clear();
    }

    /**
     * setNewData receives the current type together with the groups, then markers are rebuilt from
     * the same data.
     */
    private void setDevicelist(List<DeviceInfoBean> data) {
        LoadDeal.loadCancel();
        mAdapter.setNewData(mChoiceType, getLevel0List(data));
        setView(data);
    }

    /**
     * Builds one Level0Item per group, titled with the group name and type, with each device as a
     * sub-item. For example, groups of 3 and 1 devices give 2 top-level entries holding 4
     * children. Null or empty input gives an empty list.
     */
    private List<MultiItemEntity> getLevel0List(List<DeviceInfoBean> data) {
        List<MultiItemEntity> entityList = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            DeviceInfoBean deviceInfoBean;
            Level0Item lv0;
            for (int i = 0; i < data.size(); i++) {
                deviceInfoBean = data.get(i);
                lv0 = new Level0Item(deviceInfoBean.getGroupName(), deviceInfoBean.getDeviceType());
                for (ItemDevicesBean item : deviceInfoBean.getItemList()) {
                    lv0.addSubItem(item);
                }
                entityList.add(lv0);
            }
        }
        return entityList;
    }

    private void setDeviceInfoList(List<DeviceInfoBean> data) {
        if (data != null && !data.isEmpty()) {
            for (DeviceInfoBean item : data) {
                // The group names and sizes are only logged.
                Logger.d("分类名称：" + item.getGroupName() + " 分类数量：" + item.getItemList().size());
            }
            setDevicelist(data);
            // Only the camera type shows the embedded play window and its hide control. Every
            // other listed type hides them, along with the broadcast button.
            switch (mChoiceType) {
                case "监控":
                    //点击摄像头即可播放视频
                    monitor.setVisibility(View.VISIBLE);
                    monitorHiden.setVisibility(View.VISIBLE);
                    voiceBroad.setVisibility(View.GONE);
                    break;
                case "广播":
                    monitor.setVisibility(View.GONE);
                    monitorHiden.setVisibility(View.GONE);
                    voiceBroad.setVisibility(View.GONE);
                    break;
                case "WIFI":
                case "设备杆":
                case "智能箱":
                case "火灾检查":
                case "售货机":
                case "水质检查":
                case "报警柱":
                    monitor.setVisibility(View.GONE);
                    monitorHiden.setVisibility(View.GONE);
                    voiceBroad.setVisibility(View.GONE);
                    break;
            }
        } else {
            // An empty or null result is treated as no data: the list shows the empty view, the
            // map is cleared and loading is cancelled.
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
            monitor.setVisibility(View.GONE);
            monitorHiden.setVisibility(View.GONE);
            voiceBroad.setVisibility(View.GONE);
            mBaiduMap.clear();
            LoadDeal.loadCancel();
        }
    }

    private void setView(List<DeviceInfoBean> data) {
        if (mBaiduMap != null) {
            // Map overlays and cluster items are both cleared before re-adding, so markers from
            // the previous type or load do not pile up.
            mBaiduMap.clear();
            mClusterManager.clearItems();
            List<MyMapItem> items = new ArrayList<>();
            for (DeviceInfoBean deviceInfoBean : data) {
                for (ItemDevicesBean item : deviceInfoBean.getItemList()) {
                    // Each device is wrapped with the current mChoiceType, which later picks its
                    // marker icon.
                    items.add(new MyMapItem(item, mChoiceType));
                }
            }
            mClusterManager.addItems(items);
            mClusterManager.cluster();
            // Centres the map on the first device. data is non-empty here, so this relies on at
            // least one group holding at least one item.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(items.get(0).getPosition()));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void handlerMessage(Message msg) {
        // Receives playback events from the inherited player and the custom message 301.
        switch (msg.what) {
            case KEY_HANDLER_STREAM_PLAYED:
                Log.d("gzf", "播放成功");
                // A played stream clears isLogin.
                isLogin = false;
                break;
            case KEY_HANDLER_FIRST_FRAME://播放成功的第一次回调
                Log.d("gzf", "播放成功的第一次回调");
                break;
            case KEY_HANDLER_PLAY_FAILED://失败
                Log.d("gzf", "失败");
                // On playback failure everything is stopped, any progress dialog is dismissed, the
                // play window is hidden and a toast asks the user to retry.
                stopAll();
                isLogin = false;
                if (dialog != null) {
                    dialog.dismiss();
                }
                monitor.setVisibility(View.GONE);
                monitorHiden.setVisibility(View.GONE);
                YHToastUtil.YIHOMEToast(context, "初始化监控视频失败，请稍后重试");
                break;
            case KEY_HANDLER_NET_ERROR://网络异常
                stopAll();
                // The network-error prompt reuses myDialog with isDialog false, so its confirm
                // button only dismisses. The monitor login is also reset and the data adapter
                // logged out.
                isDialog = false;
                myDialog = new AlertDialog.Builder(context).create();
                DensityUtil.sureCancelDialog(myDialog, this, "网络异常，监控播放停止");
                ZJConstant.isMonitorLogin = false;
                try {
                    if (dataAdapterInterface != null) {
                        dataAdapterInterface.logout();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                break;
            case DIALOG_SHOW_MONITOR:
                Log.d("gzf", "初始化弹窗视频控件");
                // Starts popup playback once the dialog's play window exists; a null dPlayWin
                // makes this a no-op.
                if (dPlayWin != null) {
                    isOnePlayWin = true;
                    initCommonWindowSafety(dPlayWin);
                    setIPPort(dPlayWin);
                }
                break;
            case PLAY_MSG:  //批量播放
                playBatch();
                break;
            case 301:
                setBaiDu();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A ClusterItem that wraps one device with the type title it was loaded under. The position is
     * fixed at construction from the device's latitude and longitude.
     */
    public class MyMapItem<T extends ItemDevicesBean> implements ClusterItem {

        private LatLng mPosition;
        private T info;
        private String type;

        public MyMapItem(T info, String type) {
            this.info = info;
            this.type = type;
            this.mPosition = new LatLng(info.getLatitude(), info.getLongitude());
        }

        public String getType() {
            return type;
        }

        public T getInfo() {
            return info;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // A new marker view is inflated on every call, with a 48dp icon and the device name
            // beneath it. A type outside the switch keeps whatever image the layout defines.
            View view = LayoutInflater.from(context).inflate(R.layout.item_map_marker, null);
            ImageView mItemImg = view.findViewById(R.id.item_monitor_img);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.width = ((int) getResources().getDimension(R.dimen.dp_48));
            params.height = ((int) getResources().getDimension(R.dimen.dp_48));
            mItemImg.setLayoutParams(params);
            TextView mItemName = view.findViewById(R.id.item_monitor_name);
            mItemName.setText(info.getName());
            switch (type) {
                case "设备杆":
                    mItemImg.setImageResource(R.mipmap.item_map_control_rod);
                    break;
                case "监控":
                    mItemImg.setImageResource(R.mipmap.item_map_monitor);
                    break;
                case "报警柱":
                    mItemImg.setImageResource(R.mipmap.item_map_alarm);
                    break;
                case "水质检查":
                    mItemImg.setImageResource(R.mipmap.item_map_water_quality);
                    break;
                case "WIFI":
                    mItemImg.setImageResource(R.mipmap.item_map_wifi);
                    break;
                case "售货机":
                    mItemImg.setImageResource(R.mipmap.item_map_vending_machine);
                    break;
                case "智能箱":
                    mItemImg.setImageResource(R.mipmap.item_map_smart_box);
                    break;
                case "广播":
                    mItemImg.setImageResource(R.mipmap.item_map_broadcast);
                    break;
                case "火灾检查":
                    mItemImg.setImageResource(R.mipmap.item_map_fire_detection);
                    break;
            }
            return BitmapDescriptorFactory.fromView(view);
        }
    }

    /**
     * Lists the devices of one tapped cluster. Picking a row opens that device's detail and closes
     * this list.
     */
    protected void showDeviceListDialog(List<MyMapItem> list) {
        if (mDeviceListDialog == null) {
            mDeviceListDialog = new MaterialDialog.Builder(this)
                    .backgroundColorRes(R.color.white)
                    .customView(R.layout.dialog_recycler_layout, false)
                    .build();
        }
        View customView = mDeviceListDialog.getCustomView();
        RecyclerView recyclerView = customView.findViewById(R.id.dialog_recycler);
        FrameLayout.LayoutParams paramsRecycler = (FrameLayout.LayoutParams) customView.getLayoutParams();
        // Each row is allotted 55dp and the height is capped at five rows. For example, 8 items
        // give 5 × 55dp and 3 items give 3 × 55dp, converted to pixels by dip2px.
        if (list.size() > 5) {
            paramsRecycler.height = toolsUtil.dip2px(MapActivity.this, 55f) * 5;
        } else {
            paramsRecycler.height = toolsUtil.dip2px(MapActivity.this, 55f) * list.size();
        }
        customView.setLayoutParams(paramsRecycler);
        LinearLayoutManager manager = new LinearLayoutManager(MapActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // A new adapter is created on every show, so the reused dialog never keeps rows from an
        // earlier cluster.
        DialogListQuickAdapter adapter = new DialogListQuickAdapter(null);
        adapter.setOnItemChildClickListener((itemAdapter, view, position) -> {
            MyMapItem mapItem = (MyMapItem) itemAdapter.getItem(position);
            showDeviceDialog(mChoiceType, mapItem.getInfo());
            mDeviceListDialog.dismiss();//点击list 隐藏list界面
        });
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        mDeviceListDialog.show();
    }

    /**
     * The camera name kept for the popup playback dialog, so the dia_sure confirmation can open it
     * later.
     */
    private String nameDialog;

    protected void showDeviceDialog(String type, ItemDevicesBean info) {
        // Cameras never use the detail dialog. With the map showing, playback goes to a popup;
        // with the list panel open, it goes to the embedded window after stopping the selected
        // play window. On a mobile network, a confirmation comes first and onClick finishes the
        // start.
        if (TextUtils.equals(type, "监控")) {
            if (isSpread) {
                cameraID = info.getCameraId();
                nameDialog = info.getName();
                isWDPlayWin = false;
                //弹出普通弹窗
                if (DensityUtil.isMobileNetworkAvailable(context)) {
                    isDialog = true;
                    myDialog = new AlertDialog.Builder(context).create();
                    DensityUtil.sureCancelDialog(myDialog, this, "您的网络为移动网络 \n 是否继续播放视频？");
                } else {
                    isOnePlayWin = true;
                    showDialog(nameDialog);
                }
            } else {
                monitor.setVisibility(View.VISIBLE);
                monitorHiden.setVisibility(View.VISIBLE);
                if (mPlayManager != null) {
                    mPlayManager.stop(mPlayManager.getSelectedWindowIndex());
                }
                cameraID = info.getCameraId();
                isWDPlayWin = true;
                if (DensityUtil.isMobileNetworkAvailable(context)) {
                    isDialog = true;
                    myDialog = new AlertDialog.Builder(context).create();
                    DensityUtil.sureCancelDialog(myDialog, this, "您的网络为移动网络 \n 是否继续播放视频？");
                } else {
                    isOnePlayWin = true;
                    initCommonWindow(mPlayWin);
                    setIPPort(mPlayWin);
                }
            }
        } else {
            // Every other type shares one non-cancelable dialog, closed only by its cancel icon.
            if (mDeviceDialog == null) {
                mDeviceDialog = new MaterialDialog.Builder(this)
                        .cancelable(false)
                        .backgroundColorRes(R.color.black_transparent_80)
                        .customView(R.layout.device_dialog_layout, false)
                        .build();
            }
            View contentView = mDeviceDialog.getCustomView();
            ImageView cancel = contentView.findViewById(R.id.device_dialog_cancel);
            TextView mDeviceTitle = contentView.findViewById(R.id.device_dialog_name);
            TextView mDeviceNumber = contentView.findViewById(R.id.device_dialog_number);
            TextView mDeviceState = contentView.findViewById(R.id.device_dialog_state);
            TextView mDeviceResponsible = contentView.findViewById(R.id.device_dialog_responsible);
            TextView mDeviceRegion = contentView.findViewById(R.id.device_dialog_region);
            LinearLayout wifiUpPar = contentView.findViewById(R.id.device_wifi_up);
            LinearLayout wifiDownPar = contentView.findViewById(R.id.device_wifi_down);
            TextView wifiUp = contentView.findViewById(R.id.device_up);
            TextView wifiDown = contentView.findViewById(R.id.device_down);
            View wifiLine = contentView.findViewById(R.id.device_v_line);
            View mPwLine = contentView.findViewById(R.id.device_dialog_line);
            View mPwLine1 = contentView.findViewById(R.id.device_v_line1);
            RecyclerView mInfoList = contentView.findViewById(R.id.device_dialog_recycler);
            TextView mDevicePrincipal = contentView.findViewById(R.id.device_dialog_principal);
            TextView mSmartRestart = contentView.findViewById(R.id.device_s_restart);

            // All optional widgets are hidden first, so each case below only has to reveal its own
            // fields.
            mDeviceState.setVisibility(View.GONE);
            mDevicePrincipal.setVisibility(View.GONE);
            wifiDownPar.setVisibility(View.GONE);
            wifiUpPar.setVisibility(View.GONE);
            wifiLine.setVisibility(View.GONE);
            mDeviceResponsible.setVisibility(View.GONE);
            mDeviceRegion.setVisibility(View.GONE);
            mPwLine.setVisibility(View.GONE);
            mPwLine1.setVisibility(View.GONE);
            mInfoList.setVisibility(View.GONE);
            mDeviceNumber.setVisibility(View.GONE);
            mSmartRestart.setVisibility(View.GONE);

            // Detail rows are laid out in a two-column grid.
            mInfoList.setLayoutManager(new GridLayoutManager(MapActivity.this, 2, LinearLayoutManager.VERTICAL, false));
            cancel.setOnClickListener(view -> mDeviceDialog.dismiss());
            mDeviceTitle.setText(info.getName() != null ? "" + info.getName() : "");
            mDeviceResponsible.setText("负责人:暂无");
            switch (type) {
                case "WIFI":
                    // WiFi status codes wifiStatus01, 02 and 03 show normal, abnormal and
                    // disconnected; any other non-empty code shows unknown. An empty status hides
                    // the badge.
                    if (!TextUtils.isEmpty(info.getStatus())) {
                        mDeviceState.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(info.getStatus(), "wifiStatus01")) {
                            mDeviceState.setBackgroundResource(R.drawable.bg_state_normal_dialog);
                            mDeviceState.setText("正常");
                        } else if (TextUtils.equals(info.getStatus(), "wifiStatus02")) {
                            mDeviceState.setBackgroundResource(R.drawable.bg_state_error_dialog);
                            mDeviceState.setText("异常");
                        } else if (TextUtils.equals(info.getStatus(), "wifiStatus03")) {
                            mDeviceState.setBackgroundResource(R.drawable.bg_state_error_dialog);
                            mDeviceState.setText("断开");
                        } else {
                            mDeviceState.setBackgroundResource(R.drawable.bg_state_error_dialog);
                            mDeviceState.setText("未知");
                        }
                    } else {
                        mDeviceState.setBackgroundResource(R.drawable.bg_state_error_dialog);
                        mDeviceState.setText("未知");
                        mDeviceState.setVisibility(View.GONE);
                    }
                    // A negative online count is shown as "--". Uplink and downlink rates get a "
                    // k/s" suffix, or "--" when null.
                    mDeviceRegion.setText(info.getOnlineSum() >= 0 ? "连接数:" + info.getOnlineSum() : "连接数:--");
                    wifiDownPar.setVisibility(View.VISIBLE);
                    wifiUpPar.setVisibility(View.VISIBLE);
                    wifiLine.setVisibility(View.VISIBLE);
                    mDeviceResponsible.setVisibility(View.VISIBLE);
                    mDeviceRegion.setVisibility(View.VISIBLE);
                    mDeviceNumber.setVisibility(View.VISIBLE);
                    mDeviceNumber.setText(info.getTermId() != null ? "编号:" + info.getTermId() : "编号:--");
                    wifiUp.setText(info.getUpLinkRate() != null ? info.getUpLinkRate() + " k/s" : "--");
                    wifiDown.setText(info.getDescendingRate() != null ? info.getDescendingRate() + " k/s" : "--");
                    break;
                case "报警柱":
                    mDeviceResponsible.setVisibility(View.VISIBLE);
                    mDeviceRegion.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(info.getStatus())) {
                        mDeviceState.setVisibility(View.VISIBLE);
                        // For alarm pillars, "0" shows idle and "-1" offline; any other non-empty
                        // status shows working. The region line is always "-".
                        if (TextUtils.equals(info.getStatus(), "0")) {
                            mDeviceState.setBackgroundResource(R.drawable.bg_state_normal_dialog);
                            mDeviceState.setText("空闲");
                        } else if (TextUtils.equals(info.getStatus(), "-1")) {
                            mDeviceState.setBackgroundResource(R.drawable.bg_state_error_dialog);
                            mDeviceState.setText("离线");
                        } else {
                            mDeviceState.setBackgroundResource(R.drawable.bg_state_normal_dialog);
                            mDeviceState.setText("工作中");
                        }
                    } else {
                        mDeviceState.setBackgroundResource(R.drawable.bg_state_error_dialog);
                        mDeviceState.setText("未知");
                        mDeviceState.setVisibility(View.GONE);
                    }
                    mDeviceNumber.setVisibility(View.VISIBLE);
                    mDeviceNumber.setText(info.getTermId() != null ? "编号:" + info.getTermId() : "编号:--");
                    mDeviceRegion.setText("所属区域:-");
                    break;
                case "广播":
                    mDeviceResponsible.setVisibility(View.VISIBLE);
                    mDeviceRegion.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(info.getStatus())) {
                        mDeviceState.setVisibility(View.VISIBLE);
                        // Broadcast uses the same status mapping as alarm pillars; the region line
                        // shows the volume, or "--" when it is negative.
                        if (TextUtils.equals(info.getStatus(), "0")) {
                            mDeviceState.setBackgroundResource(R.drawable.bg_state_normal_dialog);
                            mDeviceState.setText("空闲");
                        } else if (TextUtils.equals(info.getStatus(), "-1")) {
                            mDeviceState.setBackgroundResource(R.drawable.bg_state_error_dialog);
                            mDeviceState.setText("离线");
                        } else {
                            mDeviceState.setBackgroundResource(R.drawable.bg_state_normal_dialog);
                            mDeviceState.setText("工作中");
                        }
                    } else {
                        mDeviceState.setBackgroundResource(R.drawable.bg_state_error_dialog);
                        mDeviceState.setText("未知");
                        mDeviceState.setVisibility(View.GONE);
                    }
                    mDeviceNumber.setVisibility(View.VISIBLE);
                    mDeviceNumber.setText(info.getTermId() != null ? "编号:" + info.getTermId() : "编号:--");
                    mDeviceRegion.setText(info.getVol() >= 0 ? "音量:" + info.getVol() : "音量:--");
                    break;
                case "设备杆":
                    mPwLine.setVisibility(View.VISIBLE);
                    mInfoList.setVisibility(View.VISIBLE);
                    DialogRecycleQuickAdapter dialogRecycleQuickAdapter = new DialogRecycleQuickAdapter(null);
                    mInfoList.setAdapter(dialogRecycleQuickAdapter);
                    try {
                        // The pole's sub-device grid comes from a fixed JSON array of three
                        // devices, so the count line reads "设备数:3".
                        List<ItemDevicesBean> mDevices = JSON.parseArray("[{\"deviceId\":\"ff8080817472481101747c56e96f48be\",\"deviceType\":\"1\",\"geoAreaCode\":\"lhl00032\",\"latitude\":26.604113,\"longitude\":104.753555,\"name\":\"测试设备1\",\"deviceStatus\":1,\"alarmTime\":null,\"offlineTime\":null,\"cameraId\":null},{\"deviceId\":\"ff8080817472481101747c56edff48be\",\"deviceType\":\"2\",\"geoAreaCode\":\"lhl00032\",\"latitude\":26.654113,\"longitude\":104.754555,\"name\":\"测试设备2\",\"deviceStatus\":1,\"alarmTime\":null,\"offlineTime\":null,\"cameraId\":null},{\"deviceId\":\"ff8080817472481101747c56edff48be\",\"deviceType\":\"3\",\"geoAreaCode\":\"lhl00032\",\"latitude\":26.654113,\"longitude\":104.754555,\"name\":\"我的名字比较长有没有省略号\",\"deviceStatus\":1,\"alarmTime\":null,\"offlineTime\":null,\"cameraId\":null}]", ItemDevicesBean.class);
                        mDeviceNumber.setText(mDevices != null && !mDevices.isEmpty() ? "设备数:" + mDevices.size() : "设备数:--");
                        dialogRecycleQuickAdapter.setNewData(mDevices);
                    } catch (Exception e) {
                        Logger.d("json解析异常：" + e.toString());
                    }
                    break;
                case "智能箱":
                    mInfoList.setVisibility(View.VISIBLE);
                    mDeviceNumber.setVisibility(View.VISIBLE);
                    mPwLine1.setVisibility(View.VISIBLE);
                    // The smart box number line shows its IP. The restart button and the live-info
                    // request both receive the same adapter and text views, so either reply fills
                    // this open dialog.
                    mDeviceNumber.setText("IP地址:" + info.getIp());
                    DialogDetailQuickAdapter smartBoxInfoAdapter = new DialogDetailQuickAdapter(null);
                    mInfoList.setAdapter(smartBoxInfoAdapter);
                    mSmartRestart.setVisibility(View.VISIBLE);
                    mDeviceResponsible.setVisibility(View.VISIBLE);
                    mDeviceRegion.setVisibility(View.VISIBLE);
                    mSmartRestart.setOnClickListener(v -> RestartSmartBox(info.getIp(), smartBoxInfoAdapter, mDeviceResponsible, mDeviceRegion, mDeviceState));
                    getSmartBoxInfo(info.getIp(), smartBoxInfoAdapter, mDeviceResponsible, mDeviceRegion, mDeviceState);
                    break;
                case "售货机":
                    mDeviceResponsible.setVisibility(View.VISIBLE);
                    mDeviceRegion.setVisibility(View.VISIBLE);
                    break;
                case "水质检查":
                    mPwLine.setVisibility(View.VISIBLE);
                    mInfoList.setVisibility(View.VISIBLE);
                    DialogDetailQuickAdapter waterInfoAdapter = new DialogDetailQuickAdapter(null);
                    mInfoList.setAdapter(waterInfoAdapter);
                    // A new adapter is created for each show, because setWaterInfoData and
                    // setFireInfoData append rows rather than replacing them.
                    setWaterInfoData(waterInfoAdapter, info);
                    break;
                case "火灾检查":
                    mPwLine.setVisibility(View.VISIBLE);
                    mInfoList.setVisibility(View.VISIBLE);
                    //设备状态
                    mDeviceState.setVisibility(View.VISIBLE);
                    // The fire badge is shown as normal for "normal" and abnormal for "warning".
                    if (TextUtils.equals(info.getStatus(), "normal")) {
                        mDeviceState.setBackgroundResource(R.drawable.bg_state_normal_dialog);
                        mDeviceState.setText("正常");
                    } else if (TextUtils.equals(info.getStatus(), "warning")) {
                        mDeviceState.setBackgroundResource(R.drawable.bg_state_error_dialog);
                        mDeviceState.setText("异常");
                    }
                    DialogDetailQuickAdapter fireInfoAdapter = new DialogDetailQuickAdapter(null);
                    mInfoList.setAdapter(fireInfoAdapter);
                    setFireInfoData(fireInfoAdapter, info);
                    break;
            }
            mDeviceDialog.show();
        }
    }

    /**
     * Sends a PUT reboot request for the box at ip. On success it shows a toast and re-reads the
     * live info into the same dialog views.
     */
    private void RestartSmartBox(String ip, DialogDetailQuickAdapter detailAdapter, TextView mDeviceResponsible, TextView mDeviceRegion, TextView mDeviceState) {
        mapParam.clear();
        mapParam.put("ip", ip);
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/intelligentBox/reboot", mapParam);
        YHHttpFrameExtend.okHttpPutAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The detail grid is emptied before the request goes out, so stale readings are
                // not shown during the reboot.
                detailAdapter.setNewData(null);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onResponse(String response) {
                Logger.d("重启设备" + response);
                try {
                    BaseInfo data = YHResponse.getResult(context, response, BaseInfo.class);
                    if (data.isSuccess()) {
                        LoadDeal.loadCancel();
                        YHToastUtil.YIHOMEToast(context, "重启成功");
                        getSmartBoxInfo(ip, detailAdapter, mDeviceResponsible, mDeviceRegion, mDeviceState);
                    } else {
                        mapRefresh.finishRefresh(false);
                        // A failed reboot reply replaces the device list with the error view and
                        // clears the map.
                        setDeviceErrorView();
                        LoadDeal.loadCancel();
                    }
                } catch (Exception e) {
                    LoadDeal.loadCancel();
                    mapRefresh.finishRefresh(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });

    }

    private void setWaterInfoData(DialogDetailQuickAdapter adapter, ItemDevicesBean info) {
        // Appends seven fixed label and value pairs to the adapter.
        adapter.addData(new ItemDetailBean("水位", "5m"));
        adapter.addData(new ItemDetailBean("PH值", "7.93"));
        adapter.addData(new ItemDetailBean("AQI", "78"));
        adapter.addData(new ItemDetailBean("智能箱", "名称"));
        adapter.addData(new ItemDetailBean("温度", "20℃"));
        adapter.addData(new ItemDetailBean("湿度", "5°"));
        adapter.addData(new ItemDetailBean("负氧离子浓度", "6"));
    }

    private void setFireInfoData(DialogDetailQuickAdapter adapter, ItemDevicesBean info) {
        // Appends four rows taken from the device's concentration, humidity, power and temperature
        // fields.
        adapter.addData(new ItemDetailBean("浓度", info.getConcentration()));
        adapter.addData(new ItemDetailBean("湿度", info.getHumidity()));
        adapter.addData(new ItemDetailBean("电源", info.getPower()));
        adapter.addData(new ItemDetailBean("温度", info.getTemp()));
    }

    /**
     * SPD防雷状态： true  正常  false 失效
     */
    private void setSmartInfoData(DialogDetailQuickAdapter adapter, ItemSmartBoxBean.DataBean info) {
        // Cleared first because the same adapter is refilled after a reboot; without it the 15
        // rows would be appended a second time.
        adapter.setNewData(null);
        adapter.addData(new ItemDetailBean("温度", info.getEnviron().getTemper().getV() + "℃", info.getEnviron().getTemper().getL()));//展示温度
        adapter.addData(new ItemDetailBean("湿度", info.getEnviron().getHumer().getV(), info.getEnviron().getHumer().getL()));//展示湿度
        // Door and SPD flags show open or normal only when they parse as true. ESW is negated, so
        // a false value shows tripped.
        adapter.addData(new ItemDetailBean("箱门状态", "", Boolean.valueOf(info.getEnviron().getDoor().getOpen()) ? "开启" : "关闭"));
        adapter.addData(new ItemDetailBean("防雷状态", "", Boolean.valueOf(info.getBoxstate().getSPDStatus()) ? "正常" : "失效"));
        adapter.addData(new ItemDetailBean("雷击次数", info.getBoxstate().getTimes(), ""));
        adapter.addData(new ItemDetailBean("自动重合闸", "", !Boolean.valueOf(info.getBoxstate().getESW()) ? "跳闸" : "正常"));
        adapter.addData(new ItemDetailBean("漏电值", info.getBoxstate().getLeak() + "A", ""));
        adapter.addData(new ItemDetailBean("电流值", info.getBoxstate().getIrms() + "A", ""));
        adapter.addData(new ItemDetailBean("AC24", info.getBoxstate().getAC24().getV() + "V", info.getBoxstate().getAC24().getL()));
        adapter.addData(new ItemDetailBean("DC12", info.getBoxstate().getDC12().getV() + "V", info.getBoxstate().getDC12().getL()));
        adapter.addData(new ItemDetailBean("照明灯", "", info.getBoxstate().isBolaON() ? "开启" : "关闭"));
        adapter.addData(new ItemDetailBean("蜂鸣器", "", info.getBoxstate().isBuzON() ? "开启" : "关闭"));
        adapter.addData(new ItemDetailBean("告警灯", "", info.getBoxstate().isAllaON() ? "开启" : "关闭"));
        adapter.addData(new ItemDetailBean("频闪灯", "", info.getBoxstate().isStrobe() ? "开启" : "关闭"));
        // The AC220 level is concatenated with an empty string to pass it as text.
        adapter.addData(new ItemDetailBean("电源输入电压", info.getBoxstate().getAC220().getV() + "V", info.getBoxstate().getAC220().getL() + ""));
    }
}
