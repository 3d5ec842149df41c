/*
 * Checked exception declared across the rights interfaces, built bare or with a message.
 */
package com.evrobex.mhs2.test.authorityFC;

public class RightNotExistException extends Exception {

    public RightNotExistException() {
        super();
    }

    public RightNotExistException(String message) {
        super(message);
    }
}
