/*
 * Pairs a display name with an image resource ID for one function entry; the image defaults to the
 * launcher icon and the name to an empty string.
 */
package com.evrobex.mhs2.bean;

import com.evrobex.R;

public class ItemFunctionBean {
    private  Integer Image= R.mipmap.ic_launcher;
    private String name = "";

    public Integer getImage() {
        return Image;
    }

    public void setImage(Integer image) {
        Image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
