/*
 * Contract for a leveled address: prefix and area codes, a scenic area name, text up to, at or
 * after a level, and a location.
 */
package com.evrobex.mhs2.test;

public interface IGeoAddress {

    public int getAddrPrefixCode();

    public int getGeoAreaCode();

    public String getScenicAreaName();

    public String getAddrUntilLevel(int level);

    public String getAddrByLevel(int level);

    public String getAddrAfterLevel(int level);

    public IGeoLocation getLocation();
}
