/*
 * Plain holder of an address and a data object whose only field is an id. Unlike the other models
 * here, it does not extend BaseInfo.
 */
package com.evrobex.modle;

public class CustomBean {
    private String address;
    private DataBean data;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
