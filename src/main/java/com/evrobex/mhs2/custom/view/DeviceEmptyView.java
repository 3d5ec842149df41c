/*
 * Inflates the pager_empty_view layout into itself, so the map screen can create it in code from
 * only a context.
 */
package com.evrobex.mhs2.custom.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.evrobex.R;

/**
 * "No data" view of the device lists on the map screen.
 */
public class DeviceEmptyView extends FrameLayout {

    public DeviceEmptyView(Context context) {
        super(context);
        inflate(context, R.layout.pager_empty_view, this);
    }
}
