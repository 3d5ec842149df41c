/*
 * Reply holding a list of entries, each an id and a title, read by Gson under the common BaseInfo
 * status.
 */
package com.evrobex.mhs2.bean;

import com.evrobex.http.model.BaseInfo;
import com.evrobex.mhs2.bean.Interface.ComplaintItemInfo;

import java.util.List;

public class DelegatePersonBean extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements ComplaintItemInfo, so these entries fit the same item contract as the rows of
     * ComplaintListBean; only the class name tells them apart.
     */
    public static class DataBean implements ComplaintItemInfo {
        private String id;
        private String title;

        @Override
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
