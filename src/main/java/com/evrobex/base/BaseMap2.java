/*
 * Provides a leaner abstract map screen on BaseUpgrade: a Baidu TextureMapView with the
 * my-location layer, started once location permissions and network are available. initView binds
 * the map and handler, and setViewOper configures the map. onStart requests permissions, then
 * either starts the location client or polls for network every 3 s under the task name "BaseMap2",
 * posting message 301 when it returns. Each valid fix updates latitude, longitude, a shared static
 * and the map, and also reaches the subclass as message 302 carrying the BDLocation under
 * "currentLoc".
 */
package com.evrobex.base;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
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

import java.util.List;

public abstract class BaseMap2 extends BaseUpgrade implements HandlerUtils.OnReceiveMessageListener {

    protected TextureMapView mMapView = null;
    protected volatile boolean isFirstLocation = true;
    protected double longitude = -1D;
    protected double latitude = -1D;
    //--
    protected BaiduMap mBaiduMap;
    protected LocationClient mLocClient;
    protected MyLocationListenner myListener;
    protected HandlerUtils.HandlerHolder handlerHolder;

    @Override
    protected void setLayoutAndInit() {
    }

    @Override
    protected void initView() {
        // Created before any poller or listener can post to it.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        mMapView = (TextureMapView) findViewById(R.id.mapView);
    }

    @Override
    protected void onDestroy() {
        // Same teardown order as the panel-based map screen, but for the "BaseMap2" task. The
        // handlerHolder check covers a destroy that happens before initView ran.
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        ThreadFactory.getScheduledPool().stopTask("BaseMap2");
        if (handlerHolder != null) {
            handlerHolder.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void setOtherOper() {

    }

    @Override
    protected void setViewOper() {
        // Needs mMapView bound by initView.
        mBaiduMap = mMapView.getMap();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15.0f);//设置缩放级别
        mBaiduMap.setMapStatus(mapStatusUpdate);//设置缩放级别
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置地图模式为普通地图
        mMapView.showZoomControls(false);//是否显示缩放按钮（+ - ）
        mBaiduMap.setMyLocationEnabled(true);
        //将百度ICON 隐藏
        View child = mMapView.getChildAt(1);
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One-time start guarded by the mLocClient null check. The mBaiduMap check skips the initial
     * recentre when setViewOper has not produced a map.
     */
    protected void setBaiDu() {
        if (mLocClient == null) {
            // 初始化定位
            mLocClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            // 打开gps
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            // 设置需要地址返回
            option.setIsNeedAddress(true);
            // 设置定位间隔时间
            option.setScanSpan(6000);
            mLocClient.setLocOption(option);
            // 初始化位置监听
            myListener = new MyLocationListenner();
            mLocClient.registerLocationListener(myListener);
            mLocClient.start();
            // 将地图中心移到已保存的位置
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new
                    LatLng(ZJConstant.mLat, ZJConstant.mLon));
            if (mBaiduMap != null) {
                mBaiduMap.animateMapStatus(status);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                .ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                if (!all) {
                    YHToastUtil.YIHOMEToast(context, "未授权无法获取定位数据");
                    return;
                }
                if (DensityUtil.isNetworkAvailable(getApplicationContext())) {
                    setBaiDu();
                } else {
                    // At most one "BaseMap2" poller runs at a time. It checks at once and then
                    // every 3000 ms, posts 301 when online and stops itself.
                    if (!ThreadFactory.getScheduledPool().isRunningInPool("BaseMap2")) {
                        ThreadFactory.getScheduledPool().executeCycle(new Runnable() {
                            @Override
                            public void run() {
                                if (DensityUtil.isNetworkAvailable(getApplicationContext())) {
                                    handlerHolder.sendEmptyMessage(301);
                                    ThreadFactory.getScheduledPool().stopTask("BaseMap2");
                                }
                            }
                        }, 0, 3000, "BaseMap2");
                    }
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                YHToastUtil.YIHOMEToast(context, "未授权无法获取定位数据");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        // Screens without a map in their layout (SafetyAct, ScenicSpotAct) leave mMapView null.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    public class MyLocationListenner extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Compares the latitude's decimal string with a fixed literal; a match is only logged,
            // and no 302 message is sent.
            if ("4.9E-324".equals("" + location.getLatitude())) {
                Log.d("gzf", "获取定位失败");
            } else {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                if (isFirstLocation) {
                    isFirstLocation = false;
                }
                // A shared static field; the latest fix replaces the previous one.
                ZJConstant.globalLocation = location;
                MyLocationData locData = new MyLocationData.Builder()
                        .longitude(longitude).latitude(latitude).build();
                mBaiduMap.setMyLocationData(locData);
                // Forwards every valid fix to the subclass's message listener as message 302, with
                // the BDLocation stored as a Parcelable under "currentLoc". With the 6000 ms
                // interval this is about one message every 6 s.
                Message message = new Message();
                message.what = 302;
                Bundle bundle = new Bundle();
                bundle.putParcelable("currentLoc", location);
                message.setData(bundle);
                handlerHolder.sendMessage(message);
            }
        }
    }
}
