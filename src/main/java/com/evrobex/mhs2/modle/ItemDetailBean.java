/*
 * Holds one name/value row with an optional state. The two-argument constructor leaves state null,
 * so code that shows state must handle null, while the three-argument constructor sets all three
 * fields.
 */
package com.evrobex.mhs2.modle;

public class ItemDetailBean {
    private String name;
    private String value;
    private String state;

    public ItemDetailBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public ItemDetailBean(String name, String value, String state) {
        this.name = name;
        this.value = value;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
