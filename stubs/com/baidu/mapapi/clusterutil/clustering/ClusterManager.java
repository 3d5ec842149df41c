// Stand-in for the Baidu Map SDK demo clustering helper: one marker per item (no grouping), marker clicks go to the item listener.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

/**
 * cluster() puts one marker per item on the map; items are never grouped, so the cluster click
 * listener is kept but never called.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final BaiduMap mMap;
    private final List<T> mItems = new ArrayList<>();
    private final Map<Marker, T> mMarkers = new HashMap<>();
    private OnClusterClickListener<T> mClusterClickListener;
    private OnClusterItemClickListener<T> mItemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        mMap = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void addItems(Collection<T> items) {
        mItems.addAll(items);
    }

    public void clearItems() {
        mItems.clear();
    }

    /** Replaces the markers this manager put on the map with one marker per current item. */
    public void cluster() {
        for (Marker marker : mMarkers.keySet()) {
            marker.remove();
        }
        mMarkers.clear();
        for (T item : mItems) {
            Marker marker = (Marker) mMap.addOverlay(new MarkerOptions()
                    .position(item.getPosition())
                    .icon(item.getBitmapDescriptor()));
            mMarkers.put(marker, item);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = mMarkers.get(marker);
        return item != null && mItemClickListener != null && mItemClickListener.onClusterItemClick(item);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    /**
     * Empty, so zooming never regroups markers; the Baidu demo ClusterManager re-clusters when the
     * map's zoom changes.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
    }
}
