/*
 * Base activity that shows a map with the user's position and keeps the map centred on the latest
 * location fix. initView must run before setViewOper: the first creates the message handler and
 * finds the map view, and the second sets zoom and layer options, centres the map on the
 * ZJConstant coordinates and installs a listener that turns auto-centring on and off. onStart asks
 * for location and phone-state permissions, then starts the location client through setBaiDu, or
 * polls until the network is back. Each accepted fix updates latitude and longitude, draws the
 * position marker, may recentre the camera and posts message 302 to the handler. Auto-centring is
 * shared through the static flag ZJConstant.isSetMapCenter, so other screens see the same setting.
 */
package com.evrobex.base;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evrobex.R;
import com.evrobex.global.ZJConstant;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.HandlerUtils;
import com.evrobex.util.YHToastUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 百度地图及定位基类
 */

public abstract class BaseMap3 extends BaseUpgradeImg implements HandlerUtils.OnReceiveMessageListener {
    /**
     * Built in initView with this activity as its listener; the location listener and the network
     * poller post messages through it, and onDestroy clears its queue.
     */
    protected HandlerUtils.HandlerHolder handlerHolder;
    // 定位相关
    protected TextureMapView mMapView = null;
    protected BaiduMap mBaiduMap;
    /**
     * Kept as a field so onDestroy can unregister the same listener instance that setBaiDu
     * registered.
     */
    protected MyLocationListenner myListener;
    protected LocationClient mLocClient;
    // 是否首次定位
    protected volatile boolean isFirstLocation = true;
    /**
     * -1 marks "no fix yet": setLocation only moves the camera when both values are greater than
     * 0.
     */
    protected double longitude = -1;
    protected double latitude = -1;
    /**
     * Static, so it is shared by every instance; while true, each finished map move schedules
     * auto-centring to be switched back on after 5 s.
     */
    protected static boolean isPatrol = false;


    @Override
    protected void initView() {
        // Must come before setViewOper and before any location callback, because both send
        // messages through this holder.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        mMapView = findViewById(R.id.mapView);
    }

    @Override
    protected void setViewOper() {

        // Relies on initView having already found mMapView.
        mBaiduMap = mMapView.getMap();

        //设置地图的缩放级别

        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);

        mBaiduMap.setMapStatus(msu);

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);  //切换成普通地图


        // 不显示缩放按钮

        mMapView.showZoomControls(false);
        // The location layer has to be on, or the data passed to setMyLocationData in the listener
        // is not drawn.
        mBaiduMap.setMyLocationEnabled(true);

