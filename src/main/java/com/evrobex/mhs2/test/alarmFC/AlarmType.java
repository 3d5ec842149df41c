/*
 * Enumeration of alarm kinds, used as the return type of IAlarm.getType.
 */
package com.evrobex.mhs2.test.alarmFC;

public enum AlarmType {

    // 根据各个警情源子系统可能报告的警情类型，另行定义。清分时以子系统为单位，不暴露给顶部视图

}
