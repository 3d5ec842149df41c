/*
 * Pages notices in a time range, filtered by type, and marks one read for an assignee.
 */
package com.evrobex.mhs2.test.noticeFC;

public interface INoticeButler {
	INotice[] getNoticesByTimePeriod(long startTime, boolean startTimeInclusive, long endTime, long limit, int offset,
			int ascending, int priority, boolean descending, NoticeType[] noticeTypes);
	
	void setNoticeAlreadyRead(long noticeId, int assigneeId);
}
