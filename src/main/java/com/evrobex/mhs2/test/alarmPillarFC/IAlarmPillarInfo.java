/*
 * Alarm pillar details: IDeviceInfo plus a DeviceStatus and out-of-order and alarm times as
 * strings.
 */
package com.evrobex.mhs2.test.alarmPillarFC;

import com.evrobex.mhs2.test.cameraFC.DeviceStatus;
import com.evrobex.mhs2.test.cameraFC.IDeviceInfo;

public interface IAlarmPillarInfo extends IDeviceInfo {

    public DeviceStatus getStatus();

    public String getOutOrderTime();

    public String getAlarmTime();

}
