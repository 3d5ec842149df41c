/*
 * Map callbacks: the initialisation result, the icon path and caption asked for before a POI is
 * drawn as selected or unselected, POI clicks, and a location event.
 */
package com.evrobex.tool.map.structure;

public interface IMapEventListener {
    void onInitProcessFinished(int errCode);

    String provideIconPath_preShow(IPOIentity poiEntity, boolean isSelected);

    String provideCaption_preShow(IPOIentity poiEntity, boolean isSelected);

    void onPOIclicked(IPOIentity poiEntity);

    void onLocationListenner();
}
