/*
 * A point of interest with a type, an id, display texts, a replaceable customizable-details
 * object, and a flag for whether a callout may pop up.
 */
package com.evrobex.tool.map.structure;

public interface IPOIentity {
    int getType();

    String getID();

    String getTitle();

    String getSubTitle();

    String getDesp();

    IPOIcustomizable getCustomizable();

    void setCustomizable(IPOIcustomizable customizable);

    boolean canPopUpCallout();
}
