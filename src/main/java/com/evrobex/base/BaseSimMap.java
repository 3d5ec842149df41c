/*
 * Activity base that shows a Baidu map above a pull-to-refresh list and keeps the user's position
 * on it. initView finds the views and creates the handler, setViewOper sets the zoom and map type,
 * and onStart asks for location permission and starts a single LocationClient. The listener stores
 * each location result in ZJConstant.globalLocation and draws it on the map. Map view lifecycle
 * calls are passed on from onResume, onPause and onDestroy, and onDestroy also stops location and
 * clears pending messages.
 */
package com.evrobex.base;

import android.Manifest;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.evrobex.R;
import com.evrobex.global.ZJConstant;
import com.evrobex.tool.MyReListView;
import com.evrobex.util.HandlerUtils;
import com.evrobex.util.YHToastUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 简单地图基类：地图加一个可下拉刷新的列表，没有滑动面板。
 * 子类在 initView 中先设置布局（含 mapView、map_reList、map_refresh）再调用 super.initView()。
 * isLocation 为 true（默认）时在 onStart 开始定位；子类可在 super.onStart() 之前置为 false。
 */
public abstract class BaseSimMap extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    protected TextureMapView mMapView;
    protected BaiduMap mBaiduMap;
    protected MyReListView mapList;
    protected SwipeRefreshLayout mapRefresh;
    protected boolean isLocation = true;
    protected HandlerUtils.HandlerHolder handlerHolder;
    private LocationClient mLocClient;
    private BDAbstractLocationListener locationListener;

    @Override
    protected void initView() {
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        mMapView = (TextureMapView) findViewById(R.id.mapView);
        mapList = (MyReListView) findViewById(R.id.map_reList);
        mapRefresh = (SwipeRefreshLayout) findViewById(R.id.map_refresh);
    }

    @Override
    protected void setViewOper() {
        // Needs mMapView from initView; a layout without R.id.mapView fails here.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));//设置缩放级别
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        mMapView.showZoomControls(false);//不显示缩放按钮
        // The location layer must be on for setMyLocationData in the listener to be drawn.
        mBaiduMap.setMyLocationEnabled(true);
        //隐藏百度 logo 或缩放控件
        View child = mMapView.getChildAt(1);
        // Only an ImageView or ZoomControls at child index 1 is hidden; any other view there is
        // left as it is.
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
        // The refresh layout and the list are optional, and layouts without them skip this setup.
        if (mapRefresh != null) {
            mapRefresh.setColorSchemeResources(R.color.orage_common);
            mapRefresh.setSize(SwipeRefreshLayout.DEFAULT);
            mapRefresh.setDistanceToTriggerSync(150);
        }
        if (mapList != null) {
            mapList.setFooterDividersEnabled(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isLocation) {
            return;
        }
        // onStart runs every time the screen returns, so this request repeats; the guard in
        // startLocation keeps it to one client.
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // Location starts only when both permissions are granted.
                if (all) {
                    startLocation();
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                YHToastUtil.YIHOMEToast(context, "未授权无法获取定位数据");
            }
        });
    }

    /**
     * 开始定位，把位置显示在地图上并保存到 ZJConstant.globalLocation
     */
    private void startLocation() {
        // The client is kept after the first start and only stopped in onDestroy, so it keeps
        // running while the screen is in the background.
        if (mLocClient != null) {
            return;
        }
        mLocClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll is the coordinate type the Baidu map draws in, so locations are shown without
        // conversion.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        // Asks for a new location every 5000 ms, so the listener fires repeatedly.
        option.setScanSpan(5000);
        mLocClient.setLocOption(option);
        locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // 定位失败时纬度为 Double.MIN_VALUE
                if (location == null || mBaiduMap == null || location.getLatitude() == Double.MIN_VALUE) {
                    return;
                }
                // Each good result replaces the global location; only its latitude and longitude
                // go to the map, without accuracy or direction.
                ZJConstant.globalLocation = location;
                mBaiduMap.setMyLocationData(new MyLocationData.Builder()
                        .latitude(location.getLatitude()).longitude(location.getLongitude()).build());
            }
        };
        mLocClient.registerLocationListener(locationListener);
        mLocClient.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mMapView is null after onDestroy and in layouts without it, hence the checks.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocClient != null) {
            // The listener is unregistered before the client stops, and mBaiduMap is cleared
            // afterwards, so a late result returns early at the null check in the listener.
            mLocClient.unRegisterLocationListener(locationListener);
            mLocClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (handlerHolder != null) {
            // A null token removes every pending message and callback of this holder.
            handlerHolder.removeCallbacksAndMessages(null);
        }
    }
}
