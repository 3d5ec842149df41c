/*
 * Lays out every item of a RecyclerView in one pass, left to right with wrapping, and scrolls by
 * shifting all attached children. onLayoutChildren measures each item, records its frame in
 * content coordinates and places it moved up by verticalOffset. The contentHeight from that pass
 * bounds scrolling in scrollVerticallyBy.
 */
package com.evrobex.tool;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：条目从左到右排列，一行放不下时换行；内容超出高度时可以上下滚动。
 * 条目全部一次布局，适合标签之类的短列表。
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final boolean autoMeasure;
    /**
     * verticalOffset is the scrolled distance from the top, kept between 0 and getMaxOffset;
     * contentHeight is the full laid-out height including padding.
     */
    private int verticalOffset = 0;
    private int contentHeight = 0;

    /**
     * @param autoMeasure 是否按内容测量 RecyclerView 的大小（RecyclerView 为 wrap_content 时用 true）
     */
    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        // Pre-layout is skipped, and an empty adapter resets the scroll state so the next fill
        // starts at the top.
        if (count == 0 || state.isPreLayout()) {
            if (count == 0) {
                verticalOffset = 0;
                contentHeight = 0;
            }
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        List<View> views = new ArrayList<>(count);
        List<Rect> frames = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // A new row starts only when the item overflows and the row already holds an item, so
            // an item wider than the row sits alone on its own row. At width 300 without padding,
            // items 120, 120 and 100 put the third on a new row, since 240 + 100 > 300.
            if (x + width > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            views.add(view);
            frames.add(new Rect(x, y, x + width, y + height));
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        contentHeight = y + lineHeight + getPaddingBottom();
        // Clamped again after every layout, so a shrunk list cannot leave the view scrolled past
        // its end.
        verticalOffset = Math.max(0, Math.min(verticalOffset, getMaxOffset()));
        for (int i = 0; i < views.size(); i++) {
            Rect frame = frames.get(i);
            layoutDecoratedWithMargins(views.get(i), frame.left, frame.top - verticalOffset,
                    frame.right, frame.bottom - verticalOffset);
        }
    }

    private int getMaxOffset() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With offset 250, max 300 and dy 100: target 300, consumed 50. The smaller consumed value
        // tells RecyclerView the edge was reached.
        int target = Math.max(0, Math.min(verticalOffset + dy, getMaxOffset()));
        int consumed = target - verticalOffset;
        verticalOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
