// Stand-in for the Baidu Map SDK: options for a polyline, added as a plain Overlay (nothing is drawn).
package com.baidu.mapapi.map;

import java.util.List;

import com.baidu.mapapi.model.LatLng;

public final class PolylineOptions extends OverlayOptions {

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        return this;
    }

    public PolylineOptions focus(boolean focus) {
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        return this;
    }

    /**
     * A bare Overlay keeping no options; the SDK returns a drawn Polyline.
     */
    @Override
    Overlay createOverlay() {
        return new Overlay();
    }
}
