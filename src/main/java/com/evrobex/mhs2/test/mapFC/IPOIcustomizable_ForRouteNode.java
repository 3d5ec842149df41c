/*
 * Route-node view settings from IMapButler.getPOIcustomizable_ForRouteNode, exposing the route
 * node they belong to.
 */
package com.evrobex.mhs2.test.mapFC;

import com.evrobex.mhs2.test.IGeoRouteNode;

public interface IPOIcustomizable_ForRouteNode extends IPOIcustomizable {

    //获取该路径点。
    IGeoRouteNode getGeoRouteNode();
}
