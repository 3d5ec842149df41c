/*
 * Extends ListView with load-more paging. setLoadMoreListener adds a hidden footer and registers
 * the list as its own scroll listener. onScroll then marks when the last row sits flush with the
 * bottom edge, and onScrollStateChanged fires onLoadMore once and shows the footer spinner.
 * isLoadingData blocks further requests until refreshComplete or loadMoreComplete is called.
 * canLoadMore, which addFooter and removeFooter toggle together with the footer, switches paging
 * on or off.
 */
package com.evrobex.tool;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evrobex.R;

/**
 * 项目：itmp
 */

public class MyReListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * The list whose last child and height onScroll measures; it is assigned in
     * setLoadMoreListener before scroll callbacks are registered.
     */
    private MyReListView mListView;
    private boolean canLoadMore = true;
    private LoadingMoreFooter loadingMoreFooter;
    /**
     * The first visible index from the last onScroll; zero means the top row is showing, and
     * onScrollStateChanged will not load in that case.
     */
    private int firstVisibleItem;
    private LoadMoreListener loadMoreListener;
    private boolean isLoadingData = false;
    private boolean isBottom = false;

    public MyReListView(Context context) {
        super(context, null);
        init(context);
    }

    public MyReListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public MyReListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        loadingMoreFooter = new LoadingMoreFooter(context);
        // Swaps the footer's default spinner for a ProgressView in the orage_common colour.
        ProgressView progressView = new ProgressView(context);
        progressView.setIndicatorId(0);
        progressView.setIndicatorColor(ContextCompat.getColor(context, R.color.orage_common));
        loadingMoreFooter.addFootLoadingView(progressView);
    }

    /**
     * Turns paging off and detaches the footer; addFooter reverses both steps.
     */
    public void removeFooter() {
        canLoadMore = false;
        removeFooterView(loadingMoreFooter);
    }

    public void addFooter() {
        canLoadMore = true;
        addFooterView(loadingMoreFooter);
    }

    public void refreshComplete() {
        if (loadingMoreFooter != null)
            loadingMoreFooter.setGone();
        isLoadingData = false;
    }

    public void loadMoreComplete() {
        if (loadingMoreFooter != null)
            loadingMoreFooter.setGone();
        isLoadingData = false;
    }

    /**
     * Shows the end message but leaves isLoadingData unchanged.
     */
    public void loadMoreEnd() {
        if (loadingMoreFooter != null)
            loadingMoreFooter.setEnd();
    }

    public void setFootLoadingView(View view) {
        if (loadingMoreFooter != null)
            loadingMoreFooter.addFootLoadingView(view);
    }

    /**
     * Must be called to enable paging: it stores the list to measure, attaches the footer in its
     * hidden state, and makes this view its own scroll listener.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener, MyReListView listView) {
        this.mListView = listView;
        this.loadMoreListener = loadMoreListener;
        addFooterView(loadingMoreFooter);
        loadingMoreFooter.setGone();
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading requires the bottom flag from onScroll and a first visible row other than zero,
        // so a list whose first row is still on screen never triggers it.
        if (isBottom) {
            if (loadMoreListener != null && firstVisibleItem != 0) {
                if (canLoadMore && !isLoadingData) {
                    // The flag is cleared and isLoadingData is set before calling out, so a
                    // repeated scroll-state event cannot start a second load.
                    isBottom = false;
                    isLoadingData = true;
                    if (loadingMoreFooter != null)
                        loadingMoreFooter.setVisible();
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // First checks that the last item is in view: for example, first 10 plus 5 visible equals
        // 15 total, and the total includes the footer. Then the last child's bottom must equal the
        // list height exactly, so a partly visible last row does not count.
        if (firstVisibleItem + visibleItemCount == totalItemCount && !isLoadingData) {
            View child = mListView.getChildAt(mListView.getChildCount() - 1);
            if (child != null) {
                if ((child.getBottom() == mListView.getHeight())) {
                    isBottom = true;
                }
            }
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
