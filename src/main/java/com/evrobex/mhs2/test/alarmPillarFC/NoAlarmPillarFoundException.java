/*
 * Checked exception declared by each IAlarmPillarButler method that takes terminal ids.
 */
package com.evrobex.mhs2.test.alarmPillarFC;

public class NoAlarmPillarFoundException extends Exception {

    public NoAlarmPillarFoundException() {
        super();
    }

}
