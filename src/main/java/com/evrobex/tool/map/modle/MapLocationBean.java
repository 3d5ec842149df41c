/*
 * Response model: BaseInfo plus a data object holding a list of rows. Each row is a point with
 * latitude, longitude and type. Rows implement IGeoLocation, so map code can take them as
 * locations directly.
 */
package com.evrobex.tool.map.modle;

import com.evrobex.http.model.BaseInfo;
import com.evrobex.tool.map.common.Enumeration;
import com.evrobex.tool.map.common.minterface.IGeoLocation;

import java.util.List;

public class MapLocationBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; callers must check before iterating.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Every row reports the same coordinate type; no field on the row changes it.
         */
        public static class RowsBean implements IGeoLocation {
            private double latitude;
            private double longitude;
            private int type;

            @Override
            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            @Override
            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Points come in Baidu lat/lng (BD09LL), like the rest of the map.
             */
            @Override
            public int getLocationCoordinateType() {
                return Enumeration.LOCATION_COORDINATE_TYPE_BMK09LL;
            }
        }
    }
}
