/*
 * Holds a schedule response grouped by user: data is a list of DataBean, each with a user id and
 * name and a list of RowsBean rows. Each row has a route name, a particularWay text and start and
 * end times. Unlike most sibling beans, data here is a list directly rather than an object
 * wrapping an items list. All values are text with no parsing or checks, and any of them may be
 * null.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class PatrolSchBean extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String userId;
        private String userName;
        /**
         * Rows belong to their user only by nesting; a row carries no user id of its own.
         */
        private List<RowsBean> rows;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String routeName;
            private String particularWay;
            /**
             * JSON key "startTimem" (sic).
             */
            private String startTimem;
            private String endTime;

            public String getRouteName() {
                return routeName;
            }

            public void setRouteName(String routeName) {
                this.routeName = routeName;
            }

            public String getParticularWay() {
                return particularWay;
            }

            public void setParticularWay(String particularWay) {
                this.particularWay = particularWay;
            }

            /**
             * The start time is read through getStartTimem, while the end time uses the usual
             * getEndTime spelling.
             */
            public String getStartTimem() {
                return startTimem;
            }

            public void setStartTimem(String startTimem) {
                this.startTimem = startTimem;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
