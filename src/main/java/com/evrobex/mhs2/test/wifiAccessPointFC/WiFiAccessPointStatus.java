/*
 * Three states that getCurStatusByID reports for an access point.
 */
package com.evrobex.mhs2.test.wifiAccessPointFC;

public enum WiFiAccessPointStatus {
	Normal,
	Disconnected,
	OutOfOrder
}
