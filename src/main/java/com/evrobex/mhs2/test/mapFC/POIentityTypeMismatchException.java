/*
 * Checked exception declared by IMapButler.getPOIcustomizable_ForRouteNode when the POI type does
 * not match.
 */
package com.evrobex.mhs2.test.mapFC;

public class POIentityTypeMismatchException extends Exception {
}
