/*
 * Collects the device entries of one group together with a device type, an area code and a flag
 * for location versus grouped display. addDeviceInfo is the path that appends an entry and keeps
 * the running count in step.
 */
package com.evrobex.mhs2.bean;

import com.evrobex.mhs2.test.cameraFC.DeviceType;
import com.evrobex.mhs2.test.cameraFC.IDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 对于分组展示 分组视频统一管理类
 *
 */
public class GroupDeviceInfo {
    private DeviceType deviceType = DeviceType.Camera;
    /**
     * Starts as an empty ArrayList, so addDeviceInfo works without first calling
     * setDeviceInfoList.
     */
    private List<IDeviceInfo> deviceInfoList = new ArrayList<IDeviceInfo>();
    /**
     * Counts only addDeviceInfo calls. setDeviceInfoList replaces the list without touching this
     * count, so after that call the count and the list size can differ.
     */
    private int deviceInfoNub = 0;
    private String geoAreaCode = "";//地区代码
    private boolean isLocation = true;//默认为位置展示  分组展示 则为false

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setGeoAreaCode(String geoAreaCode) {
        this.geoAreaCode = geoAreaCode;
    }

    public String getGeoAreaCode() {
        return geoAreaCode;
    }

    public int getDeviceInfoNub() {
        return deviceInfoNub;
    }

    public List<IDeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
    }

    public void setDeviceInfoList(List<IDeviceInfo> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
    }

    public void addDeviceInfo(IDeviceInfo deviceInfo) {
        this.deviceInfoNub++;
        this.deviceInfoList.add(deviceInfo);
    }
}
