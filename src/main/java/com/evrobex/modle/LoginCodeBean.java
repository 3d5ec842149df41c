/*
 * Models a reply whose data holds a securityCode and a securityId, both strings, with no list
 * level. Each getter returns null until its setter runs, and nothing here links or checks the
 * pair.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

public class LoginCodeBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String securityCode;
        private String securityId;

        public String getSecurityCode() {
            return securityCode;
        }

        public void setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
        }

        public String getSecurityId() {
            return securityId;
        }

        public void setSecurityId(String securityId) {
            this.securityId = securityId;
        }
    }
}
