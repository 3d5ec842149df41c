/*
 * Callback for an asynchronous POI query, receiving the entities as one string, plus a separate
 * onAfter call.
 */
package com.evrobex.tool.map.structure;

public interface IPOIListener {
    void onResponse(String entitiesInString);

    void onAfter();
}
