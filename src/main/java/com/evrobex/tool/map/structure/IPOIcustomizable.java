/*
 * Marker type with no methods that lets a POI entity carry type-specific details, such as the
 * route-node data of IPOIcustomizable_ForRouteNode.
 */
package com.evrobex.tool.map.structure;

public interface IPOIcustomizable {
}
