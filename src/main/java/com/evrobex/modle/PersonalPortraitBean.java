/*
 * Holds a user profile response: data carries one user's record as sixteen text properties, from
 * ids, account and timestamps to contact details, codes and headImgUrl. Every value, including
 * createTime, updateTime and the code-like fields, is kept as a string with no parsing, so
 * comparing or counting on them needs conversion first. Nothing is checked or defaulted, and
 * absent values stay null.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

public class PersonalPortraitBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * Timestamps stay in whatever text form they arrive in; ordering two records by comparing
         * these strings is only right if that format sorts correctly as text.
         */
        private String createTime;
        private String updateTime;
        private String account;
        private String password;
        private String name;
        private String phoneNumber;
        private String email;
        /**
         * Like the other contact fields, stored unchanged; no format is enforced.
         */
        private String idCard;
        private String address;
        /**
         * roleId, sequenceCode, statusCode and identity are opaque text here; this class attaches
         * no meaning to their values.
         */
        private String roleId;
        private String sequenceCode;
        private String statusCode;
        private String identity;
        /**
         * Despite the is prefix, isQuery is a String, not a boolean, so tests on it compare text.
         */
        private String isQuery;
        /**
         * Same property name as in PersonalModifyImg.DataBean and PatrolPlanBean's UserBean, but
         * each bean has its own field, so setting it here changes none of the others.
         */
        private String headImgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getSequenceCode() {
            return sequenceCode;
        }

        public void setSequenceCode(String sequenceCode) {
            this.sequenceCode = sequenceCode;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getIsQuery() {
            return isQuery;
        }

        public void setIsQuery(String isQuery) {
            this.isQuery = isQuery;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }
    }
}
