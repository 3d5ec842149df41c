/*
 * Package-private checked exception from allocRoleId; code outside authorityFC cannot name it.
 */
package com.evrobex.mhs2.test.authorityFC;

class RoleAlreadyExistException extends Exception {

    RoleAlreadyExistException() {
        super();
    }

}
