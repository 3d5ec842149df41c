// Stand-in for the Baidu Map SDK: a marker overlay with a position, an icon and a movable animation.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

/**
 * Stores position and icon without drawing anything; animation calls do nothing until
 * setAnimation.
 */
public final class Marker extends Overlay {

    private LatLng mPosition;
    private final BitmapDescriptor mIcon;
    private Animation mAnimation;

    Marker(LatLng position, BitmapDescriptor icon) {
        mPosition = position;
        mIcon = icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    public void startAnimation() {
        if (mAnimation != null) {
            mAnimation.start(this);
        }
    }

    public void cancelAnimation() {
        if (mAnimation != null) {
            mAnimation.cancel();
        }
    }
}
