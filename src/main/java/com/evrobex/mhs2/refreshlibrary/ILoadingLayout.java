/*
 * Interface for a pull-to-refresh indicator: its State is set and read, its content size is
 * reported, and each pull offset is passed to onPull.
 */
package com.evrobex.mhs2.refreshlibrary;

public interface ILoadingLayout {

    /**
     * 设置状态
     */
    void setState(State state);

    /**
     * 当前状态
     */
    State getState();

    int getContentSize();

    /**
     * 滑动百分比
     */
    void onPull(float scrollOffset);

    enum State {
        /**
         * 总体状态
         */
        NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING,
        @Deprecated
        LOADING, NO_MORE_DATA
    }
}
