/*
 * One stop on a route, with its integer code, its name and its geographic location.
 */
package com.evrobex.tool.map.common.minterface;

public interface IGeoRouteNode {
    int getCode();
    String getName();
    IGeoLocation getLocation();
}
