/*
 * Minimal list-row contract for a complaint: a string id paired with its title.
 */
package com.evrobex.mhs2.bean.Interface;

public interface ComplaintItemInfo {
    String getId();

    String getTitle();
}
