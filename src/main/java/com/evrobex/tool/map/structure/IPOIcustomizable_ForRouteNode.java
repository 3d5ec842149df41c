/*
 * POI details for a point that is a route node, exposing that node.
 */
package com.evrobex.tool.map.structure;

import com.evrobex.tool.map.common.minterface.IGeoRouteNode;

public interface IPOIcustomizable_ForRouteNode extends IPOIcustomizable {
    IGeoRouteNode getGeoRouteNode();
}
