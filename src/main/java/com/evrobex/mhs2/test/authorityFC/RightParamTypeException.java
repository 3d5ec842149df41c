/*
 * Checked exception declared by name-based grants and many right checks.
 */
package com.evrobex.mhs2.test.authorityFC;

public class RightParamTypeException extends Exception {

    public RightParamTypeException() {
        super();
    }

}
