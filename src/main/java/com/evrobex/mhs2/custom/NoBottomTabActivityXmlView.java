/*
 * Pull-to-refresh container whose content is the fragment_homepager layout inflated into a
 * FrameLayout. Pulling up is never ready, and pulling down is ready only after
 * setCanRefresh(true), because the flag starts out false.
 */
package com.evrobex.mhs2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evrobex.R;
import com.evrobex.mhs2.refreshlibrary.PullToRefreshBase;

public class NoBottomTabActivityXmlView extends PullToRefreshBase<FrameLayout> {
    /**
     * Defaults to false, so pull-down refresh stays off until it is enabled.
     */
    private boolean canRefresh;

    public NoBottomTabActivityXmlView(Context context) {
        super(context);
    }

    public NoBottomTabActivityXmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoBottomTabActivityXmlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected FrameLayout createRefreshableView(Context context, AttributeSet attrs) {
        FrameLayout layout = new FrameLayout(context);
        // Inflating with a null root drops the layout root's layout_ attributes; addView then
        // gives it FrameLayout's default match_parent size.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_homepager, null);
        view.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
        layout.addView(view);
        return layout;
    }

    @Override
    protected boolean isReadyForPullUp() {
        return false;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return canRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }
}
