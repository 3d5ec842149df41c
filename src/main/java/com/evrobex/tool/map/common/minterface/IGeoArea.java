/*
 * An area with an integer code and its boundary as an array of geographic points.
 */
package com.evrobex.tool.map.common.minterface;

public interface IGeoArea {
    int getCode();
    IGeoLocation[] getBoundaryPoints();
}
