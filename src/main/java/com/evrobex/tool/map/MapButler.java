/*
 * Manages a Baidu TextureMapView: it sets up the map, starts location updates once permissions and
 * network are present, and draws point-of-interest markers for a rectangular area. Response
 * callbacks reset or extend the shared lists locations and mPoiTypes, then send MSG_TWO through
 * handlerHolder so that handlerMessage runs setMarker. setMarker adds overlays and appends to
 * mMarkers, mLocations and mMarkerTypes at matching indexes. After a POI load the class listens to
 * map moves, and when the centre shifts by more than 0.12 degrees it asks for points in the
 * visible screen rectangle and adds markers only for points not yet shown. initializeButler must
 * run first, showMap must set the centre before setBaiDu runs, and quit or unregisterEventListener
 * stop location updates and the network retry task.
 */
package com.evrobex.tool.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evrobex.R;
import com.evrobex.http.YHResponse;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.map.common.Enumeration;
import com.evrobex.tool.map.common.minterface.IGeoAddress;
import com.evrobex.tool.map.common.minterface.IGeoArea;
import com.evrobex.tool.map.common.minterface.IGeoLocation;
import com.evrobex.tool.map.common.minterface.IObjectContainer;
import com.evrobex.tool.map.common.minterface.IRect;
import com.evrobex.tool.map.modle.MapLocationBean;
import com.evrobex.tool.map.structure.IMapButler;
import com.evrobex.tool.map.structure.IMapEventListener;
import com.evrobex.tool.map.structure.IPOIListener;
import com.evrobex.tool.map.structure.IPOIcustomizable_ForRouteNode;
import com.evrobex.tool.map.structure.IPOIentity;
import com.evrobex.tool.map.structure.IPOImanager;
import com.evrobex.tool.map.structure.ITrackAnimationEventListener;
import com.evrobex.tool.map.structure.POIentityTypeMismatchException;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.HandlerUtils;
import com.evrobex.util.YHToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:地图管理器
 */
public class MapButler implements IMapButler, HandlerUtils.OnReceiveMessageListener, IPOImanager, BaiduMap.OnMapStatusChangeListener {
    /**
     * mMarkers, mLocations and mMarkerTypes are appended together in setMarker, and the hide
     * methods read mMarkers, mLocations and mMarkerTypes by the same index.
     */
    private TextureMapView mMapView;
    /**
     * Host activity, used to inflate marker views, read display metrics, request permissions and
     * parse responses.
     */
    private Activity activity;
    private BaiduMap mBaiduMap;
    /**
     * Receives init and location callbacks; initializeButler, showMap and registerEventListener
     * set it, and unregisterEventListener sets it to null.
     */
    private IMapEventListener listener;
    private MyLocationListenner myListener;
    /**
     * Created only by setBaiDu while it is null; quit and unregisterEventListener stop it and
     * reset it to null, so a later setBaiDu can build a new one.
     */
    private LocationClient mLocClient;
    /*地图周围的点*/
    private LatLng mLLatLon, mRLatLon;
    /**
     * Screen top-left (0,0) and bottom-right (width,height) in pixels, captured on the first
     * finished map move and reused to project the visible area to coordinates.
     */
    private Point ptl, ptr;
    /**
     * Map centre at the last finished move; each later move is measured against it.
     */
    private LatLng coreLatLon;
    /**
     * Delivers MSG_ONE and MSG_TWO to handlerMessage; it is created in initializeButler, so
     * nothing may post before that call.
     */
    private HandlerUtils.HandlerHolder handlerHolder;
    /*线程名*/
    private String threadName;
    //自定义消息what
    private final int MSG_ONE = 301;
    /**
     * MSG_ONE starts location through setBaiDu once the network is back; MSG_TWO draws markers for
     * the pending locations.
     */
    private final int MSG_TWO = 302;
    /**
     * Start centre set by showMap; setBaiDu animates the map to it, so it must be non-null when
     * setBaiDu runs.
     */
    private IGeoLocation nearlyCenterPoint;
    /**
     * Passed to LocationClientOption.setScanSpan as the interval between location requests.
     */
    private int poiRefreshTimeInterval;
    /*覆盖物集合*/
    private ArrayList<Marker> mMarkers = new ArrayList<>();
    /*定位的点集合*/
    private ArrayList<IGeoLocation> mLocations = new ArrayList<>();
    /*地图引擎返回的*/
    private ArrayList<IGeoLocation> locations = new ArrayList<>();
    /*显示poi的类型*/
    private ArrayList<Integer> mPoiTypes = new ArrayList<>();
    /*每个覆盖物的类型, 与mMarkers一一对应*/
    private ArrayList<Integer> mMarkerTypes = new ArrayList<>();
    /**
     * False while a response callback rebuilds locations and mPoiTypes, and true once they are
     * ready; setMarker adds no marker while it is false.
     */
    private boolean isSetMarker = false;


