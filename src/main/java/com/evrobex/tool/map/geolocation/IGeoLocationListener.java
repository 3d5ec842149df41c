/*
 * Callbacks for the location service: one when initialisation ends, carrying an index, and one for
 * each address refresh, carrying an error code and the address.
 */
package com.evrobex.tool.map.geolocation;

import com.evrobex.tool.map.common.minterface.IGeoAddress;

public interface IGeoLocationListener {
    void onInitProcessFinished(int refLisenseArrayIndex);
    void onAddressRefreshed(int errCode, IGeoAddress address);
}
