// Stand-in for the Baidu Map SDK demo clustering helper: a group of items shown as one marker.
package com.baidu.mapapi.clusterutil.clustering;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {

    Collection<T> getItems();
}
