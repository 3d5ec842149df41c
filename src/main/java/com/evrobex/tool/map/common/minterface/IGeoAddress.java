/*
 * Read-only view of a resolved address: its location, a division code, a scenic area name, and
 * pieces of the address text chosen by an integer level.
 */
package com.evrobex.tool.map.common.minterface;

public interface IGeoAddress {
    IGeoLocation getLocation();

    String getAdminDivisionCode();

    String getAddrAfterLevel(int level);

    String getAddrByLevel(int level);

    String getAddrUntilLevel(int level);

    String getScenicAreaName();
}
