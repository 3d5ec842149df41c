/*
 * Models a reply nested four levels deep: data.items, each item's noPatrol list, each entry's
 * user, and that user's name. Reaching a name means walking getData, getItems, getNoPatrol and
 * getUser in turn. Any of these can return null when the matching part was never set, so each step
 * needs a null check.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class EvenViewPatrolBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private List<NoPatrolBean> noPatrol;

            public List<NoPatrolBean> getNoPatrol() {
                return noPatrol;
            }

            public void setNoPatrol(List<NoPatrolBean> noPatrol) {
                this.noPatrol = noPatrol;
            }

            /**
             * Wraps a user rather than holding the name directly, so the name is one more call
             * away.
             */
            public static class NoPatrolBean {
                private UserBean user;

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                public static class UserBean {
                    private String name;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }
    }
}
