/*
 * Gives grid items even gaps. The column comes from position % spanCount, which assumes each item
 * takes one span in row-major order. With includeEdge, outer edges get spacing too. Without it,
 * only inner gaps and rows after the first get it.
 */
package com.evrobex.tool;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 按列数均分的条目间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    /**
     * @param spanCount   每行条目数
     * @param spacing     间距（px）
     * @param includeEdge 最外侧是否也留间距
     */
    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        // Clamped to at least 1 so the modulo and divisions cannot divide by zero.
        this.spanCount = Math.max(1, spanCount);
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // 每列左右间距之和相同，两侧边缘也是 spacing
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // spanCount 3, spacing 30: columns get 0/20, 10/10, 20/0, so inner gaps are 30 and the
            // outer edges 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
