/*
 * Reply whose data is a list of latitude and longitude points, read by Gson into nested holders
 * under the common BaseInfo status.
 */
package com.evrobex.mhs2.bean;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class AllocateAreaBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Order is kept as sent; null when the key is missing, empty when the server sends an
         * empty array.
         */
        private List<LonAndLatListBean> lonAndLatList;

        public List<LonAndLatListBean> getLonAndLatList() {
            return lonAndLatList;
        }

        public void setLonAndLatList(List<LonAndLatListBean> lonAndLatList) {
            this.lonAndLatList = lonAndLatList;
        }

        public static class LonAndLatListBean {
            /**
             * Primitive doubles default to 0.0 when a key is absent, so a missing coordinate reads
             * as 0 rather than null.
             */
            private double latitude;
            private double longitude;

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
    }
}
