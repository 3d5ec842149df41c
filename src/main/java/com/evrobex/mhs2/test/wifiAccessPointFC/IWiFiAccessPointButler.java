/*
 * Service for Wi-Fi access points, with init and quit around its use. It lists installed points in
 * the order the given indicators set, and looks up info, connection details or status by ID. Each
 * ID lookup, and restart, declares NoWiFiAccessPointFoundException.
 */
package com.evrobex.mhs2.test.wifiAccessPointFC;

import com.evrobex.mhs2.test.cameraFC.DeviceOrderIndicator;

public interface IWiFiAccessPointButler {
	void init();
	
	void quit();
	
	IWiFiAccessPointInfo[] getAllInstalledWiFiAccessPoints(DeviceOrderIndicator[] indicators);

	IWiFiAccessPointInfo getWiFiAccessPointInfoByID(final String wiFiAccessPointID) throws NoWiFiAccessPointFoundException;
	
	ConnectionDesp getCurConnectionDespByID(final String wiFiAccessPointID) throws NoWiFiAccessPointFoundException;

	WiFiAccessPointStatus getCurStatusByID(final String wiFiAccessPointID) throws NoWiFiAccessPointFoundException;

	/**
	 * Restart is keyed by an info object rather than an ID string, and its progress comes back
	 * through the listener callbacks.
	 */
	void restart(final IWiFiAccessPointInfo motherInfo, final WiFiAccessPointRestartEventListener listener)  throws NoWiFiAccessPointFoundException;
}
