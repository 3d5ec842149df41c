/*
 * An attachment described by a media kind and a host kind, both checked by lint against the
 * Enumeration constants, plus an address string and a description.
 */
package com.evrobex.tool.map.common.minterface;

import com.evrobex.tool.map.common.Enumeration;

public interface IMediaAttachment {
    @Enumeration.MediaType
    int getMediaType();
    @Enumeration.HostType
    int getHostType();
    String getMediaAddress();
    String getMediaDesp();
}
