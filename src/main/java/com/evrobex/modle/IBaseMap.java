/*
 * Map point contract: longitude, latitude, display name, mark type and camera ID.
 */
package com.evrobex.modle;

public interface IBaseMap {
    double getLon();

    double getLat();

    String getName();

    String getMarkType();

    String getCameraID();
}