    /**
     * Must be the first call, because it sets activity, mBaiduMap and handlerHolder, which every
     * other method uses; it then reports completion to the listener synchronously with code 0.
     */
    @Override
    public void initializeButler(Activity mActivity, TextureMapView mTextureMapView, IMapEventListener l) {
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        this.activity = mActivity;
        this.mMapView = mTextureMapView;
        mBaiduMap = mMapView.getMap();
        this.listener = l;
        listener.onInitProcessFinished(0);
    }

    @Override
    public IObjectContainer showMap(IMapEventListener l, IGeoLocation centerPoint, IRect loadRect, int zoomLevel, int refuseRecoverTimer, int poiRefreshTimeInterval) {
        this.listener = l;
        this.nearlyCenterPoint = centerPoint;
        this.poiRefreshTimeInterval = poiRefreshTimeInterval;
        // The zoom is applied at once; the centre is only applied later by setBaiDu, which
        // animates to nearlyCenterPoint.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        //设置地图类型。
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //隐藏缩放控件
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);
        //百度地图logo
        View child = mMapView.getChildAt(1);
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
        return null;
    }

    @Override
    public void registerEventListener(IMapEventListener l) {
        this.listener = l;
    }

    @Override
    public int unregisterEventListener(IMapEventListener l) {
        // Drops the listener whatever argument is passed, then stops location updates and the
        // network retry task named threadName.
        this.listener = null;
        //注销定位监听
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
            mLocClient = null;
        }
        // threadName is set only by onStart; without it no scheduled task exists to stop.
        if (!TextUtils.isEmpty(threadName)) {
            ThreadFactory.getScheduledPool().stopTask(threadName);
        }
        return 0;
    }

    @Override
    public void showPOIsOnMap(IGeoArea range, int type, boolean clearOld) {
        // The response replaces everything on the map: the overlays and all five lists are cleared
        // before the rows inside range are collected, and every new marker gets the single given
        // type.
        getPOIsInAreaByType(range, type, new IPOIListener() {
            @Override
            public void onResponse(String poiEntities) {
                try {
                    isSetMarker = false;
                    /*获取停车poi数据*/
                    MapLocationBean mapLocationBean = YHResponse.getResult(activity, poiEntities, MapLocationBean.class);
                    // mBaiduMap.clear removes the overlays from the map, so the Marker objects are
                    // then dropped with mMarkers.clear rather than removed one by one.
                    mBaiduMap.clear();
                    mMarkerTypes.clear();
                    mLocations.clear();
                    locations.clear();
                    mMarkers.clear();
                    mPoiTypes.clear();
                    for (MapLocationBean.DataBean.RowsBean row : mapLocationBean.getData().getRows()) {
                        //过滤区域内的点
                        if (getIsRegion(range.getBoundaryPoints(), row)) {
                            locations.add(row);
                        }
                    }
                    // A single entry makes setMarker use this type for every location.
                    mPoiTypes.add(type);
                    isSetMarker = true;
                    // The message is sent from a pool thread to handlerHolder, so setMarker runs
                    // in handlerMessage and not inside this callback; the map-status listener is
                    // registered only after this, so map moves refresh POIs from here on.
                    ThreadFactory.getDefaultNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            handlerHolder.sendEmptyMessage(MSG_TWO);
                        }
                    });
                    /*地图改变监听*/
                    mBaiduMap.setOnMapStatusChangeListener(MapButler.this);
                } catch (Exception e) {
                    // An exception thrown while parsing or filtering is only printed and leaves
                    // isSetMarker false, so setMarker adds nothing until a later response
                    // succeeds.
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Requests points by types[0] only, then keeps each row inside range together with that row's
     * own type. mPoiTypes and locations therefore stay the same length, and setMarker pairs them
     * by index. With two or more kept rows setMarker takes its per-row branch; with exactly one,
     * the single-type branch gives the same result.
     */
    @Override
    public void showMultiTypePOIsOnMap(IGeoArea range, int[] types, boolean clearOld) {
        /*加载所有poi*/
        getAllPOIsByType(types[0], new IPOIListener() {
            @Override
            public void onResponse(String poiEntities) {
                try {
                    /*获取停车poi数据*/
                    isSetMarker = false;
                    MapLocationBean mapLocationBean = YHResponse.getResult(activity, poiEntities, MapLocationBean.class);
                    mBaiduMap.clear();
                    mMarkerTypes.clear();
                    mLocations.clear();
                    locations.clear();
                    mMarkers.clear();
                    mPoiTypes.clear();
                    for (MapLocationBean.DataBean.RowsBean row : mapLocationBean.getData().getRows()) {
                        //过滤区域内的点
                        if (getIsRegion(range.getBoundaryPoints(), row)) {
                            locations.add(row);
                            // Added in the same step as the row so both lists stay aligned; for
                            // example, rows A (type 7) and B (type 9) give locations [A, B] and
                            // mPoiTypes [7, 9].
                            mPoiTypes.add(row.getType());
                        }
                    }
                    isSetMarker = true;
                    ThreadFactory.getDefaultNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            handlerHolder.sendEmptyMessage(MSG_TWO);
                        }
                    });
                    /*地图改变监听*/
                    mBaiduMap.setOnMapStatusChangeListener(MapButler.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Removes markers of one type whose stored location lies inside range, using the shared index
     * of mMarkers, mLocations and mMarkerTypes; a null boundary array matches every location.
     */
    @Override
    public void hidePOIsOnMap(IGeoArea range, int type) {
        ArrayList<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < mLocations.size(); i++) {
            if (getIsRegion(range.getBoundaryPoints(), mLocations.get(i))) {
                // mMarkerTypes holds Integer objects, and comparing one with the int type unboxes
                // it, so values are compared, not references.
                if (mMarkerTypes.get(i) == type) {
                    indexes.add(i);
                }
            }
        }
        // 从后往前删除，避免下标错位
        for (int j = indexes.size() - 1; j >= 0; j--) {
            // Indexes are collected in ascending order, so walking them backwards removes the
            // higher positions first: for [1, 3], 3 goes before 1. Removing 1 first would shift
            // the marker at 3 down to 2.
            int index = indexes.get(j);
            // The overlay leaves the map before its entry leaves the lists, and all three lists
            // drop the same index to stay aligned.
            mMarkers.get(index).remove();
            mMarkers.remove(index);
            mLocations.remove(index);
            mMarkerTypes.remove(index);
        }
    }

    /**
     * Works like hidePOIsOnMap, but a location is selected when its marker type equals any entry
     * of types.
     */
    @Override
    public void hideMultiTypePOIsOnMap(IGeoArea range, int[] types) {
        ArrayList<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < mLocations.size(); i++) {
            if (getIsRegion(range.getBoundaryPoints(), mLocations.get(i))) {
                for (int type : types) {
                    if (type == mMarkerTypes.get(i)) {
                        indexes.add(i);
                    }
                }
            }
        }
        // 从后往前删除，避免下标错位
        for (int j = indexes.size() - 1; j >= 0; j--) {
            int index = indexes.get(j);
            mMarkers.get(index).remove();
            mMarkers.remove(index);
            mLocations.remove(index);
            mMarkerTypes.remove(index);
        }
    }

    /**
     * 判断点是否在区域中
     *
     * @param boundaryPoints 区域
     * @param point          点
     * @return 区域为空或点在区域内时为true
     */
    private boolean getIsRegion(IGeoLocation[] boundaryPoints, IGeoLocation point) {
        boolean flag = false;
        // A non-null array needs at least two entries; only a null array means no restriction.
        if (boundaryPoints != null) {
            // Entry 0 is read as the top-left corner (max latitude, min longitude) and entry 1 as
            // the bottom-right corner (min latitude, max longitude), the order the map-move
            // handler builds from screen points (0,0) and (width,height).
            double signMaxLatitude = boundaryPoints[0].getLatitude();
            double signMinLatitude = boundaryPoints[1].getLatitude();
            double signMaxLongitude = boundaryPoints[1].getLongitude();
            double signMinLongitude = boundaryPoints[0].getLongitude();
            // 判断纬度是否在范围内
            if (signMinLatitude < point.getLatitude() && point.getLatitude() < signMaxLatitude && // 判断经度是否在范围内
                    signMinLongitude < point.getLongitude() && point.getLongitude() < signMaxLongitude) {
                // Bounds are strict: with corners (40, 116) and (39, 117), point (39.5, 116.5) is
                // inside, while (39.0, 116.5) on the edge is not.
                flag = true;
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Only appends to mMarkers, mLocations and mMarkerTypes and never clears them. Points with longitude ≤ 0 are
     * skipped. With several types, types must be at least as long as elements, because they pair
     * by index.
     */
    private void setMarker(ArrayList<Integer> types, ArrayList<IGeoLocation> elements) {
        // More than one type means each location has its own type, paired by index; otherwise
        // types.get(0) applies to all, so types needs an entry whenever a location is drawn.
        if (types.size() > 1) {
            for (int i = 0; i < elements.size(); i++) {
                IGeoLocation location = elements.get(i);
                if (location.getLongitude() > 0 && isSetMarker) {
                    LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                    View inflate = getMarkerView(types.get(i));
                    //    自定义图标
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(inflate);
                    MarkerOptions option = new MarkerOptions()
                            .position(point)
                            .icon(bitmap)
                            .zIndex(9);
                    // 在地图上添加Marker，并显示
                    Marker pointmarker = (Marker) mBaiduMap.addOverlay(option);
                    // The three lists are appended in the same step, which the hide methods rely
                    // on when they remove by index.
                    mMarkers.add(pointmarker);
                    mLocations.add(location);
                    mMarkerTypes.add(types.get(i));
                }
            }
        } else {
            for (IGeoLocation location : elements) {
                if (location.getLongitude() > 0 && isSetMarker) {
                    LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                    View inflate = getMarkerView(types.get(0));
                    //    自定义图标
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(inflate);
                    MarkerOptions option = new MarkerOptions()
                            .position(point)
                            .icon(bitmap)
                            .zIndex(9);
                    // 在地图上添加Marker，并显示
                    Marker pointmarker = (Marker) mBaiduMap.addOverlay(option);
                    mMarkers.add(pointmarker);
                    mLocations.add(location);
                    mMarkerTypes.add(types.get(0));
                }
            }
        }
    }

    /**
     * Any type outside 0 to 5 inflates a fresh item_parking_marker view with no parent, so each
     * marker gets its own view instance.
     */
    private View getMarkerView(int type) {
        View inflate = null;
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            default:
                inflate = LayoutInflater.from(activity).inflate(R.layout.item_parking_marker, null);
                break;
        }
        return inflate;
    }

    @Override
    public void beginAnimateObjectTrack(int objectID, String pathName, int volume, int interval, Color color, ITrackAnimationEventListener l) {

    }

    @Override
    public void endAnimateObjectTrack(int objectID, boolean bSuccess) {

    }

    @Override
    public IGeoArea getGeoAreaByCode(int areaCode) {
        return null;
    }

    @Override
    public IGeoArea[] getAllGeoAreas() {
        return new IGeoArea[0];
    }

    @Override
    public IGeoAddress queryAddressByLocation(IGeoLocation location) {
        return null;
    }

    @Override
    public IPOImanager getPOImanager() {
        return null;
    }

    @Override
    public void getAllPOIsByType(int code, IPOIListener listener) {
    }

    @Override
    public IPOIentity[] getPOIsInAreaByType(IGeoArea range, int type, IPOIListener listener) {
        return new IPOIentity[0];
    }

    @Override
    public IPOIentity[] getPOIsInAreaByType(int range, int type) {
        return new IPOIentity[0];
    }

    @Override
    public IPOIcustomizable_ForRouteNode getPOIcustomizable_ForRouteNode(IPOIentity poiEntity) throws POIentityTypeMismatchException {
        return null;
    }

    /**
     * Forwards the activity lifecycle to the map view.
     */
    public void onResume() {
        mMapView.onResume();
    }

    public void onPause() {
        mMapView.onPause();
    }

    /**
     * Stores threadName, which names the retry task, then asks for location and phone-state
     * permissions. With all of them granted and the network up, location starts at once. Without
     * network, a task repeats every 3000 ms from an initial delay of 0 until the network appears;
     * it then posts MSG_ONE and stops itself, so setBaiDu runs through handlerMessage.
     */
    public void onStart(String threadName) {
        this.threadName = threadName;
        XXPermissions.with(activity)
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.READ_PHONE_STATE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // all is true only when every requested permission is granted; a partial
                        // grant shows the same toast as a denial.
                        if (all) {
                            if (DensityUtil.isNetworkAvailable(activity.getApplicationContext())) {
                                setBaiDu();
                            } else {
                                // Scheduling is skipped when a task with this name is already
                                // running, so repeated onStart calls do not stack retry tasks.
                                if (!ThreadFactory.getScheduledPool().isRunningInPool(MapButler.this.threadName)) {
                                    /*开启线程启动百度地图*/
                                    ThreadFactory.getScheduledPool().executeCycle(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (DensityUtil.isNetworkAvailable(activity.getApplicationContext())) {
                                                handlerHolder.sendEmptyMessage(MSG_ONE);
                                                ThreadFactory.getScheduledPool().stopTask(MapButler.this.threadName);
                                            }
                                        }
                                    }, 0, 3000, MapButler.this.threadName);
                                }
                            }
                        } else {
                            YHToastUtil.YIHOMEToast(activity, "未授权无法获取定位数据");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        YHToastUtil.YIHOMEToast(activity, "未授权无法获取定位数据");
                    }
                });
    }

    /**
     * Destroys the map view, clears it and mBaiduMap, then stops location and the retry task.
     * MyLocationListenner checks mMapView for null, so a fix arriving after this is ignored;
     * methods that use mBaiduMap must not run after quit.
     */
    @Override
    public void quit() {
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
            mLocClient = null;
        }
        if (!TextUtils.isEmpty(threadName)) {
            ThreadFactory.getScheduledPool().stopTask(threadName);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * The first call only records the screen corners and the centre. Later calls compare the new
     * centre with coreLatLon: moving latitude from 39.90 to 40.05 gives a delta of 0.15 > 0.12, so
     * points for the visible rectangle are requested, while moving from 39.90 to 39.95 (0.05)
     * requests nothing. coreLatLon is reset after every finished move, so the 0.12 threshold
     * applies to each move on its own, not to accumulated drift.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (ptl == null || ptr == null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            // Full display size in pixels, taken only once; a later size change does not update
            // ptl and ptr.
            windowManager.getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int ScreenHeight = dm.heightPixels;
            ptl = new Point();
            ptl.x = 0;
            ptl.y = 0;
            ptr = new Point();
            ptr.x = screenWidth;
            ptr.y = ScreenHeight;
            coreLatLon = mapStatus.target;
        } else {
            /*滑动时大于0.12则改变poi*/
            double latitudeDelta = Math.abs(coreLatLon.latitude - mapStatus.target.latitude);
            double longitudeDelta = Math.abs(coreLatLon.longitude - mapStatus.target.longitude);
            if (latitudeDelta > 0.12 || longitudeDelta > 0.12) {
                /*set point*/
                mLLatLon = mBaiduMap.getProjection().fromScreenLocation(ptl);
                mRLatLon = mBaiduMap.getProjection().fromScreenLocation(ptr);
                final IGeoLocation[] boundaryPoints = {toGeoLocation(mLLatLon), toGeoLocation(mRLatLon)};
                IGeoArea range = new IGeoArea() {
                    @Override
                    public IGeoLocation[] getBoundaryPoints() {
                        return boundaryPoints;
                    }

                    @Override
                    public int getCode() {
                        return 0;
                    }
                };
                // Needs mPoiTypes to hold at least one entry; its first entry is the type
                // requested.
                getPOIsInAreaByType(range, mPoiTypes.get(0), new IPOIListener() {
                    @Override
                    public void onResponse(String poiEntities) {
                        isSetMarker = false;
                        try {
                            /*获取停车poi数据*/
                            MapLocationBean mapLocationBean = YHResponse.getResult(activity, poiEntities, MapLocationBean.class);
                            // Only locations is cleared: the map and mMarkers, mLocations and
                            // mMarkerTypes keep what is already shown, so markers accumulate as
                            // the map is moved.
                            locations.clear();
                            ArrayList<Integer> newTypes = new ArrayList<>();
                            for (MapLocationBean.DataBean.RowsBean row : mapLocationBean.getData().getRows()) {
                                //过滤区域内的点
                                if (getIsRegion(range.getBoundaryPoints(), row)) {
                                    boolean shown = false;
                                    // Rows whose exact latitude and longitude already appear in
                                    // mLocations are skipped, so points that already have a marker
                                    // are not drawn again.
                                    for (IGeoLocation location : mLocations) {
                                        if (location.getLatitude() == row.getLatitude() && location.getLongitude() == row.getLongitude()) {
                                            shown = true;
                                            break;
                                        }
                                    }
                                    if (!shown) {
                                        locations.add(row);
                                        newTypes.add(row.getType());
                                    }
                                }
                            }
                            // In multi-type mode setMarker reads types by index, so they follow the new rows.
                            if (mPoiTypes.size() > 1 && !newTypes.isEmpty()) {
                                mPoiTypes.clear();
                                mPoiTypes.addAll(newTypes);
                            }
                            // Outside multi-type mode mPoiTypes keeps its single entry, so every
                            // new row is drawn with that type whatever row.getType returns.
                            isSetMarker = true;
                            /*刷新poi*/
                            ThreadFactory.getDefaultNormalPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    handlerHolder.sendEmptyMessage(MSG_TWO);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {
                    }
                });
            }
            coreLatLon = mapStatus.target;
        }
    }

    /**
     * Wraps the LatLng by reference and reports the BD09LL coordinate type.
     */
    private IGeoLocation toGeoLocation(final LatLng point) {
        return new IGeoLocation() {
            @Override
            public double getLongitude() {
                return point.longitude;
            }

            @Override
            public double getLatitude() {
                return point.latitude;
            }

            @Override
            public int getLocationCoordinateType() {
                return Enumeration.LOCATION_COORDINATE_TYPE_BMK09LL;
            }
        };
    }

    /**
     * 实现定位回调监听
     */
    private class MyLocationListenner extends BDAbstractLocationListener {
        /**
         * Runs for each fix from mLocClient: it shows the fix on the map's my-location layer, then
         * notifies listener.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // The latitude's text is compared with the text of Double.MIN_VALUE, and a match is
            // treated as a failed fix and dropped.
            String s = location.getLatitude() + "";
            if ("4.9E-324".equals(s)) {
                Log.d("gzf", "获取定位失败");
                return;
            }
            //构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .longitude(location.getLongitude())
                    .latitude(location.getLatitude())
                    .build();
            //设置定位数据
            mBaiduMap.setMyLocationData(locData);

            // Called after the location data is set, so the listener sees the map already updated.
            listener.onLocationListenner();
        }
    }


    /**
     * 配置百度地图定位等相关
     */
    protected void setBaiDu() {
        // The null check makes repeated calls from onStart and MSG_ONE start only one client. It
        // needs activity, mBaiduMap and nearlyCenterPoint, so initializeButler and showMap must
        // run before it.
        if (mLocClient == null) {
            //定位初始化
            mLocClient = new LocationClient(activity);
            /*地图定位*/
            LocationClientOption option = new LocationClientOption();
            /*使用GPS定位*/
            option.setOpenGps(true);
            /*设置定位类型*/
            option.setCoorType("bd09ll");
            /*是否需要地址*/
            option.setIsNeedAddress(true);
            /*poi刷新时间*/
            option.setScanSpan(this.poiRefreshTimeInterval);
            // The options, with coordinate type bd09ll and the scan span from
            // poiRefreshTimeInterval, are applied before start.
            mLocClient.setLocOption(option);
            myListener = new MyLocationListenner();
            mLocClient.registerLocationListener(myListener);
            mLocClient.start();
            /*初始化地图位置*/
            MapStatusUpdate useLocation = MapStatusUpdateFactory.newLatLng(new LatLng(this.nearlyCenterPoint.getLatitude(), this.nearlyCenterPoint.getLongitude()));
            // Animates to nearlyCenterPoint rather than to the first fix; the fix itself is shown
            // through MyLocationListenner.
            mBaiduMap.animateMapStatus(useLocation);
        }
    }

    /**
     * Runs on handlerHolder's thread: MSG_ONE starts location after the retry task sees the
     * network, and MSG_TWO draws the current locations with mPoiTypes; other values are ignored.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_ONE:
                setBaiDu();
                break;
            case MSG_TWO:
                // Passes the live lists; locations is not cleared here, so each later response
                // clears or refills it before it sends its own MSG_TWO.
                setMarker(this.mPoiTypes, this.locations);
                break;
        }
    }
}
