/*
 * Holds a response whose data is a plain list of strings, null until set, with no further
 * structure.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class PersonalImgBean extends BaseInfo {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
