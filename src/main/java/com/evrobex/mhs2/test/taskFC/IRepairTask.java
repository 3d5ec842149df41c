/*
 * Task variant that names the device type and device ID to repair.
 */
package com.evrobex.mhs2.test.taskFC;

import com.evrobex.mhs2.test.cameraFC.DeviceType;

public interface IRepairTask extends ITask {
	DeviceType getDeviceType();
	
	String getDeviceId();
}
