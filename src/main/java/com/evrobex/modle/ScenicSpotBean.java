/*
 * Holds a response whose data wraps a list of spot entries, each with an id, a name and short
 * name, a people count, an address and an image path. Only peopleNum is numeric; the rest are kept
 * as text with no checks.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class ScenicSpotBean extends BaseInfo {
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
            private String id;
            private String name;
            /**
             * Independent of name; neither is derived from the other, so either can be null while
             * the other is set.
             */
            private String shortName;
            /**
             * A primitive int, so a value that was never set reads as 0, the same as a real count
             * of zero.
             */
            private int peopleNum;
            private String address;
            /**
             * Kept as given text; nothing here resolves or checks it.
             */
            private String imgPath;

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

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public int getPeopleNum() {
                return peopleNum;
            }

            public void setPeopleNum(int peopleNum) {
                this.peopleNum = peopleNum;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }
        }
    }
}
