/*
 * Loudspeaker device info returned by ILoudspeakerButler, adding nothing to IDeviceInfo.
 */
package com.evrobex.mhs2.test.loudspeakerFC;

import com.evrobex.mhs2.test.cameraFC.IDeviceInfo;

public interface ILoudspeakerInfo extends IDeviceInfo {
}
