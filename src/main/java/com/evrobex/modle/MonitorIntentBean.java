/*
 * BaseInfo subclass that carries a list of monitor items. The list stays null until setItems is
 * called, and the getter returns the stored list itself.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class MonitorIntentBean extends BaseInfo {
    private List<MonitorBean.DataBean.ItemsBean> items;

    public List<MonitorBean.DataBean.ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<MonitorBean.DataBean.ItemsBean> items) {
        this.items = items;
    }
}
