/*
 * Reply whose data is a single int count; a missing data key leaves 0.
 */
package com.evrobex.mhs2.bean;

import com.evrobex.http.model.BaseInfo;

public class UnFinishedTaskNumBean extends BaseInfo {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
