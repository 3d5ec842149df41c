/*
 * Models a reply whose data holds rows rather than items. Each row is an event record with an id,
 * a title, a type name, a device code, the names of the reporting and dealing persons, and two
 * time strings. Only plain getters and setters exist: a getter returns null until its setter runs,
 * and setRows keeps the caller's list instead of copying it.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class HistoryQueryBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Read through getRows, not getItems as in the items-based beans of this package.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String id;
            private String title;
            private String typeName;
            private String deviceCode;
            private String reportPersonName;
            /**
             * Kept alongside reportPersonName as a separate field; nothing links the two names.
             */
            private String dealPersonName;
            /**
             * Both times are kept as text under names ending in Str, unlike the long createTime
             * used elsewhere, so any parsing is up to the caller.
             */
            private String createTimeStr;
            private String updateTimeStr;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getDeviceCode() {
                return deviceCode;
            }

            public void setDeviceCode(String deviceCode) {
                this.deviceCode = deviceCode;
            }

            public String getReportPersonName() {
                return reportPersonName;
            }

            public void setReportPersonName(String reportPersonName) {
                this.reportPersonName = reportPersonName;
            }

            public String getDealPersonName() {
                return dealPersonName;
            }

            public void setDealPersonName(String dealPersonName) {
                this.dealPersonName = dealPersonName;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public String getUpdateTimeStr() {
                return updateTimeStr;
            }

            public void setUpdateTimeStr(String updateTimeStr) {
                this.updateTimeStr = updateTimeStr;
            }
        }
    }
}
