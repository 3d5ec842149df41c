/*
 * Base contract that IAlarm extends: id, creator ids, a long create time and a String time, title,
 * content, a per-user read flag and an IGeoAddress.
 */
package com.evrobex.mhs2.test;

public interface INotifiable {

    public int getId();

    public int[] getCreatorIds();

    public long getCreateTime();

    public String getTime();

    public String getTitle();

    public String getContent();

    public boolean getAlreadyReadFlag(long userId);

    public IGeoAddress getGeoAddress();

}
