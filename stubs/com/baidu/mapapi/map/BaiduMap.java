// Stand-in for the Baidu Map SDK: BaiduMap keeps overlays, the map status, the location layer and the listeners.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final Projection mProjection;
    /** Starts centred on Beijing at zoom 12. */
    private MapStatus mMapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private MyLocationConfiguration mMyLocationConfiguration;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapStatusChangeListener mStatusChangeListener;
    private OnMapTouchListener mTouchListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
        mProjection = new Projection(this, mapView);
    }

    public synchronized Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    /**
     * The overlays currently on the map, in the order they were added. Overlays may be added from
     * worker threads (the app draws markers off the main thread), hence the locking.
     */
    public synchronized List<Overlay> getOverlays() {
        return new ArrayList<>(mOverlays);
    }

    synchronized void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    public synchronized void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.mMap = null;
        }
        mOverlays.clear();
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeMapStatus(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * The SDK animates toward the new status over time; this stub, like setMapStatus, jumps there
     * and fires every listener callback before it returns.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeMapStatus(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * Applies the update at once (no animation) and reports it: start (both forms), change,
     * finish.
     */
    private void changeMapStatus(MapStatusUpdate update, int reason) {
        OnMapStatusChangeListener listener = mStatusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(mMapStatus);
            listener.onMapStatusChangeStart(mMapStatus, reason);
        }
        mMapStatus = update.applyTo(mMapStatus);
        if (listener != null) {
            listener.onMapStatusChange(mMapStatus);
            listener.onMapStatusChangeFinish(mMapStatus);
        }
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public MyLocationData getLocationData() {
        return mMyLocationData;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return mMyLocationConfiguration;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
    }

    public Projection getProjection() {
        return mProjection;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mTouchListener = listener;
    }

    /**
     * Called when the map view is attached; a view that is already attached calls it on its next
     * main-loop turn.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mMapView.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    /**
     * Clicks a marker the way a tap on it would: the marker click listener gets it.
     *
     * @return the listener's answer, or false without a listener
     */
    public boolean performMarkerClick(Marker marker) {
        return mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
    }

    void dispatchTouch(MotionEvent event) {
        if (mTouchListener != null) {
            mTouchListener.onTouch(event);
        }
    }
}
