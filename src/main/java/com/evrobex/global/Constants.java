/*
 * Holds the fixed application identifiers as public string constants, read without creating an
 * instance.
 */
package com.evrobex.global;

public class Constants {

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_ID_02 = "YOUR_APP_ID_02";
    /**
     * qq
     * */
    public static final String APP_ID_QQ = "YOUR_QQ_APP_ID";
    /**
     * 易信id
     * */
    public static final String YX_APP_ID = "YOUR_YX_APP_ID";
}
