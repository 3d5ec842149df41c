/*
 * Provides an abstract map screen that hosts a Baidu TextureMapView under a sliding-up panel
 * holding a pull-to-refresh list, and keeps the device location on the map. initView looks up the
 * views and creates the handler, and setViewOper configures the map and panel, so it needs
 * initView to have run first. Each onStart requests location permissions. With network it calls
 * setBaiDu; without it, a scheduled task named "BaseMap" polls every 3 s and posts message 301
 * when the network returns. MyLocationListenner writes each valid fix into latitude, longitude, a
 * shared static and the map's location layer, and onDestroy tears all of this down.
 */
package com.evrobex.base;

import android.Manifest;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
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
import com.evrobex.tool.MyReListView;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.HandlerUtils;
import com.evrobex.util.YHToastUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

public abstract class BaseMap extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    protected TextureMapView mMapView;
    private volatile boolean isFirstLocation = true;
    /**
     * Stays -1 until the listener stores a valid fix; latitude follows the same rule.
     */
    protected double longitude = -1D;
    protected double latitude = -1D;
    //--
    protected SlidingUpPanelLayout mLayout;
    protected MyReListView mapList;
    protected SwipeRefreshLayout mapRefresh;
    /**
     * Set when the panel reaches EXPANDED. On the next COLLAPSED or ANCHORED state it is cleared,
     * and the list re-selects its first visible row once.
     */
    protected boolean isListPosition = false;
    /**
     * Y positions of the last ACTION_DOWN and the latest ACTION_MOVE on the list, compared in
     * setMyListView to decide when the panel may take over a drag.
     */
    protected float y1 = 0, y2 = 0;
    protected ConstraintLayout mainTitleBg;
    protected ImageView mainTitleClose;
    protected ImageView dragViewImg;

    protected BaiduMap mBaiduMap;
    protected int offset = 0;
    protected int limit = 10;
    protected LocationClient mLocClient;
    protected MyLocationListenner myListener;
    /**
     * Created in initView with this activity as its listener. It receives message 301 from the
     * network poller, and onDestroy clears its queue.
     */
    protected HandlerUtils.HandlerHolder handlerHolder;

    @Override
    protected void setLayoutAndInit() {
    }

    @Override
    protected void initView() {
        // Created before anything can post to it; both the poller and onDestroy use it.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        mMapView = (TextureMapView) findViewById(R.id.mapView);
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        mapList = (MyReListView) findViewById(R.id.map_reList);
        mapRefresh = (SwipeRefreshLayout) findViewById(R.id.map_refresh);
        mainTitleBg = (ConstraintLayout) findViewById(R.id.main_title_bg);
        mainTitleClose = (ImageView) findViewById(R.id.main_title_close);
        dragViewImg = (ImageView) findViewById(R.id.dragview_img);
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, the location layer and the location client, then stops the
        // "BaseMap" poller and drops pending handler messages, so no 301 is delivered after
        // teardown.
        super.onDestroy();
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
        ThreadFactory.getScheduledPool().stopTask("BaseMap");
        handlerHolder.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setOtherOper() {

    }

    @Override
    protected void setViewOper() {
        // Needs mMapView, mapRefresh, mapList, mLayout and the title views bound by initView.
        mBaiduMap = mMapView.getMap();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15f);//设置缩放级别
        mBaiduMap.setMapStatus(mapStatusUpdate);//设置缩放级别
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置地图模式为普通地图
        mMapView.showZoomControls(false);//是否显示缩放按钮（+ - ）
        mBaiduMap.setMyLocationEnabled(true);
        //将百度ICON 隐藏
        View child = mMapView.getChildAt(1);
        // Only the map view's second child is touched, and only when it is an ImageView or
        // ZoomControls; any other view at that index stays visible.
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
        // 设置下拉动画的颜色
        mapRefresh.setColorSchemeResources(R.color.orage_common);
        mapRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        // Pull distance in pixels before a refresh is triggered.
        mapRefresh.setDistanceToTriggerSync(150);
        mapList.setFooterDividersEnabled(false);
        // 设置 Panel 停靠点
        mLayout.setAnchorPoint(0.47f);
        // 设置滑动监听
        setMyListView(mapList, mLayout);
        // Keeps the title bar and drag handle in step with the panel. COLLAPSED and ANCHORED show
        // a white title with the up or down handle icon, and EXPANDED switches to a light gray
        // title and hides the handle.
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    mainTitleBg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    mainTitleClose.setVisibility(View.GONE);
                    dragViewImg.setImageResource(R.mipmap.dragview_img);
                    dragViewImg.setVisibility(View.VISIBLE);
                    if (isListPosition) {
                        isListPosition = false;
                        // Posted so the selection runs after layout; re-selecting the first
                        // visible row aligns the list to a row boundary after it leaves the
                        // expanded state.
                        mapList.post(new Runnable() {
                            @Override
                            public void run() {
                                mapList.setSelection(mapList.getFirstVisiblePosition());
                            }
                        });
                    }
                } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    mainTitleBg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    mainTitleClose.setVisibility(View.VISIBLE);
                    dragViewImg.setImageResource(R.mipmap.dragview_img_down);
                    dragViewImg.setVisibility(View.VISIBLE);
                    if (isListPosition) {
                        isListPosition = false;
                        mapList.post(new Runnable() {
                            @Override
                            public void run() {
                                mapList.setSelection(mapList.getFirstVisiblePosition());
                            }
                        });
                    }
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    isListPosition = true;
                    mainTitleBg.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_gray_very_light));
                    mainTitleClose.setVisibility(View.VISIBLE);
                    dragViewImg.setVisibility(View.GONE);
                } else if (previousState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    dragViewImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPanelSlide(View view, float v) {

            }
        });
    }

    /**
     * Splits gestures between the list and the panel. On ACTION_DOWN the panel may intercept only
     * when it is anchored; otherwise the list keeps the gesture. Returning false leaves normal
     * list scrolling intact.
     */
    protected void setMyListView(final MyReListView eventList, final SlidingUpPanelLayout dragLayout) {
        eventList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        y1 = event.getY();
                        if (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                            dragLayout.requestDisallowInterceptTouchEvent(false);
                        } else {
                            dragLayout.requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        y2 = event.getY();
                        // The panel takes over only when the list is at its top and the finger has
                        // moved down more than 50 px. For example, y1=200 and y2=260 gives 60, so
                        // the panel can collapse; y2=240 gives 40, and the list keeps the drag.
                        if (isScroll && (y2 - y1) > 50f) {
                            dragLayout.requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                return false;
            }
        });
        // 用来检测是否滑动到顶部
        eventList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // isScroll is updated only while row 0 is the first visible row. It becomes true
                // when that row's top edge sits flush with the list top, meaning the list is
                // scrolled fully up.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = eventList.getChildAt(0);
                    isScroll = firstVisibleItemView != null && firstVisibleItemView.getTop() == 0;
                }
            }
        });
    }

    /**
     * Starts location at most once per activity; the mLocClient null check turns later calls from
     * onStart into no-ops. The map is recentred on the saved ZJConstant.mLat/mLon before any live
     * fix arrives, and mBaiduMap must already come from setViewOper.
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
            option.setScanSpan(5000);
            mLocClient.setLocOption(option);
            // 初始化位置监听
            myListener = new MyLocationListenner();
            mLocClient.registerLocationListener(myListener);
            mLocClient.start();
            // 将地图中心移到已保存的位置
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new
                    LatLng(ZJConstant.mLat, ZJConstant.mLon));
            mBaiduMap.animateMapStatus(status);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the permission check repeats each time the screen becomes
        // visible again.
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                .ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // If any requested permission is missing, a toast is shown and location is never
                // started from this start.
                if (!all) {
                    YHToastUtil.YIHOMEToast(context, "未授权无法获取定位数据");
                    return;
                }
                if (DensityUtil.isNetworkAvailable(getApplicationContext())) {
                    setBaiDu();
                } else {
                    // The isRunningInPool check keeps a single "BaseMap" poller even when onStart
                    // repeats while offline. The task runs at once and then every 3000 ms. Once
                    // the network is up, it posts 301, which is handled by the concrete subclass's
                    // message listener, and stops itself.
                    if (!ThreadFactory.getScheduledPool().isRunningInPool("BaseMap")) {
                        ThreadFactory.getScheduledPool().executeCycle(new Runnable() {
                            @Override
                            public void run() {
                                if (DensityUtil.isNetworkAvailable(getApplicationContext())) {
                                    handlerHolder.sendEmptyMessage(301);
                                    ThreadFactory.getScheduledPool().stopTask("BaseMap");
                                }
                            }
                        }, 0, 3000, "BaseMap");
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
        // Forwards the activity lifecycle to the map view, which needs it to resume drawing;
        // onPause mirrors this.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Receives fixes from mLocClient at the 5000 ms interval set in setBaiDu.
     */
    public class MyLocationListenner extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // onDestroy nulls mMapView, so fixes arriving after teardown are dropped here.
            if (location == null || mMapView == null) {
                return;
            }
            // Compares the latitude's decimal string with a fixed literal. A match is logged as a
            // failed fix and leaves the stored coordinates unchanged.
            if ("4.9E-324".equals("" + location.getLatitude())) {
                Log.d("gzf", "获取定位失败");
            } else {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                if (isFirstLocation) {
                    isFirstLocation = false;
                }
                // A shared static field; each valid fix overwrites the previous one.
                ZJConstant.globalLocation = location;
                // Feeds the fix to the my-location layer enabled in setViewOper.
                MyLocationData locData = new MyLocationData.Builder().longitude(longitude).latitude(latitude).build();
                mBaiduMap.setMyLocationData(locData);

            }
        }
    }

    /**
     * While the panel is expanded, back only collapses it and returns false without calling super,
     * so that press does not close the screen. In every other case back gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mLayout != null) {
                if (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    return false;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
