/*
 * Server status codes compared as strings against BaseInfo.getCode() by Response.getResult.
 */
package com.evrobex.http;

public class CodeResult {
    /**成功*/
    public final static String SUCCESS = "200";

    /**登出、登录过期*/
    public final static String LOGINOUT = "403";

    /**系统繁忙*/
    public final static String SERVERERROR = "500";
}
