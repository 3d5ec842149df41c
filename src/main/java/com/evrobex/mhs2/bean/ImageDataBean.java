/*
 * Reply listing ids as strings, null when the ids key is missing; BaseInfo supplies the status.
 */
package com.evrobex.mhs2.bean;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class ImageDataBean extends BaseInfo {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
