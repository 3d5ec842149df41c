/*
 * Map marker kinds; enums serialize by name, so renaming one breaks stored values.
 */
package com.evrobex.mhs2.bean.Interface;

public enum  FirmMarkType {
    /**
     *监控标点
     */
    Monitor,
    /**
     *广播标点
     */
    BoardCast,
    /**
     *林草防火标点
     */
    FirmAlarm,
    /**
     *可用务工人员标点
     */
    Worker;
}
