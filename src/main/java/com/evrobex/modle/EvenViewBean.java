/*
 * Models a reply listing reported events under data.items. Each item carries an id, text fields, a
 * status, two time values, a list of image strings and a nested reporter holding a name. The item
 * and reporter classes are Serializable, so a whole item can pass through Java serialization; the
 * outer holders are not. Setters keep the given references as they are, so a list handed in stays
 * shared with the caller.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class EvenViewBean extends BaseInfo {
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

        /**
         * Serialization writes every non-transient field, so the images list and reportPerson must
         * both be serializable at run time, or writing an item fails with
         * NotSerializableException.
         */
        public static class ItemsBean implements Serializable {
            private String id;
            private String title;
            private String description;
            private String status;
            /**
             * Unlike reportTime, this time is numeric, so when it is absent it stays 0 rather than
             * null.
             */
            private long createTime;
            private String reportTime;
            private List<String> images;
            private ReportPersonBean reportPerson;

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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getReportTime() {
                return reportTime;
            }

            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public ReportPersonBean getReportPerson() {
                return reportPerson;
            }

            public void setReportPerson(ReportPersonBean reportPerson) {
                this.reportPerson = reportPerson;
            }

            /**
             * Must stay Serializable because ItemsBean holds it in a serialized field.
             */
            public static class ReportPersonBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
