// Stand-in for the Baidu Map SDK: options for a polygon, added as a plain Overlay (nothing is drawn).
package com.baidu.mapapi.map;

import java.util.List;

import com.baidu.mapapi.model.LatLng;

public final class PolygonOptions extends OverlayOptions {

    public PolygonOptions points(List<LatLng> points) {
        return this;
    }

    public PolygonOptions fillColor(int color) {
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        return this;
    }

    /**
     * Bare Overlay; the SDK returns a drawn Polygon.
     */
    @Override
    Overlay createOverlay() {
        return new Overlay();
    }
}
