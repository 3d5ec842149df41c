/*
 * Three states that IAlarmPillarButler.getCurStatusByID reports for one terminal.
 */
package com.evrobex.mhs2.test.alarmPillarFC;

public enum AlarmPillarStatus {
    Normal,
    Disconnected,  // 通讯故障
    OutOfOrder;  // 设备故障
}
