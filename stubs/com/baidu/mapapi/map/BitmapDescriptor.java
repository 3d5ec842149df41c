// Stand-in for the Baidu Map SDK: an icon, kept as its source (a View, a resource id or an asset name); nothing is rendered.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private Object mSource;

    BitmapDescriptor(Object source) {
        mSource = source;
    }

    /** The View, Integer resource id or String asset name the icon was made from; null once recycled. */
    public Object getSource() {
        return mSource;
    }

    public void recycle() {
        mSource = null;
    }
}
