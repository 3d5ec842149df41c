// Stand-in for the Baidu Map SDK: builds MapStatusUpdate objects.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A null target or NaN zoom keeps the current value.
 */
public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(target, Float.NaN);
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status.target, status.zoom);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }
}
