/*
 * Pairs an image ID with one monitor item. Its constructor takes the item first, then the ID. Java
 * serialization of an Info also needs the held item to be Serializable, or writing fails.
 */
package com.evrobex.modle;

import java.io.Serializable;

public class Info implements Serializable {
    private int imgId;
    private MonitorBean.DataBean.ItemsBean monitorItem;

    public Info(MonitorBean.DataBean.ItemsBean monitorItem, int imgId) {
        this.imgId = imgId;
        this.monitorItem = monitorItem;
    }

    /**
     * The WitPark getter and setter read and write the monitor item field.
     */
    public MonitorBean.DataBean.ItemsBean getWitParkInfo() {
        return monitorItem;
    }

    public void setWitParkInfo(MonitorBean.DataBean.ItemsBean monitorItem) {
        this.monitorItem = monitorItem;

    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
