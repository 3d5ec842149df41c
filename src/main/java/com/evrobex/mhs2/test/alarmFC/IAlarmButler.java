/*
 * Single query returning IAlarm arrays filtered by start and end time, user, offset, fetch count,
 * sort field and direction.
 */
package com.evrobex.mhs2.test.alarmFC;

public interface IAlarmButler {

    public IAlarm[] getAlarmsByTimePeriod(long startTime, boolean byCreateTime, long endTime,
                                          long userId, int offset, int fetchCount,
                                          int sortField, boolean sortAscend, String[] fave);

}
