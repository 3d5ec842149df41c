/*
 * Implements IGeoLocationButler by only keeping the listener passed to initializeButler. Every
 * query and conversion method returns null, and beginRefreshAddress, endRefreshAddress and quit do
 * nothing. Callers get no address, no location and no listener callback from this class, so code
 * using it must handle null results.
 */
package com.evrobex.tool.map;

import com.evrobex.tool.map.common.minterface.IGeoAddress;
import com.evrobex.tool.map.common.minterface.IGeoLocation;
import com.evrobex.tool.map.geolocation.IGeoLocationButler;
import com.evrobex.tool.map.geolocation.IGeoLocationListener;
import com.evrobex.tool.map.geolocation.NoLocationServiceException;

public class BaiDuGeoLocationButler implements IGeoLocationButler {
	private IGeoLocationListener listener;

	@Override
	public void initializeButler(IGeoLocationListener listener) {
		this.listener = listener;
	}

	@Override
	public IGeoAddress queryCurAddress() throws EnumConstantNotPresentException {
		return null;
	}

	@Override
	public IGeoLocation queryCurLocation() throws NoLocationServiceException {
		return null;
	}

	@Override
	public IGeoAddress queryAddressByLocation(IGeoLocation geoLocation) {
		return null;
	}

	@Override
	public IGeoLocation convertCoordinate(IGeoLocation geoLocation,
			int coordinateType) {
		return null;
	}

	@Override
	public void beginRefreshAddress(int refreshTime,
			IGeoLocationListener listener) {

	}

	@Override
	public void endRefreshAddress() {

	}

	@Override
	public void quit() {

	}

}
