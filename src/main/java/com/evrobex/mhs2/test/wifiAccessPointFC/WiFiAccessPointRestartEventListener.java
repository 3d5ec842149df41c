/*
 * Restart callbacks for begin, finish, and failure with a code and message; its package-private
 * abstract methods limit subclasses to this package.
 */
package com.evrobex.mhs2.test.wifiAccessPointFC;

public abstract class WiFiAccessPointRestartEventListener {
	abstract void onRestartBegin(final String wiFiAccessPointID);
	
	abstract void onRestartFinished(final String wiFiAccessPointID);
	
	abstract void onRestartFailed(final String wiFiAccessPointID, final int errorCode, final String errorMessage);
}
