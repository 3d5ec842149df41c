/*
 * Long or String parameter kind given to right allocation calls.
 */
package com.evrobex.mhs2.test.authorityFC;

public enum RightParamType {
    Long,
    String;

    private RightParamType() { }

}
