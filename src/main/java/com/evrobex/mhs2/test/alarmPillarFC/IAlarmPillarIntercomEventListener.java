/*
 * Listener type passed to IAlarmPillarButler intercom start and end; declares no methods.
 */
package com.evrobex.mhs2.test.alarmPillarFC;

public interface IAlarmPillarIntercomEventListener {

}
