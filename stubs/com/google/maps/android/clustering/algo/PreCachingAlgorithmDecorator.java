// Stands in for maps-utils' PreCachingAlgorithmDecorator (com.google.maps.android:android-maps-utils):
// remembers the clusters of each whole zoom level until the items change.
package com.google.maps.android.clustering.algo;

import app.cluster.Cluster;
import app.cluster.ClusterItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PreCachingAlgorithmDecorator<T extends ClusterItem> implements Algorithm<T> {
    private final Algorithm<T> algorithm;
    private final Map<Integer, Set<? extends Cluster<T>>> cache = new HashMap<>();

    public PreCachingAlgorithmDecorator(Algorithm<T> algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public boolean addItems(Collection<T> items) {
        boolean changed = algorithm.addItems(items);
        if (changed) {
            synchronized (cache) {
                cache.clear();
            }
        }
        return changed;
    }

    @Override
    public void clearItems() {
        algorithm.clearItems();
        synchronized (cache) {
            cache.clear();
        }
    }

    @Override
    public Collection<T> getItems() {
        return algorithm.getItems();
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        // Computes only the level asked for, on the calling thread, and caches every level,
        // whereas the library also precomputes neighbouring levels in the background and keeps a
        // bounded number.
        int level = (int) zoom;
        synchronized (cache) {
            Set<? extends Cluster<T>> clusters = cache.get(level);
            if (clusters == null) {
                clusters = algorithm.getClusters(level);
                cache.put(level, clusters);
            }
            return clusters;
        }
    }

    @Override
    public void lock() {
        algorithm.lock();
    }

    @Override
    public void unlock() {
        algorithm.unlock();
    }
}
