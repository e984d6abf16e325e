// Stands in for maps-utils' clustering Algorithm (com.google.maps.android:android-maps-utils): holds
// the items and groups them into clusters for a zoom level; callers hold its lock around each use.
package com.google.maps.android.clustering.algo;

import app.cluster.Cluster;
import app.cluster.ClusterItem;

import java.util.Collection;
import java.util.Set;

public interface Algorithm<T extends ClusterItem> {
    boolean addItems(Collection<T> items);

    void clearItems();

    Collection<T> getItems();

    Set<? extends Cluster<T>> getClusters(float zoom);

    void lock();

    void unlock();
}
