/*
 * Holds a schedule response grouped by car group: data is a list of DataBean, each with a group
 * name and rows. Each row pairs a car_group_id with a userGroupName and a timeInterval text. Like
 * PatrolSchBean, data is a list directly, not an object wrapping items.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class SchedulingInfoBean extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String carGroupName;
        private List<RowsBean> rows;

        public String getCarGroupName() {
            return carGroupName;
        }

        public void setCarGroupName(String carGroupName) {
            this.carGroupName = carGroupName;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            /**
             * The only snake_case field in these beans; its getter and setter keep the underscore
             * as well.
             */
            private String car_group_id;
            private String userGroupName;
            /**
             * One string for the whole interval; any start or end has to be split out by the
             * reader.
             */
            private String timeInterval;

            public String getCar_group_id() {
                return car_group_id;
            }

            public void setCar_group_id(String car_group_id) {
                this.car_group_id = car_group_id;
            }

            public String getUserGroupName() {
                return userGroupName;
            }

            public void setUserGroupName(String userGroupName) {
                this.userGroupName = userGroupName;
            }

            public String getTimeInterval() {
                return timeInterval;
            }

            public void setTimeInterval(String timeInterval) {
                this.timeInterval = timeInterval;
            }
        }
    }
}
