/*
 * Holds the payload that a Push carries as its data field. Every field starts as empty text, so
 * each getter returns "" instead of null when a value was never assigned. id is the only field
 * with a setter, so it is the only one this class's own methods can change after construction.
 */
package com.evrobex.tool.getui;

import com.evrobex.http.model.BaseInfo;

public class PushInfo extends BaseInfo {
	private String id = "";
	private String nickname = "";
	private String userHouseId = "";
	private String monitorId = "";
	private String waringTime = "";
	private String deviceSerial = "";
	private String deviceName = "";
	private String payTypeId = "";
	private String payTypeName = "";
	private String blogId = "";
	private String icon = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserHouseId() {
		return userHouseId;
	}

	public String getMonitorId() {
		return monitorId;
	}

	public String getWaringTime() {
		return waringTime;
	}

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getPayTypeId() {
		return payTypeId;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public String getBlogId() {
		return blogId;
	}

	public String getIcon() {
		return icon;
	}

}
