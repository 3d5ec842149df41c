/*
 * Node returned by IGeoRoute, carrying a code, name and IGeoLocation.
 */
package com.evrobex.mhs2.test;

public interface IGeoRouteNode {

    public int getCode();

    public String getName();

    public IGeoLocation getLocation();

}
