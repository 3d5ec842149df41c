/*
 * Holds a response whose data carries a single headImgUrl string, the same property name used by
 * UserBean and PersonalPortraitBean. No check is made on the value.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

public class PersonalModifyImg extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String headImgUrl;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }
    }
}
