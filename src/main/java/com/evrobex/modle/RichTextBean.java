/*
 * BaseInfo subclass wrapping one approval item as data, which stays null until setData is called.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

public class RichTextBean extends BaseInfo {
    private ApprovalBean.DataBean.ItemsBean data;

    public ApprovalBean.DataBean.ItemsBean getData() {
        return data;
    }

    public void setData(ApprovalBean.DataBean.ItemsBean data) {
        this.data = data;
    }
}