//设置定位相关配置


        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, false,
                BitmapDescriptorFactory.fromResource(R.mipmap.map_patrol_location));//icon

        // NORMAL mode keeps the camera where it is (recentring is done by setLocation), false
        // turns off the direction arrow, and the mipmap icon is used as the marker.
        mBaiduMap.setMyLocationConfiguration(configuration);
        // 隐藏百度地图logo


        View child = mMapView.getChildAt(1);

        // Child 1 is only hidden when it is an ImageView or ZoomControls; any other view at that
        // index is left alone.
        if (child instanceof ImageView || child instanceof ZoomControls) {

            child.setVisibility(View.INVISIBLE);

        }

        // Starting centre from the shared ZJConstant coordinates, used until the first fix
        // arrives.
        MapStatusUpdate msuu = MapStatusUpdateFactory.newLatLng(new LatLng(ZJConstant.mLat, ZJConstant.mLon));
        mBaiduMap.animateMapStatus(msuu);


        BaiduMap.OnMapStatusChangeListener listener = new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus arg0, int reason) {
                // Only a user gesture turns auto-centring off, so the camera moves started by
                // setLocation never switch it off themselves.
                if (reason == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE) {//用户手势滑动地图
                    ZJConstant.isSetMapCenter = false;
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
                // Outside patrol mode a gesture leaves auto-centring off until other code sets the
                // flag again; in patrol mode every finished move, whether programmatic or not,
                // schedules it back on after 5000 ms.
                if (isPatrol) {
                    //用户手势滑动地图后，停留5s定位我自己
                    ThreadFactory.getScheduledPool().executeDelay(() -> {
                        ZJConstant.isSetMapCenter = true;
                    }, 5000);
                }
            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {

            }
        };

        mBaiduMap.setOnMapStatusChangeListener(listener);


    }

    protected void setBaiDu() {
        // Only the first call builds and starts the client, so repeated calls from onStart or from
        // the network retry do not register a second listener.
        if (null == mLocClient) {
            mLocClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // bd09ll coordinates match the map's own coordinate system, so the listener can pass
            // latitude and longitude to the map unconverted.
            option.setCoorType("bd09ll");
            // Asks for a fix about every 6000 ms, so onReceiveLocation runs periodically rather
            // than once.
            option.setScanSpan(6000);
            option.setIsNeedAddress(true);//逆地理编码方式
            option.setIgnoreKillProcess(true);
            option.setOpenGps(true); // 打开gps
            option.setWifiCacheTimeOut(6000);
            mLocClient.setLocOption(option);
            myListener = new MyLocationListenner();
            mLocClient.registerLocationListener(myListener);
            mLocClient.start();
        }
    }

    public class MyLocationListenner extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation globalLocation) {
            //GCS : 国测局加密 BD09 百度加密
            Logger.d("百度定位监听ing");
            // Fixes that arrive after onDestroy has cleared mMapView are dropped.
            if (globalLocation == null || mMapView == null)
                return;
            boolean isLocated = false;
            //得到定位类型
            int typeFlag = globalLocation.getLocType();
            // Only GPS, network and offline fixes count as located; every other type, criteria
            // exceptions included, falls through to the failure toast.
            if (typeFlag == BDLocation.TypeGpsLocation) {
                // GPS定位结果
                double speed = globalLocation.getSpeed();// 获得速度，单位公里每小时
                int satellite = globalLocation.getSatelliteNumber();// 获取卫星数
                double altitude = globalLocation.getAltitude();// 获取海拔高度数据，单位米
                double direction = globalLocation.getDirection();// 获取方向信息，单位度
                Logger.d("获取海拔: " + globalLocation.getAltitude());
                isLocated = true;
            } else if (globalLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                // 网络定位结果
                //获取运营商信息
                globalLocation.getOperators();
                Logger.d("运营商: " + globalLocation.getOperators());
                isLocated = true;
            } else if (globalLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                // 离线定位结果
                isLocated = true;
            } else if (globalLocation.getLocType() == BDLocation.TypeCriteriaException) {
                Logger.d("定位失败: " + globalLocation.getLocTypeDescription());
            }
            if (isLocated) {
                if (isFirstLocation) {
                    isFirstLocation = false;
                }


                // Publishes the whole fix globally so that other screens can read it.
                ZJConstant.globalLocation = globalLocation;
                latitude = globalLocation.getLatitude();
                longitude = globalLocation.getLongitude();

                MyLocationData locationData = new MyLocationData.Builder()
                        .longitude(longitude)
                        .latitude(latitude)
                        .build();
                mBaiduMap.setMyLocationData(locationData);


                //移动到当前用户位置
                if (ZJConstant.isSetMapCenter) {
                    // Recentres only while auto-centring is on, which a user gesture may have
                    // switched off.
                    setLocation();
                }

                //通知定位结果
                Message msg = new Message();
                // The fix travels as a Parcelable under the key "currentLoc".
                msg.what = 302;
                Bundle bundle = new Bundle();
                bundle.putParcelable("currentLoc", globalLocation);
                msg.setData(bundle);
                handlerHolder.sendMessage(msg);
            } else {
                YHToastUtil.YIHOMEToast(context, "定位获取失败:" + globalLocation.getLocTypeDescription());

            }
        }
    }

    /**
     * 定位到当前用户位置
     */
    public void setLocation() {
        // Before the first fix both values are -1, so the check fails and the camera stays on the
        // starting centre.
        if (latitude > 0 && longitude > 0) {

            LatLng ll = new LatLng(latitude, longitude);

            // Moves to the fix and zooms from the starting level 15 to 19.
            MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(19.0f).build());
            mBaiduMap.animateMapStatus(msu);
        }
    }

    @Override
    protected void setLayoutAndInit() {

    }

    @Override
    protected void setOtherOper() {

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so returning to the activity retries; only the all-granted case
        // goes on to location.
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (!all) {
                            YHToastUtil.YIHOMEToast(context, "未授权无法获取定位数据");
                            return;
                        } else {
                            // With a network the client starts at once; without one, a poller
                            // waits for the network.
                            if (DensityUtil.isNetworkAvailable(getApplicationContext())) {
                                setBaiDu();
                            } else {
                                // The named-task check stops a second poller from starting when
                                // onStart runs again while the first is still waiting.
                                if (!ThreadFactory.getScheduledPool().isRunningInPool("BaseMap3")) {
                                    ThreadFactory.getScheduledPool().executeCycle(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (DensityUtil.isNetworkAvailable(getApplicationContext())) {
                                                // Posts 301 to the handler instead of starting the
                                                // client from the pool thread, then stops its own
                                                // task so the signal is sent only once.
                                                handlerHolder.sendEmptyMessage(301);
                                                ThreadFactory.getScheduledPool().stopTask("BaseMap3");
                                            }
                                        }
                                    }, 0, 3000, "BaseMap3");
                                }
                            }
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        YHToastUtil.YIHOMEToast(context, "未授权无法获取定位数据");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (null != mMapView) {
            mMapView.onDestroy();
            // Nulled so that late location callbacks return early at the null check.
            mMapView = null;
        }

        if (mBaiduMap != null) {
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }

        if (mLocClient != null) {
            // Unregisters the same listener instance before stopping the client.
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();

        }
        // Stops the network poller and drops queued messages so that nothing is delivered to the
        // destroyed activity.
        ThreadFactory.getScheduledPool().stopTask("BaseMap3");
        handlerHolder.removeCallbacksAndMessages(null);
    }


}
