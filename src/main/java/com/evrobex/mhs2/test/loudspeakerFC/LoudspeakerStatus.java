/*
 * Loudspeaker states from ILoudspeakerButler.getCurStatusByID; unlike DeviceStatus there is no
 * Alarm value.
 */
package com.evrobex.mhs2.test.loudspeakerFC;

public enum LoudspeakerStatus {
    /**
     * 空闲
     */
    Normal,
    /**
     * 连接断开
     */
    Disconnected,
    /**
     * 故障
     */
    OutOfOrder
}
