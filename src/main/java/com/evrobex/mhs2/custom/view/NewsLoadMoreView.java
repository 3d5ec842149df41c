/*
 * Gives the library's load-more footer one layout and the ids of its three state views; the
 * library shows whichever child matches the current state and hides the others.
 */
package com.evrobex.mhs2.custom.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.evrobex.R;

/**
 * Footer of the paged lists: loading, load failed (tap to retry) and all loaded.
 */
public class NewsLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_news_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.news_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.news_load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.news_load_more_end;
    }
}
