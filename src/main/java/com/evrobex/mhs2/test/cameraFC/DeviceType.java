/*
 * Device categories that IDeviceInfo.getType reports for an installed device.
 */
package com.evrobex.mhs2.test.cameraFC;

public enum DeviceType {
    /**
     * 摄像头
     */
    Camera,
    /**
     * 热点
     */
    WiFi,
    /**
     * 广播喇叭
     */
    Loudspeaker,
    /**
     * 报警灯柱
     */
    AlarmPillar
}
