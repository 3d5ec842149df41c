/*
 * Extends BaseInfo with a list of DeviceInfoBean groups, exposed only through a plain getter and
 * setter.
 */
package com.evrobex.mhs2.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class DeviceDataBean extends BaseInfo {

    private List<DeviceInfoBean> data;

    public List<DeviceInfoBean> getData() {
        return data;
    }

    public void setData(List<DeviceInfoBean> data) {
        this.data = data;
    }
}
