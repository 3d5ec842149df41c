/*
 * Status codes of a second response format. Only LOGINOUT and SERVERERROR drive behaviour in
 * YHResponse.
 */
package com.evrobex.http;

public class YHCodeResult {
    /**成功*/
    public final static String SUCCESS = "1001";

    /**登出、登录过期*/
    public final static String LOGINOUT = "1004";

    /**返回参数错误*/
    public final static String LOGINRERROR = "401";

    /**系统繁忙*/
    public final static String SERVERERROR = "500";

    /**商户登入状态*/
    public final static String LOGINMERCHANTS = "411";
}
