/*
 * Holds a list of FirmAlarmDeviceBean entries in a data field, next to whatever fields BaseInfo
 * carries.
 */
package com.evrobex.mhs2.bean;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class FirmAlarmBean extends BaseInfo {
    private List<FirmAlarmDeviceBean> data;

    public List<FirmAlarmDeviceBean> getData() {
        return data;
    }

    public void setData(List<FirmAlarmDeviceBean> data) {
        this.data = data;
    }
}
