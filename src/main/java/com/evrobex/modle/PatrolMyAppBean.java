/*
 * Pairs one patrol plan item, of the same ItemsBean type that PatrolPlanBean lists, with a
 * latitude and longitude held as doubles.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

public class PatrolMyAppBean extends BaseInfo {
    private PatrolPlanBean.DataBean.ItemsBean data;
    /**
     * Set by the app (its own last position) before the bean is saved to preferences.
     */
    private double latitude;
    /**
     * Like latitude, a primitive double, so it reads 0.0 until set, and a real zero cannot be told
     * apart from never set.
     */
    private double longitude;

    public PatrolPlanBean.DataBean.ItemsBean getData() {
        return data;
    }

    public void setData(PatrolPlanBean.DataBean.ItemsBean data) {
        this.data = data;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
