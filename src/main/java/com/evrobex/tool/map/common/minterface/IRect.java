/*
 * An integer rectangle described by its top-left point, its width and its height.
 */
package com.evrobex.tool.map.common.minterface;

public interface IRect {
    IPoint getTopLeft();
    int getWidth();
    int getHeight();
}
