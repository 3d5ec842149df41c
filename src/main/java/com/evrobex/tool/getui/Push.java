/*
 * Holds one push message: string fields start as empty text, so their getters return "" rather
 * than null when unset, while data, a nested PushInfo, has no default and may be null.
 */
package com.evrobex.tool.getui;

import com.evrobex.http.model.BaseInfo;

public class Push extends BaseInfo {
	private String typeKey = "";
	private String title = "";
	private String content = "";
	private PushInfo data;
	private String isNotification = "";
	private String androidClass = "";
	private String address = "";

	public String getTypeKey() {
		return typeKey;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public PushInfo getData() {
		return data;
	}

	public String getIsNotification() {
		return isNotification;
	}

	public String getAndroidClass() {
		return androidClass;
	}

}
