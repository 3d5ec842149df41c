// Stand-in for the Baidu Map SDK: an overlay on a BaiduMap, with its extra-info Bundle.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {

    BaiduMap mMap;
    private Bundle mExtraInfo;
    private boolean mVisible = true;

    Overlay() {
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        mExtraInfo = extraInfo;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
            mMap = null;
        }
    }
}
