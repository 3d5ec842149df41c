/*
 * Extends BaseInfo with one list of ItemTaskBean, exposed only through a plain getter and setter.
 */
package com.evrobex.mhs2.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class TaskInfoBean extends BaseInfo {

    private List<ItemTaskBean> data;

    public List<ItemTaskBean> getData() {
        return data;
    }

    public void setData(List<ItemTaskBean> data) {
        this.data = data;
    }
}
