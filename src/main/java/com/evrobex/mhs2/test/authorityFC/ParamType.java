/*
 * Type returned by IAuthorityButler.getRightParamType for a right name.
 */
package com.evrobex.mhs2.test.authorityFC;

public enum ParamType {

    // 目前支持的参数化权限类型，还未完成

}
