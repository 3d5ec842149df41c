/*
 * Holds one alarm device's identity, status, contact and position together with its latest
 * readings. It does not extend BaseInfo, so it is an item inside a reply rather than a reply
 * itself. It implements Serializable, so it can be put whole into an Intent or a Bundle.
 */
package com.evrobex.mhs2.bean;

import java.io.Serializable;

public class FirmAlarmDeviceBean implements Serializable {
    private String type;
    private String name;
    private String number;
    private String dssId;
    private String status;
    private String telphone;
    /**
     * Doubles default to 0.0 when absent, unlike the string coordinates of the stations in
     * DriverSiteBean.
     */
    private double latitude;
    private double longitude;
    /**
     * vol is the only int reading; a missing key leaves 0, which cannot be told apart from a real
     * 0.
     */
    private int vol;
    /**
     * The readings other than vol are strings, so they are kept as sent, with any formatting, and
     * are null when absent; parse them before doing arithmetic.
     */
    private String concentration;
    private String humidity;
    private String power;
    private String temp;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDssId() {
        return dssId;
    }

    public void setDssId(String dssId) {
        this.dssId = dssId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getVol() {
        return vol;
    }

    public void setVol(int vol) {
        this.vol = vol;
    }

    public String getConcentration() {
        return concentration;
    }

    public void setConcentration(String concentration) {
        this.concentration = concentration;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
