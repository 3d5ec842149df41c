/*
 * Response model whose data is a list directly, with no items or rows wrapper. Each entry is a
 * reported record with an id, title, description, reporter name and report time.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class DelegateBean extends BaseInfo {
    /**
     * Null when the response carries no data. Callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String description;
        private String reportPersonName;
        /**
         * The raw server time string. The date helpers in toolsUtil accept it as epoch
         * milliseconds or as one of their listed patterns.
         */
        private String reportTime;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getReportPersonName() {
            return reportPersonName;
        }

        public void setReportPersonName(String reportPersonName) {
            this.reportPersonName = reportPersonName;
        }

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }
    }
}
