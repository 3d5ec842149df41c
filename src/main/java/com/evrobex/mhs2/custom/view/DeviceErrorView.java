/*
 * Inflates the pager_error_view layout into itself and turns off the clickability of that layout's
 * root, so the whole view receives the retry tap.
 */
package com.evrobex.mhs2.custom.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.evrobex.R;

/**
 * Load failure view of the device lists on the map screen. The screen sets a click listener on it
 * to retry.
 */
public class DeviceErrorView extends FrameLayout {

    public DeviceErrorView(Context context) {
        super(context);
        inflate(context, R.layout.pager_error_view, this);
        // the inflated page is clickable itself, so it would swallow the taps meant for this view
        getChildAt(0).setClickable(false);
    }
}
