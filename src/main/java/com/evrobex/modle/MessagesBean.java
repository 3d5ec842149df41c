/*
 * Models a reply whose data.rows list holds message rows. Each row has string ids, title, content,
 * creation time and typeKey, three int fields, a customParam string, and a customs field of type
 * CustomBean. The row repeats HomeMsgBean's row with content and typeKey added, but the two are
 * unrelated types, so a row of one cannot be passed where the other is expected. Setters store
 * references as given, and no setter touches another field.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class MessagesBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            /**
             * id and messageId are separate strings; the code ties neither one to the other.
             */
            private String id;
            private String messageId;
            private String title;
            /**
             * HomeMsgBean's row has no such field, and none for typeKey either.
             */
            private String content;
            private String createTime;
            /**
             * typeKey is a free string; nothing here limits it to particular values.
             */
            private String typeKey;
            /**
             * These three ints default to 0 when unset, so 0 cannot tell a missing value from a
             * zero that was sent.
             */
            private int catego;
            private int readStatus;
            private int pushStatus;
            /**
             * customs is never derived here from this text: after setCustomParam, getCustoms still
             * returns whatever was last set, or null.
             */
            private String customParam;
            /**
             * Not sent by the server: the app fills it from customParam, a JSON text.
             */
            private CustomBean customs;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMessageId() {
                return messageId;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getTypeKey() {
                return typeKey;
            }

            public void setTypeKey(String typeKey) {
                this.typeKey = typeKey;
            }

            public int getCatego() {
                return catego;
            }

            public void setCatego(int catego) {
                this.catego = catego;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

            public int getPushStatus() {
                return pushStatus;
            }

            public void setPushStatus(int pushStatus) {
                this.pushStatus = pushStatus;
            }

            public String getCustomParam() {
                return customParam;
            }

            public void setCustomParam(String customParam) {
                this.customParam = customParam;
            }

            public CustomBean getCustoms() {
                return customs;
            }

            public void setCustoms(CustomBean customs) {
                this.customs = customs;
            }
        }
    }
}
