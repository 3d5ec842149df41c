/*
 * Callback that receives a clicked item's string id.
 */
package com.evrobex.tool;

public interface OnIDClick {
    void onClick(String id);
}
