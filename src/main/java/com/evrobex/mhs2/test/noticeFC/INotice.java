/*
 * Notifiable item that also reports which NoticeType it has.
 */
package com.evrobex.mhs2.test.noticeFC;

import com.evrobex.mhs2.test.INotifiable;

public interface INotice extends INotifiable {
	NoticeType getNoticeType();
}
