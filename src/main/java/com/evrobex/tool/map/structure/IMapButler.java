/*
 * Contract for a map controller bound to an Activity and a Baidu TextureMapView. It shows the map
 * at a location, rectangle and zoom level, lists geographic areas, and shows or hides points of
 * interest of one or several types within an area. It also hands out a POI manager and the
 * route-node details of a POI, and starts or stops animated object tracks. Map events reach
 * registered IMapEventListener objects, and the IntDef annotations restrict point types and track
 * styles at lint time.
 */
package com.evrobex.tool.map.structure;

import android.app.Activity;
import android.graphics.Color;

import androidx.annotation.IntDef;

import com.baidu.mapapi.map.TextureMapView;
import com.evrobex.tool.map.common.Enumeration;
import com.evrobex.tool.map.common.minterface.IGeoAddress;
import com.evrobex.tool.map.common.minterface.IGeoArea;
import com.evrobex.tool.map.common.minterface.IGeoLocation;
import com.evrobex.tool.map.common.minterface.IObjectContainer;
import com.evrobex.tool.map.common.minterface.IRect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IMapButler {
    int CAMERA = 0, WIFI = 1, LOUDSPEAKER = 2, ALARM_PILLAR = 3;

    @IntDef(value = {CAMERA, WIFI, LOUDSPEAKER, ALARM_PILLAR})
    @Retention(RetentionPolicy.SOURCE)
    @interface POIType {
    }

    ;

    /**
     * These values live in their own namespace: REPAIR_TASK here is 5 and names a track style,
     * distinct from Enumeration.REPAIR_TASK, which is 1 and names an attachment host.
     */
    int ONLY_ICON = 0, THIN_TRACK = 1, MIDDLE_TRACK = 2, FAT_TRACK = 3, ROUTE_NODE = 4, REPAIR_TASK = 5;

    @IntDef(value = {ONLY_ICON, THIN_TRACK, MIDDLE_TRACK, FAT_TRACK, ROUTE_NODE, REPAIR_TASK})
    @Retention(RetentionPolicy.SOURCE)
    @interface TrackVisionType {
    }

    ;

    IGeoAddress queryAddressByLocation(IGeoLocation location);

    void initializeButler(Activity host, TextureMapView mapView, IMapEventListener listener);

    void quit();

    void registerEventListener(IMapEventListener listener);

    int unregisterEventListener(IMapEventListener listener);

    IObjectContainer showMap(IMapEventListener listener, IGeoLocation curLocation, IRect rect, int level,
                             @Enumeration.LocationCoordinateType int locationCoordinateType, int navigationGestureAllowStatus);

    IGeoArea[] getAllGeoAreas();

    IGeoArea getGeoAreaByCode(int code);

    void showMultiTypePOIsOnMap(IGeoArea region, @POIType int[] repairTaskTypes, boolean isAutoCenterAndZoom);

    void showPOIsOnMap(IGeoArea region, @POIType int repairTaskType, boolean isAutoCenterAndZoom);

    void hideMultiTypePOIsOnMap(IGeoArea region, @POIType int[] repairTaskTypes);

    void hidePOIsOnMap(IGeoArea region, @POIType int repairTaskType);

    IPOImanager getPOImanager();

    /**
     * Declares the checked POIentityTypeMismatchException, so each caller must catch or declare
     * it.
     */
    IPOIcustomizable_ForRouteNode getPOIcustomizable_ForRouteNode(IPOIentity poi) throws POIentityTypeMismatchException;

    void beginAnimateObjectTrack(@TrackVisionType int visionType, String strFilterKey, int opacity, int animatePeriod,
                                 final Color trackColor, ITrackAnimationEventListener animationEventListener);

    void endAnimateObjectTrack(@TrackVisionType int visionType, boolean hasAnimationListener);

}
