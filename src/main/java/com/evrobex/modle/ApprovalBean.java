/*
 * Response model: the BaseInfo fields plus data, an object that wraps a list of publishable
 * entries. Each entry carries an id, title, synopsis, publisher, keywords, content, publish status
 * and update time, all kept as strings exactly as received.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class ApprovalBean extends BaseInfo {
    /**
     * Null when the response carries no data, so callers must check it before calling getItems.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static so it can be created without an ApprovalBean instance, which reflection-based JSON
     * readers need.
     */
    public static class DataBean {
        /**
         * Null, not empty, when the response has no items.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Only this class implements Serializable, so single items, not the whole response, can be
         * put into an Intent or Bundle.
         */
        public static class ItemsBean implements Serializable {
            private String id;
            private String title;
            private String synopsis;
            private String promulgator;
            private String antistop;
            private String content;
            /**
             * The status stays a string and is not interpreted or converted to a number here.
             */
            private String publishStatus;
            /**
             * Raw server text. toolsUtil.getStringOfTime and its sister methods can reformat it,
             * whether it is milliseconds or one of their patterns.
             */
            private String updateTime;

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

            public String getSynopsis() {
                return synopsis;
            }

            public void setSynopsis(String synopsis) {
                this.synopsis = synopsis;
            }

            public String getPromulgator() {
                return promulgator;
            }

            public void setPromulgator(String promulgator) {
                this.promulgator = promulgator;
            }

            public String getAntistop() {
                return antistop;
            }

            public void setAntistop(String antistop) {
                this.antistop = antistop;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPublishStatus() {
                return publishStatus;
            }

            public void setPublishStatus(String publishStatus) {
                this.publishStatus = publishStatus;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
