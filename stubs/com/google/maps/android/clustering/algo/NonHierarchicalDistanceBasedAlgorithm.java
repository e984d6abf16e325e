// Stands in for maps-utils' NonHierarchicalDistanceBasedAlgorithm (com.google.maps.android:android-maps-utils):
// each item not yet taken starts a cluster of every free item within 100 screen pixels of it at the
// given zoom (web-Mercator world units); a cluster sits on its first item.
package com.google.maps.android.clustering.algo;

import app.cluster.Cluster;
import app.cluster.ClusterItem;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {
    private static final int MAX_DISTANCE_PX = 100;
    private final List<T> items = new ArrayList<>();
    private final ReentrantLock lock = new ReentrantLock();

    @Override
    public boolean addItems(Collection<T> newItems) {
        synchronized (items) {
            return items.addAll(newItems);
        }
    }

    @Override
    public void clearItems() {
        synchronized (items) {
            items.clear();
        }
    }

    @Override
    public Collection<T> getItems() {
        synchronized (items) {
            return Collections.unmodifiableList(new ArrayList<>(items));
        }
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        double span = MAX_DISTANCE_PX / Math.pow(2, (int) zoom) / 256.0;
        List<T> free = new ArrayList<>(getItems());
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        while (!free.isEmpty()) {
            T first = free.remove(0);
            double[] centre = world(first.getPosition());
            List<T> members = new ArrayList<>();
            members.add(first);
            for (int i = free.size() - 1; i >= 0; i--) {
                double[] p = world(free.get(i).getPosition());
                if (Math.abs(p[0] - centre[0]) <= span / 2 && Math.abs(p[1] - centre[1]) <= span / 2) {
                    // An item taken here stays in this cluster, whereas the library's algorithm
                    // moves an item already clustered to a later cluster whose centre is nearer,
                    // so members and sizes can differ.
                    members.add(free.remove(i));
                }
            }
            clusters.add(new StaticCluster<>(first.getPosition(), members));
        }
        return clusters;
    }

    private static double[] world(LatLng position) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, position.latitude))));
        return new double[]{(position.longitude + 180.0) / 360.0, 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)};
    }

    @Override
    public void lock() {
        lock.lock();
    }

    @Override
    public void unlock() {
        lock.unlock();
    }

    /** A cluster of fixed members around a fixed centre. */
    static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng center;
        private final List<T> members;

        StaticCluster(LatLng center, List<T> members) {
            this.center = center;
            this.members = members;
        }

        @Override
        public LatLng getCenter() {
            return center;
        }

        @Override
        public int getSize() {
            return members.size();
        }

        @Override
        public Collection<T> getItems() {
            return Collections.unmodifiableList(members);
        }
    }
}
