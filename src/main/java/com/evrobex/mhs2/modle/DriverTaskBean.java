/*
 * Holds a response that extends BaseInfo with one data object carrying a hostId and a content
 * string. getData() returns null until setData is called, and both strings stay null until their
 * setters run.
 */
package com.evrobex.mhs2.modle;

import com.evrobex.http.model.BaseInfo;

public class DriverTaskBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String hostId;
        private String content;

        public String getHostId() {
            return hostId;
        }

        public void setHostId(String hostId) {
            this.hostId = hostId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
