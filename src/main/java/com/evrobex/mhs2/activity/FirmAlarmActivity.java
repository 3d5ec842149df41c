/*
 * Shows a Baidu map that starts at ZJConstant.mLat/mLon and puts one marker on it for each device
 * returned for the firmId passed in the intent. initView stores the id and sets up the map and its
 * marker-click listener, and setViewOper starts the request. Each device bean is put into its
 * marker's extra Bundle, and a click reads it back to open a bottom dialog for the device's type.
 * The dialog's view fields are looked up again on every popup. For monitor devices the click
 * starts video playback through fields inherited from BaseMonitor, and handlerMessage reacts to
 * the playback messages.
 */
package com.evrobex.mhs2.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.business.exception.BusinessException;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.evrobex.R;
import com.evrobex.base.BaseMonitor;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.mhs2.adapter.DialogDetailQuickAdapter;
import com.evrobex.mhs2.bean.FirmAlarmBean;
import com.evrobex.mhs2.bean.FirmAlarmDeviceBean;
import com.evrobex.mhs2.modle.ItemDetailBean;
import com.evrobex.tool.DensityUtil;
import com.evrobex.util.YHToastUtil;
import com.orhanobut.logger.Logger;

/**
 * 描述：火灾预警
 */
public class FirmAlarmActivity extends BaseMonitor {

    /**
     * Intent extra key that callers use to pass the id read in initView.
     */
    public static final String FIRMID = "firmId";
    /**
     * Bundle key for the bean stored on each marker; the click listener reads the same literal
     * "firmalarminfo", so the two must stay equal.
     */
    private static final String FIRMALARMINFO = "firmalarminfo";
    
    private String firmId;
    private MapStatus mMapStatus;
    private BaiduMap mBaiduMap;

