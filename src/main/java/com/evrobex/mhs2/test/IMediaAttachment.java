/*
 * Attachment reporting its MediaType, media address, getMediaDesp text and HostType.
 */
package com.evrobex.mhs2.test;

public interface IMediaAttachment {

    public MediaType getMediaType();

    public String getMediaAddress();

    public String getMediaDesp();

    public HostType getHostType();
}
