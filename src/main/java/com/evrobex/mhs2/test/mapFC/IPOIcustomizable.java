/*
 * Empty base type for per-POI view settings, stored on IPOIentity through setCustomizable and
 * getCustomizable.
 */
package com.evrobex.mhs2.test.mapFC;

public interface IPOIcustomizable {
}
