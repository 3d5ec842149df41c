/*
 * Sort keys passed as an array to the installed-camera and installed-loudspeaker listings.
 */
package com.evrobex.mhs2.test.cameraFC;

public enum DeviceOrderIndicator {
    GeoAreaCode,
    GeoAreaCode_Reverse,
    DeviceId,
    DeviceId_Reverse,
    DeviceName,
    DeviceName_Reverse
}
