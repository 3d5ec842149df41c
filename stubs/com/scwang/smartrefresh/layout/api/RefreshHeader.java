// Stand-in for the SmartRefreshLayout 1.x library: a view shown above the content while it is pulled and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** The refresh ended; returns how long (ms) the header stays shown before it closes. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
