// Stand-in for the Baidu Map SDK demo helper: draws a driving route as one polyline in getLineColor().
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay {

    private final BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteLine;
    private Overlay mOverlay;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        mRouteLine = line;
    }

    /** Colour of the route line; subclasses override it. */
    public int getLineColor() {
        return 0xFF0050DC;
    }

    /**
     * Only one polyline is added here, while the Baidu SDK demo's driving route overlay also puts
     * markers on the start and end points.
     */
    public void addToMap() {
        removeFromMap();
        if (mRouteLine == null) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        if (points.size() > 1) {
            mOverlay = mBaiduMap.addOverlay(new PolylineOptions().points(points).color(getLineColor()));
        }
    }

    public void removeFromMap() {
        if (mOverlay != null) {
            mOverlay.remove();
            mOverlay = null;
        }
    }
}
