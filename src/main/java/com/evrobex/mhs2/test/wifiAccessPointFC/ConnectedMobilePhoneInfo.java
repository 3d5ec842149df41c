/*
 * Usage entry for one phone; its package-private abstract methods force subclasses into this
 * package.
 */
package com.evrobex.mhs2.test.wifiAccessPointFC;

public abstract class ConnectedMobilePhoneInfo {
	abstract String getPhoneNumber();
	
	abstract int getConnectedTime(); 
	
	abstract float getUpstreamVolume();
	
	abstract float getDownstreamVolume();
}
