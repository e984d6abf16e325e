// Stands in for maps-utils' ScreenBasedAlgorithmAdapter (com.google.maps.android:android-maps-utils):
// gives a plain algorithm the screen-based form; camera moves alone don't re-cluster.
package com.google.maps.android.clustering.algo;

import app.cluster.Cluster;
import app.cluster.ClusterItem;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Collection;
import java.util.Set;

public class ScreenBasedAlgorithmAdapter<T extends ClusterItem> implements ScreenBasedAlgorithm<T> {
    private final Algorithm<T> algorithm;

    public ScreenBasedAlgorithmAdapter(Algorithm<T> algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public boolean shouldReclusterOnMapMovement() {
        return false;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public boolean addItems(Collection<T> items) {
        return algorithm.addItems(items);
    }

    @Override
    public void clearItems() {
        algorithm.clearItems();
    }

    @Override
    public Collection<T> getItems() {
        return algorithm.getItems();
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        return algorithm.getClusters(zoom);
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
