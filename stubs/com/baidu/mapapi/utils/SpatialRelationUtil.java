// Stand-in for the Baidu Map SDK: point-in-polygon by ray casting on latitude/longitude.
package com.baidu.mapapi.utils;

import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class SpatialRelationUtil {

    public static boolean isPolygonContainsPoint(List<LatLng> polygon, LatLng point) {
        if (polygon == null || polygon.size() < 3 || point == null) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)) {
                double crossLon = (b.longitude - a.longitude) * (point.latitude - a.latitude)
                        / (b.latitude - a.latitude) + a.longitude;
                if (point.longitude < crossLon) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }
}
