package com.evrobex.mhs2.test.noticeFC;

/**
 * Kinds of notice; notice queries take an array of these.
 */
public enum NoticeType {
	/**
	 * normal type.
	 */
	Normal,
	/**
	 * alarm type.
	 */
	Alarm,
	/**
	 * drive-in stream guidance type.
	 */
	CarStreamGuide,
	/**
	 * visitor stream guidance type
	 */
	VisitorStreamGuide,
	/**
	 * parking guidance type
	 */
	ParkingGuide
}
