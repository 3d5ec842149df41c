/*
 * Models a reply whose data holds two event lists, eventStatus01 and eventStatus02, that share one
 * row type. Each row has an id, descriptive text, a device code, a reporter's name, a creation
 * time, a status and a coordinate pair. Because both lists use EventStatus02Bean, one piece of
 * code can show rows from either list. Every row field is a String, including the time and the
 * coordinates, and each getter returns null until it is set.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class EventManageBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Not yet handled; same row type as eventStatus02 (being handled).
         */
        private List<EventStatus02Bean> eventStatus01;
        /**
         * Either list may be null or empty independently of the other; nothing here fills one list
         * from the other.
         */
        private List<EventStatus02Bean> eventStatus02;

        public List<EventStatus02Bean> getEventStatus01() {
            return eventStatus01;
        }

        public void setEventStatus01(List<EventStatus02Bean> eventStatus01) {
            this.eventStatus01 = eventStatus01;
        }

        public List<EventStatus02Bean> getEventStatus02() {
            return eventStatus02;
        }

        public void setEventStatus02(List<EventStatus02Bean> eventStatus02) {
            this.eventStatus02 = eventStatus02;
        }

        /**
         * Named after the second list but used for both, so renaming it touches the getters and
         * setters of both lists.
         */
        public static class EventStatus02Bean {
            private String id;
            private String title;
            private String typeName;
            private String address;
            private String deviceCode;
            private String reportPersonName;
            /**
             * Held as text here, whereas EvenViewBean keeps its createTime as a long.
             */
            private String createTime;
            private String status;
            /**
             * Coordinates are text, so using them on a map needs a parse that copes with null or
             * blank values.
             */
            private String lat;
            private String lon;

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

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDeviceCode() {
                return deviceCode;
            }

            public void setDeviceCode(String deviceCode) {
                this.deviceCode = deviceCode;
            }

            public String getReportPersonName() {
                return reportPersonName;
            }

            public void setReportPersonName(String reportPersonName) {
                this.reportPersonName = reportPersonName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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
        }
    }
}
