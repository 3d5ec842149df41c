/*
 * Alarm notification: the INotifiable fields plus an AlarmType and an array of IMediaAttachment
 * entries.
 */
package com.evrobex.mhs2.test.alarmFC;

import com.evrobex.mhs2.test.IMediaAttachment;
import com.evrobex.mhs2.test.INotifiable;

public interface IAlarm extends INotifiable {

    public AlarmType getType();

    public IMediaAttachment[] getAttachments();

}
