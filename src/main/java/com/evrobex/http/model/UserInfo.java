/*
 * Reply carrying one user's record: BaseInfo supplies code and message, and the data object holds
 * identity, role and display fields that Gson fills by matching JSON keys to field names.
 */
package com.evrobex.http.model;

public class UserInfo extends BaseInfo {
    /**
     * Null when the reply carries no data key, so check it, or isSuccess, before reading the
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder whose field names are the JSON keys; every field stays null when its key is
     * absent.
     */
    public static class DataBean {
        private String id;
        private String token;
        /**
         * A string even when the server sends a number, as with code in BaseInfo.
         */
        private String roleId;
        private String name;
        private String account;
        private String phoneNumber;
        private String headImgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }
    }
}
