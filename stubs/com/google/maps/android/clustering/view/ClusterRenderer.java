// Stands in for maps-utils' ClusterRenderer (com.google.maps.android:android-maps-utils): shows the
// clusters a ClusterManager computes and passes taps on them to the listeners set here.
package com.google.maps.android.clustering.view;

import app.cluster.Cluster;
import app.cluster.ClusterItem;
import app.cluster.ClusterManager;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    void setOnClusterClickListener(ClusterManager.ClusterClickListener<T> listener);

    void setOnClusterInfoWindowClickListener(ClusterManager.ClusterAlgorithmListener<T> listener);

    void setOnClusterInfoWindowLongClickListener(ClusterManager.CameraChangeSupport<T> listener);

    void setOnClusterItemClickListener(ClusterManager.ClusterItemClickListener<T> listener);

    void setOnClusterItemInfoWindowClickListener(ClusterManager.ClusterItemInfoListener<T> listener);

    void setOnClusterItemInfoWindowLongClickListener(ClusterManager.ClusterStateListener<T> listener);

    void onAdd();

    void onRemove();
}
