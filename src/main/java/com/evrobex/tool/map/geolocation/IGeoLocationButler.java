/*
 * Contract for a location service. It is set up with a listener and can push refreshed addresses
 * to a listener at an interval until refreshing is ended. It also converts a point into another
 * coordinate system and answers the current location, the current address, or the address of a
 * given point.
 */
package com.evrobex.tool.map.geolocation;

import com.evrobex.tool.map.common.Enumeration;
import com.evrobex.tool.map.common.minterface.IGeoAddress;
import com.evrobex.tool.map.common.minterface.IGeoLocation;

public interface IGeoLocationButler {
    void initializeButler(IGeoLocationListener listener);
    void quit();
    void beginRefreshAddress(int refreshInterval, IGeoLocationListener listener);
    void endRefreshAddress();
    IGeoLocation convertCoordinate(IGeoLocation curLocation, @Enumeration.LocationCoordinateType int targetType);
    /**
     * NoLocationServiceException is checked, so every caller must catch or declare it; the
     * EnumConstantNotPresentException on the next method is unchecked and puts no such duty on
     * callers.
     */
    IGeoLocation queryCurLocation()throws NoLocationServiceException;
    IGeoAddress queryCurAddress()throws EnumConstantNotPresentException;
    IGeoAddress queryAddressByLocation(IGeoLocation location);
}
