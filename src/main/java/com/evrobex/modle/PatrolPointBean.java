/*
 * Holds an ordered list of points with double lat and lon, the parsed form that PatrolInfoBean
 * keeps in pointbean next to its patrolPoint text.
 */
package com.evrobex.modle;

import java.io.Serializable;
import java.util.List;

public class PatrolPointBean implements Serializable {
    private List<PointBean> pointList;

    public List<PointBean> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointBean> pointList) {
        this.pointList = pointList;
    }

    public static class PointBean implements Serializable {
        /**
         * Primitive doubles, so an unset point reads as 0.0, 0.0.
         */
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
