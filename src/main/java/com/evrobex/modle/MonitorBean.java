/*
 * Models a reply listing cameras under data.items, each with a name, an address, a camera id and a
 * coordinate pair given as latitude and longitude. The item class is Serializable so a whole item
 * can be passed on through Java serialization. This works because every field of the item is a
 * String.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class MonitorBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            private String name;
            private String address;
            /**
             * JSON key "cameraid", lower-case i.
             */
            private String cameraid;
            /**
             * Spelled out as latitude and longitude, unlike lat and lon in the other location
             * beans, and kept as text that needs parsing before any numeric use.
             */
            private String latitude;
            private String longitude;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * Accessor names follow the lower-case field, so they read getCameraid rather than
             * getCameraId.
             */
            public String getCameraid() {
                return cameraid;
            }

            public void setCameraid(String cameraid) {
                this.cameraid = cameraid;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
