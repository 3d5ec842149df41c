/*
 * A latitude and longitude pair tagged with the LocationCoordinateType value of the system they
 * are expressed in.
 */
package com.evrobex.tool.map.common.minterface;

import com.evrobex.tool.map.common.Enumeration;

public interface IGeoLocation {
    double getLatitude();
    double getLongitude();
    @Enumeration.LocationCoordinateType
    int getLocationCoordinateType();
}
