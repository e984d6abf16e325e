// Stands in for maps-utils' DefaultClusterRenderer (com.google.maps.android:android-maps-utils): puts one
// marker a cluster (or one a item, for clusters too small to group) into the manager's marker
// collection, keeps which marker shows which cluster or item, and routes marker taps to the cluster
// and item click listeners. No animation: each change replaces the markers at once.
package com.google.maps.android.clustering.view;

import android.content.Context;

import app.cluster.Cluster;
import app.cluster.ClusterItem;
import app.cluster.ClusterManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private static final int[] BUCKETS = {10, 20, 50, 100, 200, 500, 1000};
    private final ClusterManager<T> clusterManager;
    private final Map<Marker, Cluster<T>> clusterMarkers = new HashMap<>();
    private final Map<Marker, T> itemMarkers = new HashMap<>();
    private Set<? extends Cluster<T>> clusters = Collections.emptySet();
    private ClusterManager.ClusterClickListener<T> clusterClickListener;
    private ClusterManager.ClusterItemClickListener<T> itemClickListener;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.clusterManager = clusterManager;
    }

    @Override
    public void onAdd() {
        clusterManager.getMarkerCollection().setOnMarkerClickListener(marker -> {
            Cluster<T> cluster = clusterMarkers.get(marker);
            if (cluster != null) {
                return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
            }
            T item = itemMarkers.get(marker);
            return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
        });
    }

    @Override
    public void onRemove() {
        clusterManager.getMarkerCollection().setOnMarkerClickListener(null);
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> newClusters) {
        // Markers are swapped at once on the calling thread in this stub, while the maps-utils
        // renderer works out the change in the background and animates markers in and out.
        clusterManager.getMarkerCollection().clear();
        clusterMarkers.clear();
        itemMarkers.clear();
        for (Cluster<T> cluster : newClusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getCenter());
                onBeforeClusterRendered(cluster, options);
                clusterMarkers.put(clusterManager.getMarkerCollection().addMarker(options), cluster);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    if (item.getTitle() != null && !item.getTitle().isEmpty()) {
                        options.title(item.getTitle()).snippet(item.getSnippet());
                    }
                    if (item.getZIndex() != null) {
                        options.zIndex(item.getZIndex());
                    }
                    onBeforeClusterItemRendered(item, options);
                    itemMarkers.put(clusterManager.getMarkerCollection().addMarker(options), item);
                }
            }
        }
        clusters = Collections.unmodifiableSet(new LinkedHashSet<>(newClusters));
    }

    /** The clusters now shown, as data. */
    public Set<? extends Cluster<T>> getClusters() {
        return clusters;
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= 4;
    }

    /** The cluster's size below the first bucket, else the largest bucket it reaches. */
    protected int getBucket(Cluster<T> cluster) {
        int size = cluster.getSize();
        if (size < BUCKETS[0]) {
            return size;
        }
        for (int i = 0; i < BUCKETS.length - 1; i++) {
            if (size < BUCKETS[i + 1]) {
                return BUCKETS[i];
            }
        }
        return BUCKETS[BUCKETS.length - 1];
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        // The bucket becomes the marker title in this stub; maps-utils draws it into the marker's
        // icon instead.
        markerOptions.title(String.valueOf(getBucket(cluster)));
    }

    @Override
    public void setOnClusterClickListener(ClusterManager.ClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    /**
     * This and the other info-window setters drop their listener in this stub, while maps-utils
     * keeps them and calls them on info-window taps.
     */
    @Override
    public void setOnClusterInfoWindowClickListener(ClusterManager.ClusterAlgorithmListener<T> listener) {
    }

    @Override
    public void setOnClusterInfoWindowLongClickListener(ClusterManager.CameraChangeSupport<T> listener) {
    }

    @Override
    public void setOnClusterItemClickListener(ClusterManager.ClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnClusterItemInfoWindowClickListener(ClusterManager.ClusterItemInfoListener<T> listener) {
    }

    @Override
    public void setOnClusterItemInfoWindowLongClickListener(ClusterManager.ClusterStateListener<T> listener) {
    }
}
