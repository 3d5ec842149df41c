/*
 * Map device record with float coordinates, text readings, an int vol and a FirmMarkType kind;
 * because it is Serializable, implementations and their fields must be serializable too.
 */
package com.evrobex.mhs2.bean.Interface;

import java.io.Serializable;

public interface FirmAlarmDeviceInfo extends Serializable {
    String getId();

    String getName();

    String getNumber();

    float getLat();

    float getLng();

    String getRegion();

    String getStatus();

    String getAssignorName();

    String getTelphone();

    String getTemperature();

    String getExport();

    String getHumidity();

    String getConsistence();

    String getCurrentSource();

    int getVol();

    FirmMarkType getType();

}
