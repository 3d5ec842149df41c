/*
 * Holds one task entry with the identity and flag fields also found in ItemNewsBean, plus a
 * reporter name, an end time and a coordinate. It implements Serializable instead of Parcelable,
 * so Java serialization writes every non-transient field without hand-written read or write code.
 */
package com.evrobex.mhs2.modle;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change will
 * no longer deserialize.
 */
public class ItemTaskBean implements Serializable {
    private String hostId;
    /**
     * 0 event, 1 repair, 2 drive, 3 patrol, 4 notice, 5 warning, 6 info, 7 alarm.
     */
    private int hostType;
    private String title;
    private String content;
    private String address;
    private String reportUserName;
    /**
     * Both times are Strings; this class neither parses them nor checks that endTime follows
     * startTime.
     */
    private String startTime;
    private String endTime;
    private int isAssign;
    private int alreadyReadFlag;
    private int finishFlag;
    /**
     * Stored as doubles, unlike the String lat/lon in PatrolSiteBean, and read 0.0 when never set.
     */
    private double lat;
    private double lon;

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public int getHostType() {
        return hostType;
    }

    public void setHostType(int hostType) {
        this.hostType = hostType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReportUserName() {
        return reportUserName;
    }

    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsAssign() {
        return isAssign;
    }

    public void setIsAssign(int isAssign) {
        this.isAssign = isAssign;
    }

    public int getAlreadyReadFlag() {
        return alreadyReadFlag;
    }

    public void setAlreadyReadFlag(int alreadyReadFlag) {
        this.alreadyReadFlag = alreadyReadFlag;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
