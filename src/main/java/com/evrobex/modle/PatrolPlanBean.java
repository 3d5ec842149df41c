/*
 * Holds a patrol plan response as a tree: data, then a list of ItemsBean, each with an id, a user
 * id, start and end times, a RouteBean and a UserBean. A RouteBean carries a name, a particularWay
 * text and an ordered list of points, each a lat and lon pair kept as text. Every nested type from
 * ItemsBean down is Serializable, so one item with its route and user can be serialized on its
 * own; the outer bean and DataBean are not. No field is checked or defaulted, so any part of the
 * tree may be null.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class PatrolPlanBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; nothing here turns a missing list into an empty one.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * PatrolMyAppBean holds one of these as its data, so changing this type changes that
         * bean's contents too.
         */
        public static class ItemsBean implements Serializable {
            private String id;
            private String userId;
            private String startTime;
            private String endTime;
            private RouteBean route;
            /**
             * Serialization walks into route and user, so both types must stay Serializable; a
             * field of a non-serializable type in either makes writing an item fail with
             * NotSerializableException.
             */
            private UserBean user;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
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

            public RouteBean getRoute() {
                return route;
            }

            public void setRoute(RouteBean route) {
                this.route = route;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class RouteBean implements Serializable {
                private String name;
                private String particularWay;
                /**
                 * Inside RouteBean the simple name PatrolPointBean resolves to the nested class
                 * below, not to the package-level PatrolPointBean, which has a different shape (a
                 * list of double points). Removing or renaming the nested class would make this
                 * list refer to the package-level one instead.
                 */
                private List<PatrolPointBean> patrolPoint;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getParticularWay() {
                    return particularWay;
                }

                public void setParticularWay(String particularWay) {
                    this.particularWay = particularWay;
                }

                public List<PatrolPointBean> getPatrolPoint() {
                    return patrolPoint;
                }

                public void setPatrolPoint(List<PatrolPointBean> patrolPoint) {
                    this.patrolPoint = patrolPoint;
                }

                /**
                 * Coordinates are strings, so numeric parsing is left to whoever reads them, and
                 * the list order is the only sequence the points carry.
                 */
                public static class PatrolPointBean implements Serializable {
                    private String lat;
                    private String lon;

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

            /**
             * Serializable like its siblings, so an ItemsBean that references it can be
             * serialized.
             */
            public static class UserBean implements Serializable {
                private String name;
                private String phoneNumber;
                private String headImgUrl;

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

                public String getHeadImgUrl() {
                    return headImgUrl;
                }

                public void setHeadImgUrl(String headImgUrl) {
                    this.headImgUrl = headImgUrl;
                }
            }
        }
    }
}
