/*
 * Response model listing dispatch assignments: each row names a car group, a user group and a
 * route. Rows sit under data.rows, next to the BaseInfo fields.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class DispatchBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the response has no rows. Callers must check it before iterating.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Rows carry names only, with no ids, so they can be shown but not looked up later.
         */
        public static class RowsBean {
            private String carGroupName;
            private String userGroupName;
            private String routeName;

            public String getCarGroupName() {
                return carGroupName;
            }

            public void setCarGroupName(String carGroupName) {
                this.carGroupName = carGroupName;
            }

            public String getUserGroupName() {
                return userGroupName;
            }

            public void setUserGroupName(String userGroupName) {
                this.userGroupName = userGroupName;
            }

            public String getRouteName() {
                return routeName;
            }

            public void setRouteName(String routeName) {
                this.routeName = routeName;
            }
        }
    }
}
