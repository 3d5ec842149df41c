/*
 * Pairs a site name with a boolean that is set at construction and changed later only through
 * setDoes. There is no no-argument constructor, so both values must be supplied up front.
 */
package com.evrobex.mhs2.modle;

public class SiteItemBean {
    private String name;
    private boolean does;

    public SiteItemBean(String name, boolean does) {
        this.name = name;
        this.does = does;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDoes() {
        return does;
    }

    public void setDoes(boolean does) {
        this.does = does;
    }
}
