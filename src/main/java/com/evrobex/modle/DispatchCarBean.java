/*
 * Response model for vehicles on a map: under data.items, each vehicle has a device name, a
 * latitude and longitude, and an icon string, next to the BaseInfo fields.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class DispatchCarBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the response has no items.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String deviceName;
            /**
             * Primitive double, so a missing coordinate reads as 0.0 rather than null. A vehicle
             * without a position therefore appears at 0,0.
             */
            private double lat;
            private double lng;
            /**
             * Kept as the raw string from the response and not interpreted here.
             */
            private String vehicleIcon;

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public String getVehicleIcon() {
                return vehicleIcon;
            }

            public void setVehicleIcon(String vehicleIcon) {
                this.vehicleIcon = vehicleIcon;
            }
        }
    }
}
