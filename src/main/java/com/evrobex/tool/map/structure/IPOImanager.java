/*
 * Looks up POIs by type: either all of them through a listener, or those in an area given as an
 * object or a code, returned as arrays.
 */
package com.evrobex.tool.map.structure;

import com.evrobex.tool.map.common.minterface.IGeoArea;

public interface IPOImanager {
    void getAllPOIsByType(int poiType, final IPOIListener listener);
    IPOIentity[] getPOIsInAreaByType(IGeoArea area, int poiType, IPOIListener listener);
    IPOIentity[] getPOIsInAreaByType(int poiType, int areaCode);
}