    /**
     * Built once in _initPopUp and reused; the view fields below are looked up again from its
     * custom view each time it opens.
     */
    private MaterialDialog mDeviceDialog;
    TextView mDeviceName;                  //弹出框设备名
    TextView mDeviceNum;                   //弹出框设备编号
    TextView mDeviceState;                 //设备状态
    TextView mDeviceResponsible;           //负责人
    TextView mDeviceRegion;                //弹出框所属镇街
    LinearLayout mWifiUp;                  //弹出框上行网络
    LinearLayout mWifiDown;                //弹出框下行网络
    TextView mUpSpeed;                     //弹出框上传速度
    TextView mDownSpeed;                   //弹出框下载速度
    View mLine;                            //弹出框竖向分割线
    TextView mPrincipal;                   //弹出框负责人
    View mLine1;                           //弹出框横向分割线
    RecyclerView mRecycler;                //弹出框火警Recycler

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_firm_alarm);
    }

    @Override
    protected void initView() {
        super.initView();
        // mMapView is inherited and has to be assigned here before _initBaiduMap calls getMap on
        // it.
        mMapView = findViewById(R.id.firm_alarm_mapView);
        getTitleBar().setTitleText("火灾预警");
        setToBack();
        // Read here so that initData, started from setViewOper, can add it to the request path.
        firmId = getIntent().getStringExtra(FIRMID);
        _initBaiduMap();
    }

    @Override
    protected void setViewOper() {
        initData();
    }

    @Override
    protected void setOtherOper() {

    }

    protected void initData() {
        mapParam.clear();
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/hillFire/findById/" + firmId, mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context){
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Logger.d(response);

                try {
                    FirmAlarmBean bean = YHResponse.getResult(FirmAlarmActivity.this.context,response,FirmAlarmBean.class);
                    // An unsuccessful response or empty data adds no markers and shows no message.
                    if (bean.isSuccess()){
                        if (bean.getData()!=null && !bean.getData().isEmpty()){
                            //构建Marker图标
                            for (FirmAlarmDeviceBean firmBean : bean.getData()) {
                                // An exception thrown for one device, for example a null type in
                                // the switch, reaches the catch below and stops the loop, so the
                                // devices after it get no marker.
                                _setMapPoint(firmBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @方法描述 初始化地图
     */
    private void _initBaiduMap() {
        mBaiduMap = mMapView.getMap();
        mMapStatus = new MapStatus.Builder()
                .target(new LatLng(ZJConstant.mLat, ZJConstant.mLon))
                .zoom(14)
                .build();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 不显示缩放控件
        mMapView.showZoomControls(false);
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        //隐藏地图上的Logo或缩放控件
        View child = mMapView.getChildAt(1);
        // Only the map view's second child is checked, and it is hidden only when it is an image
        // or zoom control.
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
        //点击monitor打点Item弹出Dialog
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without extra info are ignored.
                if (marker.getExtraInfo()!=null){
                    FirmAlarmDeviceBean detailBean = (FirmAlarmDeviceBean) marker.getExtraInfo().get("firmalarminfo");
                    _setMarkerPopInfo(detailBean);
                }
                // Returning false does not mark the click as handled, so the map goes on with its
                // default marker handling.
                return false;
            }
        });
        //把地图状态赋值给地图
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    /**
     * @方法描述 mark设备信息
     */
    private void _setMapPoint(final FirmAlarmDeviceBean bean) {
        LatLng point = new LatLng(bean.getLatitude(), bean.getLongitude());
        // Each marker gets a freshly inflated view, which BitmapDescriptorFactory.fromView turns
        // into the icon image.
        View view = LayoutInflater.from(context).inflate(R.layout.item_map_marker, null);
        ImageView mImg = view.findViewById(R.id.item_monitor_img);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // The FILL_PARENT values are replaced at once, giving a dp_48 × dp_48 square icon.
        params.width = (int) getResources().getDimension(R.dimen.dp_48);
        params.height = (int) getResources().getDimension(R.dimen.dp_48);
        mImg.setLayoutParams(params);
        TextView mTvName = view.findViewById(R.id.item_monitor_name);
        mTvName.setText(bean.getName());
        // A type outside these four keeps the layout's default image and text style; a null type
        // makes the string switch throw a NullPointerException.
        switch (bean.getType()){
            case "monitor":
                mImg.setImageResource(R.mipmap.item_map_monitor);
                break;
            case "boardcast":
                mImg.setImageResource(R.mipmap.item_map_broadcast);
                break;
            case "firmAlarm":
                mImg.setImageResource(R.mipmap.firm_alarm_abnormal);
                mTvName.setBackgroundColor(ContextCompat.getColor(context,R.color.red));
                mTvName.setTextColor(ContextCompat.getColor(context,R.color.white));
                // Centers on the alarm at zoom 18; if several firmAlarm devices arrive, the last
                // one processed decides the final view.
                MapStatus mStatus = new MapStatus.Builder()
                        .target(point)
                        .zoom(18)
                        .build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mStatus));
                break;
            case "worker":
                mImg.setImageResource(R.mipmap.firm_around_worker);
                break;
        }
        MarkerOptions options = new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.fromView(view))
                .zIndex(9);
        Marker mMarker = (Marker) mBaiduMap.addOverlay(options);
        Bundle bundle = new Bundle();
        // The bean goes into the Bundle as a Serializable, so FirmAlarmDeviceBean has to implement
        // Serializable.
        bundle.putSerializable(FIRMALARMINFO, bean);
        mMarker.setExtraInfo(bundle);
    }

    /**
     * 描述：Marker点击底部Dialog显示
     */
    private void _setMarkerPopInfo(FirmAlarmDeviceBean detailBean) {
        // Types other than these four open nothing.
        switch (detailBean.getType()){
            //火灾预警
            case "firmAlarm":
                // _initPopUp hides the optional views and shows the dialog; each case then shows
                // only the views it fills.
                _initPopUp();
                String mFireName = "";
                mFireName += detailBean.getName()!=null?detailBean.getName():"";
                mDeviceName.setText(mFireName);
                mLine1.setVisibility(View.VISIBLE);
                mRecycler.setVisibility(View.VISIBLE);
                // A new adapter on every click keeps readings from an earlier marker from piling
                // up, since setFireInfoData only appends.
                DialogDetailQuickAdapter mAdapter = new DialogDetailQuickAdapter(null);
                mRecycler.setAdapter(mAdapter);
                setFireInfoData(mAdapter,detailBean);
                break;
            case "boardcast":
                _initPopUp();
                String broadcastName = "";
                broadcastName += detailBean.getName()!=null?detailBean.getName():"";
                mDeviceName.setText(broadcastName);
                mDeviceResponsible.setText("负责人:暂无");
                mDeviceResponsible.setVisibility(View.VISIBLE);
                mDeviceRegion.setVisibility(View.VISIBLE);
                // Status "0" shows idle, "-1" shows offline, and any other non-empty value such as
                // "1" shows working; an empty or null status hides the badge.
                if (!TextUtils.isEmpty(detailBean.getStatus())){
                    mDeviceState.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(detailBean.getStatus(), "0")){
                        mDeviceState.setBackgroundResource(R.drawable.bg_state_normal_dialog);
                        mDeviceState.setText("空闲");
                    }
                    else if (TextUtils.equals(detailBean.getStatus(), "-1")){
                        mDeviceState.setBackgroundResource(R.drawable.bg_state_error_dialog);
                        mDeviceState.setText("离线");
                    }
                    else{
                        mDeviceState.setBackgroundResource(R.drawable.bg_state_normal_dialog);
                        mDeviceState.setText("工作中");
                    }
                }
                else {
                    mDeviceState.setBackgroundResource(R.drawable.bg_state_error_dialog);
                    mDeviceState.setText("未知");
                    mDeviceState.setVisibility(View.GONE);
                }

                mDeviceNum.setVisibility(View.VISIBLE);
                mDeviceNum.setText(detailBean.getNumber() != null ? "编号:" + detailBean.getNumber() : "编号:--");

                // The region view holds the volume here: vol 5 shows "音量:5", and any negative
                // value shows "音量:--".
                mDeviceRegion.setText(detailBean.getVol() >= 0 ? "音量:" + detailBean.getVol() : "音量:--");
                break;
            case "monitor":
                // Monitor markers skip the bottom dialog; they set the inherited camera id, ask
                // for confirmation when on a mobile network, and otherwise go straight to
                // showDialog.
                cameraID = detailBean.getDssId();
                isWDPlayWin = false;
                if (DensityUtil.isMobileNetworkAvailable(context)){
                    myDialog=new AlertDialog.Builder(context).create();
                    DensityUtil.sureCancelDialog(myDialog,this,"您的网络为移动网络 \n 是否继续播放视频？");
                }
                else {
                    isOnePlayWin = true;
                    showDialog(detailBean.getName());
                }
                break;
            case "worker":
                _initPopUp();
                String mWorkName = "";
                mWorkName += detailBean.getName()!=null?detailBean.getName():"";
                mDeviceName.setText(mWorkName);
                mDeviceNum.setVisibility(View.VISIBLE);
                mDeviceNum.setText(detailBean.getTelphone()!=null?"" + detailBean.getTelphone():"");
                mDeviceState.setVisibility(View.VISIBLE);
                mDeviceState.setBackgroundResource(R.drawable.bg_state_normal_dialog);
                mDeviceState.setText("拨号");
                // _initPopUp clears this listener, so the dial action does not stay on the state
                // badge when another type is shown later.
                mDeviceState.setOnClickListener(view -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    intent.setData(Uri.parse("tel:" + detailBean.getTelphone()));
                    startActivity(intent);
                });
                break;
        }
    }
    /**
     * @方法描述 弹出底部Dialog
     */
    private void _initPopUp() {
        if (mDeviceDialog == null) {
            // Because it is not cancelable, only the cancel icon closes the dialog.
            mDeviceDialog = new MaterialDialog.Builder(this)
                    .cancelable(false)
                    .backgroundColorRes(R.color.black_transparent_80)
                    .customView(R.layout.device_dialog_layout, false)
                    .build();
        }
        View view = mDeviceDialog.getCustomView();
        ImageView mDeviceCancel = view.findViewById(R.id.device_dialog_cancel);
        mDeviceCancel.setOnClickListener(view1 -> mDeviceDialog.dismiss());
        //实例化控件
        mDeviceName = view.findViewById(R.id.device_dialog_name);            //设备名
        mDeviceNum = view.findViewById(R.id.device_dialog_number);           //设备编号
        mDeviceState = view.findViewById(R.id.device_dialog_state);          //设备状态
        mDeviceResponsible = view.findViewById(R.id.device_dialog_responsible);//负责人
        mDeviceRegion = view.findViewById(R.id.device_dialog_region);        //所属镇街
        mWifiUp = view.findViewById(R.id.device_wifi_up);                  //上行网络
        mWifiDown = view.findViewById(R.id.device_wifi_down);              //下行网络
        mUpSpeed = view.findViewById(R.id.device_up);                      //上行速度
        mDownSpeed = view.findViewById(R.id.device_down);                  //下行速度
        mLine = view.findViewById(R.id.device_v_line);                       //竖向分隔线
        mLine1 = view.findViewById(R.id.device_dialog_line);                 //横向分隔线
        mRecycler = view.findViewById(R.id.device_dialog_recycler);          //底部recycler
        mPrincipal = view.findViewById(R.id.device_dialog_principal);        //负责人

        // Resets the optional views so each marker type starts from the same bare layout.
        mPrincipal.setVisibility(View.GONE);                               //负责人默认隐藏
        mWifiDown.setVisibility(View.GONE);
        mWifiUp.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
        mDeviceResponsible.setVisibility(View.GONE);
        mDeviceRegion.setVisibility(View.GONE);
        mLine1.setVisibility(View.GONE);
        mRecycler.setVisibility(View.GONE);
        mDeviceNum.setVisibility(View.GONE);

        //火警Recycler初始化
        GridLayoutManager layoutManager = new GridLayoutManager(context,2, GridLayoutManager.VERTICAL,false);
        mRecycler.setLayoutManager(layoutManager);
        mDeviceState.setOnClickListener(null);
        mDeviceDialog.show();
    }

    /**
     * 描述：火警数据
     */
    private void setFireInfoData(DialogDetailQuickAdapter mAdapter, FirmAlarmDeviceBean detailBean) {
        // Appended in this fixed order: concentration and humidity make the first row, power and
        // temperature the second.
        mAdapter.addData(new ItemDetailBean("浓度", detailBean.getConcentration()));
        mAdapter.addData(new ItemDetailBean("湿度", detailBean.getHumidity()));
        mAdapter.addData(new ItemDetailBean("电源", detailBean.getPower()));
        mAdapter.addData(new ItemDetailBean("温度", detailBean.getTemp()));
    }

    @Override
    public void handlerMessage(Message msg) {
        // Messages come from the inherited video playback code.
        switch (msg.what) {
            case KEY_HANDLER_STREAM_PLAYED://播放成功
                Log.d("gzf", "播放成功");
                isLogin = false;
                break;
            case KEY_HANDLER_FIRST_FRAME:  // 播放成功第一次回调
                Log.d("gzf", "播放成功的第一次回调");
                break;
            case KEY_HANDLER_NET_ERROR:
                // On a network error the streams stop, a notice is shown, the global monitor-login
                // flag is cleared and the data adapter is logged out, so the flag and the adapter
                // agree.
                stopAll();
               myDialog=new AlertDialog.Builder(context).create();
               DensityUtil.sureCancelDialog(myDialog,this,"网络异常，监控播放停止");
                ZJConstant.isMonitorLogin = false;
                if (dataAdapterInterface != null) {
                    try {
                        dataAdapterInterface.logout();
                    } catch (BusinessException e) {
                        // A failed logout is only printed, and the method goes on.
                        e.printStackTrace();
                    }
                }
                break;
            case KEY_HANDLER_PLAY_FAILED:
                Log.d("gzf", "失败");
                stopAll();
                isLogin = false;
                // The null check covers the case where the video dialog was never created.
                if (dialog != null) dialog.dismiss();
                YHToastUtil.YIHOMEToast(context, "初始化监控视频失败，请稍后重试");
                break;
            case DIALOG_SHOW_MONITOR:
                Log.d("gzf", "初始化弹窗视频控件");
                // If the play window does not exist yet, the message does nothing.
                if (dPlayWin != null) {
                    isOnePlayWin = true;
                    initCommonWindowSafety(dPlayWin);
                    setIPPort(dPlayWin);
                }
                break;
            case PLAY_MSG:
                playBatch();
                break;
        }
    }

    @Override
    protected void setBaiDu() {
    }
}
