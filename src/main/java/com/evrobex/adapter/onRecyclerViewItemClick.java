/*
 * Declares a callback that receives the clicked view and its position.
 */
package com.evrobex.adapter;

import android.view.View;

public interface onRecyclerViewItemClick {
    void onItemClick(View view, int position);
}
