/*
 * Reply whose data is a list of Booleans, null when the key is missing; BaseInfo supplies the
 * status.
 */
package com.evrobex.mhs2.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class AuthorityJudgeUserBean extends BaseInfo {
    private List<Boolean> data;

    public List<Boolean> getData() {
        return data;
    }

    public void setData(List<Boolean> data) {
        this.data = data;
    }
}
