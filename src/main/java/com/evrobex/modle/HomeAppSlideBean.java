/*
 * Models a reply whose data.items list holds named series, each a modelName with a list of points
 * that pair a time with an integer value. The outer holder is named DataBeanX because Java forbids
 * a nested class from sharing the simple name of any class that encloses it, and the innermost
 * point class is already called DataBean.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class HomeAppSlideBean extends BaseInfo {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String modelName;
            private List<DataBean> data;

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {
                private String time;
                /**
                 * Because this is an int, a point missing its value reads as 0 and cannot be told
                 * apart from a real zero.
                 */
                private int value;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public int getValue() {
                    return value;
                }

                public void setValue(int value) {
                    this.value = value;
                }
            }
        }
    }
}
