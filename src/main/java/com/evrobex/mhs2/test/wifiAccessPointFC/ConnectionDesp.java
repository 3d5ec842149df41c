/*
 * Link speeds and connected phones; its package-private abstract methods mean only same-package
 * subclasses can implement it.
 */
package com.evrobex.mhs2.test.wifiAccessPointFC;

public abstract class ConnectionDesp {
	abstract float getUpstreamSpeed();
	
	abstract float getDownstreamSpeed();
	
	abstract ConnectedMobilePhoneInfo[] getConnectedMobilePhoneInfoItems();
}
