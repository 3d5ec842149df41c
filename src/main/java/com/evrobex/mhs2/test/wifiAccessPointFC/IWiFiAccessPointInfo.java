/*
 * IDeviceInfo subtype with no members, returned for Wi-Fi access points.
 */
package com.evrobex.mhs2.test.wifiAccessPointFC;

import com.evrobex.mhs2.test.cameraFC.IDeviceInfo;

public interface IWiFiAccessPointInfo extends IDeviceInfo {

}
