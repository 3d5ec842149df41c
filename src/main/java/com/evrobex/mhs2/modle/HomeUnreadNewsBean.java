/*
 * Carries an unread count alongside a list of ItemNewsBean entries inside a BaseInfo response.
 * Both the data object and its list are null until set.
 */
package com.evrobex.mhs2.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class HomeUnreadNewsBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * unReadNum is stored on its own and is not computed from items here, so the two can
         * disagree. It reads 0 when never set.
         */
        private int unReadNum;
        private List<ItemNewsBean> items;

        public int getUnReadNum() {
            return unReadNum;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        public List<ItemNewsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemNewsBean> items) {
            this.items = items;
        }
    }
}
