/*
 * Package-private checked exception on id-based IRoleManager role assignments.
 */
package com.evrobex.mhs2.test.authorityFC;

class RoleNotExistException extends Exception {

    RoleNotExistException() {
        super();
    }

}
