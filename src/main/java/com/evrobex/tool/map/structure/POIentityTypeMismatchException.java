/*
 * Checked exception declared by IMapButler.getPOIcustomizable_ForRouteNode, with an optional
 * detail message passed to Exception.
 */
package com.evrobex.tool.map.structure;

public class POIentityTypeMismatchException extends Exception {
    public POIentityTypeMismatchException() {
        super();
    }

    public POIentityTypeMismatchException(String detailMessage) {
        super(detailMessage);
    }
}
