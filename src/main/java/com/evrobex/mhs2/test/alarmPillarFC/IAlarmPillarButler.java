/*
 * Contract for installed alarm pillars addressed by String terminal id: init and quit, listing,
 * current status, alarm start time, details and intercom start and end. Each method that takes
 * terminal ids declares NoAlarmPillarFoundException, so callers of those must handle it even when
 * only reading status.
 */
package com.evrobex.mhs2.test.alarmPillarFC;

import com.evrobex.mhs2.test.cameraFC.DeviceOrderIndicator;

public interface IAlarmPillarButler {

    public void init();  // 初始化执行1次

    public void quit();

    public IAlarmPillarInfo[] getAllInstalledAlarmPillars(DeviceOrderIndicator[] fave);

    public AlarmPillarStatus getCurStatusByID(String terminalId) throws NoAlarmPillarFoundException;

    /**
     * The alarm start time comes back as a long here, while IAlarmPillarInfo exposes its alarm
     * time as a String.
     */
    public long getAlarmingStartTimeByID(String terminalId) throws NoAlarmPillarFoundException;

    public IAlarmPillarInfo getAlarmPillarInfoByID(String terminalId) throws NoAlarmPillarFoundException;

    public boolean isInIntercom(String terminalId) throws NoAlarmPillarFoundException;

    public boolean[] isInIntercom(String[] terminalIds) throws NoAlarmPillarFoundException;

    public void startIntercom(String terminalId, IAlarmPillarIntercomEventListener listener) throws NoAlarmPillarFoundException;

    public void endIntercom(String terminalId, IAlarmPillarIntercomEventListener listener) throws NoAlarmPillarFoundException;
}
