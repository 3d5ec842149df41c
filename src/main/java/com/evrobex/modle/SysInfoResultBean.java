/*
 * Holds a system info response: data carries two ints, isSign and noCompletedCount, and an
 * AppParamBean of text settings (newVersionNum, minVersionNum, isShowTip, picUrl and downloadUrl).
 * Values are stored as given, with no parsing or checks.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

public class SysInfoResultBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Primitive ints, so both read 0 when never set, which cannot be told apart from a real 0.
         */
        private int isSign;
        private int noCompletedCount;
        /**
         * May be null; reading its properties without a check throws NullPointerException.
         */
        private AppParamBean appParam;

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public int getNoCompletedCount() {
            return noCompletedCount;
        }

        public void setNoCompletedCount(int noCompletedCount) {
            this.noCompletedCount = noCompletedCount;
        }

        public AppParamBean getAppParam() {
            return appParam;
        }

        public void setAppParam(AppParamBean appParam) {
            this.appParam = appParam;
        }

        public static class AppParamBean {
            /**
             * Version numbers are strings, so any ordering must parse them; compared as text, 10
             * sorts before 9.
             */
            private String newVersionNum;
            private String minVersionNum;
            /**
             * A String, not a boolean, despite the is prefix; its allowed values are not defined
             * here.
             */
            private String isShowTip;
            private String picUrl;
            private String downloadUrl;

            public String getNewVersionNum() {
                return newVersionNum;
            }

            public void setNewVersionNum(String newVersionNum) {
                this.newVersionNum = newVersionNum;
            }

            public String getMinVersionNum() {
                return minVersionNum;
            }

            public void setMinVersionNum(String minVersionNum) {
                this.minVersionNum = minVersionNum;
            }

            public String getIsShowTip() {
                return isShowTip;
            }

            public void setIsShowTip(String isShowTip) {
                this.isShowTip = isShowTip;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }
        }
    }
}
