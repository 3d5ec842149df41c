package com.evrobex.mhs2.test;

/**
 * 为各个构造实现 equals 和 hashcode 方法，以支持 set，map
 */

public interface IGeoLocation {

    /**
     * Coordinates are float; with ==, a NaN coordinate never equals itself, so a set lookup would
     * miss it.
     */
    public float getLatitude();

    public float getLongitude();

}
