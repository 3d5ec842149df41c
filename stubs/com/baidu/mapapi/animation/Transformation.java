// Stand-in for the Baidu Map SDK: moves a marker through the given points; it ends at the last one.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

public class Transformation extends Animation {

    private final LatLng[] mPoints;

    public Transformation(LatLng... points) {
        mPoints = points;
    }

    /**
     * Jumps to the last point; Baidu's passes through each.
     */
    @Override
    protected void finish(Marker marker) {
        if (mPoints.length > 0) {
            marker.setPosition(mPoints[mPoints.length - 1]);
        }
    }
}
