/*
 * Response model for one device: the BaseInfo fields plus data with the device's code, address,
 * creation time and a list of monitors identified by id and name.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Gson reads the JSON key "code" into codeX (the response itself already has a code).
         */
        @SerializedName("code")
        private String codeX;
        private String address;
        private String createTime;
        /**
         * Null when the device has no monitor list in the response.
         */
        private List<MonitorListBean> monitorList;

        /**
         * The getter and setter keep the Java name codeX while the JSON key stays "code". Renaming
         * the field still works as long as the annotation is kept.
         */
        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<MonitorListBean> getMonitorList() {
            return monitorList;
        }

        public void setMonitorList(List<MonitorListBean> monitorList) {
            this.monitorList = monitorList;
        }

        /**
         * Holds only an id and a display name for each monitor.
         */
        public static class MonitorListBean {
            private String id;
            private String name;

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
        }
    }
}
