/*
 * Callback that receives a clicked item's position index.
 */
package com.evrobex.tool;

public interface OnPositionClick {
    void onClick(int position);
}
