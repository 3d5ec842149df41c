/*
 * Models a reply that nests a list of sites under data.items, each holding a name and a coordinate
 * pair. The outer class adds the data holder to what BaseInfo already carries. Nothing here
 * computes or checks a value, so every getter returns what was last set, or null before that.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class DispatchSiteBean extends BaseInfo {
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

        public static class ItemsBean {
            private String name;
            /**
             * Latitude and longitude are kept as text, so any numeric use needs a parse that copes
             * with null.
             */
            private String lat;
            private String lon;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
