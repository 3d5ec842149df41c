// Stand-in for the Baidu Map SDK: screen/map conversion in Web Mercator around the current map status.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final BaiduMap mMap;
    private final View mView;

    Projection(BaiduMap map, View view) {
        mMap = map;
        mView = view;
    }

    /**
     * The map position under a view pixel: the view centre shows the status target, and the world
     * is 256 * 2^zoom pixels wide.
     */
    public LatLng fromScreenLocation(Point point) {
        MapStatus status = mMap.getMapStatus();
        double worldSize = 256 * Math.pow(2, status.zoom);
        double centreX = (status.target.longitude + 180) / 360 * worldSize;
        double sinLat = Math.sin(Math.toRadians(status.target.latitude));
        double centreY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
        double x = centreX + point.x - mView.getWidth() / 2.0;
        double y = centreY + point.y - mView.getHeight() / 2.0;
        double longitude = x / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }
}
