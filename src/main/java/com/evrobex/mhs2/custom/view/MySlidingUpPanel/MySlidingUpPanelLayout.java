/*
 * Adds no behaviour to SlidingUpPanelLayout; it only forwards the three view constructors so the
 * panel can be created from code or from XML.
 */
package com.evrobex.mhs2.custom.view.MySlidingUpPanel;

import android.content.Context;
import android.util.AttributeSet;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The sliding panel of the role workbench (map above, cards in the panel). It is the library's
 * panel under the app's own name, so layouts and screens refer to one place.
 */
public class MySlidingUpPanelLayout extends SlidingUpPanelLayout {

    public MySlidingUpPanelLayout(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one layout inflation calls, so it must stay for XML use.
     */
    public MySlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
