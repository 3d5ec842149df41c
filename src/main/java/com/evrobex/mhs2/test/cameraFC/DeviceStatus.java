/*
 * Device health values returned by ICameraButler.getCurStatusByID for a given camera ID.
 */
package com.evrobex.mhs2.test.cameraFC;

public enum DeviceStatus {
    /**
     * 正常
     */
    Normal,
    /**
     * 连接断开、失联
     */
    Disconnected,
    /**
     * 故障
     */
    OutOfOrder,
    /**
     * 异常报警
     */
    Alarm
}
