/*
 * Extends BaseInfo with a single DataBean holding six integer counts. Nothing here computes or
 * checks them; each field only has a getter and a setter.
 */
package com.evrobex.mhs2.modle;

import com.evrobex.http.model.BaseInfo;

public class MapStatisticsBean extends BaseInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each count defaults to 0 when it is never set, so an absent value cannot be told apart from
     * a real zero.
     */
    public static class DataBean {
        private int freeNum;
        private int disconnectNum;
        private int abnormalNum;
        private int offNum;
        private int runningNum;
        /**
         * Stored as given, not derived from the other five counts. For example, free 3 and running
         * 5 can sit beside a total of 20.
         */
        private int totalNum;

        public int getFreeNum() {
            return freeNum;
        }

        public void setFreeNum(int freeNum) {
            this.freeNum = freeNum;
        }

        public int getDisconnectNum() {
            return disconnectNum;
        }

        public void setDisconnectNum(int disconnectNum) {
            this.disconnectNum = disconnectNum;
        }

        public int getAbnormalNum() {
            return abnormalNum;
        }

        public void setAbnormalNum(int abnormalNum) {
            this.abnormalNum = abnormalNum;
        }

        public int getOffNum() {
            return offNum;
        }

        public void setOffNum(int offNum) {
            this.offNum = offNum;
        }

        public int getRunningNum() {
            return runningNum;
        }

        public void setRunningNum(int runningNum) {
            this.runningNum = runningNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

    }
}
