/*
 * Checked exception declared by IAuthorityButler.allocRightId, with a no-argument constructor.
 */
package com.evrobex.mhs2.test.authorityFC;

public class RightAlreadyExistException extends Exception {

    public RightAlreadyExistException() {
        super();
    }
}
