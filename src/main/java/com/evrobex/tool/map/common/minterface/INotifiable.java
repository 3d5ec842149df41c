/*
 * A notification record with an id, title, creator ids, content, creation time, the address as
 * text and as a structured address, and a read flag.
 */
package com.evrobex.tool.map.common.minterface;

public interface INotifiable {
    String getId();
    String getTitle();
    String[] getCreatorIds();
    String getContent();
    long getCreateTime();
    String getAddressInString();
    IGeoAddress getGeoAddress();
    boolean getAlreadyReadFlag();
}
