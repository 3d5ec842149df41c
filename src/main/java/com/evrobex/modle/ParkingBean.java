/*
 * Models a reply listing parking sites under data.items, each with an id, a name, two counts and a
 * coordinate pair. Items are Serializable, and since their fields are only Strings and ints,
 * serializing one needs nothing beyond the class itself.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class ParkingBean extends BaseInfo {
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
            private String id;
            private String name;
            /**
             * countNum and remainNum are ints that read 0 when unset. Nothing here checks one
             * against the other, so, for example, countNum 50 with remainNum 60 is stored as
             * given.
             */
            private int countNum;
            private int remainNum;
            /**
             * Uses the short names lat and lon, as in DispatchSiteBean, and holds them as text.
             */
            private String lat;
            private String lon;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCountNum() {
                return countNum;
            }

            public void setCountNum(int countNum) {
                this.countNum = countNum;
            }

            public int getRemainNum() {
                return remainNum;
            }

            public void setRemainNum(int remainNum) {
                this.remainNum = remainNum;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }
        }
    }
}
