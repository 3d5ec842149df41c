/*
 * Holder that exposes a list of complaint rows as ComplaintItemInfo.
 */
package com.evrobex.mhs2.bean.Interface;

import java.util.List;

public interface TestList {
    List<ComplaintItemInfo> getList();
}
