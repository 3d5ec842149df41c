/*
 * Implements IMediaAttachment with constant answers: media type TEXT (1), host type REPAIR_TASK
 * (1), and null for both the address and the description.
 */
package com.evrobex.tool.map.common.realization;

import com.evrobex.tool.map.common.Enumeration;
import com.evrobex.tool.map.common.minterface.IMediaAttachment;

public class MediaAttachment implements IMediaAttachment {
    @Override
    public int getMediaType() {
        return Enumeration.TEXT;
    }

    @Override
    public int getHostType() {
        return Enumeration.REPAIR_TASK;
    }

    @Override
    public String getMediaAddress() {
        // Callers must handle null here, since this method returns no address.
        return null;
    }

    @Override
    public String getMediaDesp() {
        return null;
    }
}
