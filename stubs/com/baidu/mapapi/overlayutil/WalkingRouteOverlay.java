// Stand-in for the Baidu Map SDK demo helper: draws a walking route as one polyline of its way points.
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay {

    private final BaiduMap mBaiduMap;
    private WalkingRouteLine mRouteLine;
    private Overlay mOverlay;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(WalkingRouteLine line) {
        mRouteLine = line;
    }

    /**
     * Only one polyline is added here, while the Baidu SDK demo's walking route overlay also puts
     * markers on the start and end points.
     */
    public void addToMap() {
        removeFromMap();
        if (mRouteLine == null) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        for (WalkingRouteLine.WalkingStep step : mRouteLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        if (points.size() > 1) {
            mOverlay = mBaiduMap.addOverlay(new PolylineOptions().points(points).color(0xFF00C850));
        }
    }

    public void removeFromMap() {
        if (mOverlay != null) {
            mOverlay.remove();
            mOverlay = null;
        }
    }
}
