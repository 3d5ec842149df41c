/*
 * Holds a patrol-info response: data wraps a list of IsPatrolBean entries, each with a user name
 * and phone number, a route name, start and end times, a lat and lon pair and a patrolPoint text.
 * Every field is a plain property with no conversion or checks, so anything never set stays null.
 * IsPatrolBean is Serializable, and its only field of a project type, pointbean, is the
 * Serializable PatrolPointBean. A whole entry can therefore go through Java serialization, as long
 * as no field of a non-serializable type is added.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class PatrolInfoBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * May be null or empty; nothing here creates the list, so callers iterating it must check
         * first.
         */
        private List<IsPatrolBean> isPatrol;

        public List<IsPatrolBean> getIsPatrol() {
            return isPatrol;
        }

        public void setIsPatrol(List<IsPatrolBean> isPatrol) {
            this.isPatrol = isPatrol;
        }

        public static class IsPatrolBean implements Serializable {
            private String userName;
            private String phoneNumber;
            private String routeName;
            private String startTime;
            private String endTime;
            /**
             * lat and lon are text here, unlike the double coordinates in
             * PatrolPointBean.PointBean, so any numeric use has to parse them first.
             */
            private String lat;
            private String lon;
            /**
             * Raw text kept beside pointbean; setPatrolPoint does not touch pointbean, so the two
             * match only if whoever sets them keeps them in step.
             */
            private String patrolPoint;
            /**
             * Not sent by the server: the app fills it from patrolPoint, a JSON array text.
             */
            private PatrolPointBean pointbean;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public String getRouteName() {
                return routeName;
            }

            public void setRouteName(String routeName) {
                this.routeName = routeName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public String getPatrolPoint() {
                return patrolPoint;
            }

            public void setPatrolPoint(String patrolPoint) {
                this.patrolPoint = patrolPoint;
            }

            public PatrolPointBean getPointbean() {
                return pointbean;
            }

            public void setPointbean(PatrolPointBean pointbean) {
                this.pointbean = pointbean;
            }
        }
    }
}
