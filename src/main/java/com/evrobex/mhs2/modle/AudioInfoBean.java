/*
 * Extends BaseInfo with one list of ItemAudioBean, reached only through its getter and setter.
 */
package com.evrobex.mhs2.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class AudioInfoBean extends BaseInfo {

    private List<ItemAudioBean> data;

    public List<ItemAudioBean> getData() {
        return data;
    }

    public void setData(List<ItemAudioBean> data) {
        this.data = data;
    }
}
