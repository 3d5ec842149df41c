/*
 * An integer point given by its x and y coordinates.
 */
package com.evrobex.tool.map.common.minterface;

public interface IPoint {
    int getX();
    int getY();
}
