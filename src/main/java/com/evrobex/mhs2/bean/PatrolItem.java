/*
 * Pairs a remaining-station record from DriverSiteBean with its distance from the current
 * position. The constructor sets both values, and setters can change them later.
 */
package com.evrobex.mhs2.bean;

import com.evrobex.mhs2.modle.DriverSiteBean;

public class PatrolItem {
    /**
     * A boxed Double, so the constructor accepts null, and callers that compare or sort by
     * distance must handle that case.
     */
    private Double distance;//站点与当前位置距离
    private DriverSiteBean.DataBean.RemainStationInfosBean siteInfo;

    public PatrolItem(Double distance, DriverSiteBean.DataBean.RemainStationInfosBean siteInfo) {
        this.distance = distance;
        this.siteInfo = siteInfo;

    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public DriverSiteBean.DataBean.RemainStationInfosBean getSiteInfo() {
        return siteInfo;
    }

    public void setSiteInfo(DriverSiteBean.DataBean.RemainStationInfosBean siteInfo) {
        this.siteInfo = siteInfo;
    }
}
