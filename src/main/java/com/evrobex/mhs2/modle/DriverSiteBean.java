/*
 * Reply describing one dispatch: DataBean holds an id, a report status, the plan with its start
 * time and route id, the recorded dispatch locations with their start timestamps, and two station
 * lists. Both station lists use the same RemainStationInfosBean type, so planned and remaining
 * stations share one shape and code can treat them alike.
 */
package com.evrobex.mhs2.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class DriverSiteBean extends BaseInfo {
    /**
     * Null when the reply has no data; every nested list is also null when its key is absent,
     * since none has a default here.
     */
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
         * An int, so an absent key reads as 0.
         */
        private int reportStatus;
        private DispatchPlanBean dispatchPlan;
        /**
         * One entry per recorded dispatch location; only the real start timestamp is read from
         * each.
         */
        private List<DispatchLocationsBean> dispatchLocations;
        /**
         * Planned and remaining stations come from separate keys; nothing here relates the two
         * lists or keeps them in step.
         */
        private List<RemainStationInfosBean> planStationInfos;
        private List<RemainStationInfosBean> remainStationInfos;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getReportStatus() {
            return reportStatus;
        }

        public void setReportStatus(int reportStatus) {
            this.reportStatus = reportStatus;
        }

        public DispatchPlanBean getDispatchPlan() {
            return dispatchPlan;
        }

        public void setDispatchPlan(DispatchPlanBean dispatchPlan) {
            this.dispatchPlan = dispatchPlan;
        }

        public List<DispatchLocationsBean> getDispatchLocations() {
            return dispatchLocations;
        }

        public void setDispatchLocations(List<DispatchLocationsBean> dispatchLocations) {
            this.dispatchLocations = dispatchLocations;
        }

        public List<RemainStationInfosBean> getPlanStationInfos() {
            return planStationInfos;
        }

        public void setPlanStationInfos(List<RemainStationInfosBean> planStationInfos) {
            this.planStationInfos = planStationInfos;
        }

        public List<RemainStationInfosBean> getRemainStationInfos() {
            return remainStationInfos;
        }

        public void setRemainStationInfos(List<RemainStationInfosBean> remainStationInfos) {
            this.remainStationInfos = remainStationInfos;
        }

        public static class DispatchPlanBean {
            /**
             * Kept as the string sent; nothing here parses it into a time.
             */
            private String startTime;
            private String stationRouteId;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getStationRouteId() {
                return stationRouteId;
            }

            public void setStationRouteId(String stationRouteId) {
                this.stationRouteId = stationRouteId;
            }
        }

        public static class DispatchLocationsBean {
            /**
             * A long, unlike the string startTime of DispatchPlanBean; an absent key leaves 0.
             */
            private long realStartTimeStamp;

            public long getRealStartTimeStamp() {
                return realStartTimeStamp;
            }

            public void setRealStartTimeStamp(long realStartTimeStamp) {
                this.realStartTimeStamp = realStartTimeStamp;
            }
        }

        /**
         * Element type of both planStationInfos and remainStationInfos, which share one JSON
         * shape.
         */
        public static class RemainStationInfosBean {
            private String id;
            /**
             * Shown in the site list (SiteItemBean).
             */
            private String name;
            /**
             * Coordinates are strings here, unlike the doubles elsewhere, so they must be parsed,
             * e.g. Double.parseDouble("30.5") gives 30.5, and a missing key stays null rather than
             * 0.
             */
            private String lat;
            private String lon;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
