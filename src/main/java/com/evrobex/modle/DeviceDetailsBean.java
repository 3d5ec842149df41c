/*
 * Response model for a device's detail page: the BaseInfo fields plus data with the device's id,
 * code and address and two histories. One history lists inspection routes, each with content, time
 * and person. The other lists repair records, each with status, description and update time.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class DeviceDetailsBean extends BaseInfo {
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
         * Read under its own field name. DeviceBean.DataBean instead maps the same "code" key to
         * codeX.
         */
        private String code;
        private String address;
        /**
         * Null when absent. Entries keep the order the server sent, and nothing here sorts them.
         */
        private List<RoutingInfosBean> routingInfos;
        /**
         * Also null when absent and unsorted. Each record's status is kept as received.
         */
        private List<RepairManagersBean> repairManagers;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<RoutingInfosBean> getRoutingInfos() {
            return routingInfos;
        }

        public void setRoutingInfos(List<RoutingInfosBean> routingInfos) {
            this.routingInfos = routingInfos;
        }

        public List<RepairManagersBean> getRepairManagers() {
            return repairManagers;
        }

        public void setRepairManagers(List<RepairManagersBean> repairManagers) {
            this.repairManagers = repairManagers;
        }

        /**
         * Static nested type holding one inspection entry, created without any outer instance.
         */
        public static class RoutingInfosBean {
            private String routContent;
            /**
             * Raw time text, left as received. The toolsUtil date helpers can reformat it.
             */
            private String routDateTime;
            private String routPerson;

            public String getRoutContent() {
                return routContent;
            }

            public void setRoutContent(String routContent) {
                this.routContent = routContent;
            }

            public String getRoutDateTime() {
                return routDateTime;
            }

            public void setRoutDateTime(String routDateTime) {
                this.routDateTime = routDateTime;
            }

            public String getRoutPerson() {
                return routPerson;
            }

            public void setRoutPerson(String routPerson) {
                this.routPerson = routPerson;
            }
        }

        public static class RepairManagersBean {
            /**
             * Kept as a string and not mapped to any code or label here.
             */
            private String status;
            private String description;
            /**
             * Raw time text, in whatever format the server sends it.
             */
            private String updateTime;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
