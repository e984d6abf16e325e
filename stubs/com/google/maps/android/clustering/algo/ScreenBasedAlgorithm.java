// Stands in for maps-utils' ScreenBasedAlgorithm (com.google.maps.android:android-maps-utils): an
// algorithm that is told about camera moves and says whether a move alone asks for new clusters.
package com.google.maps.android.clustering.algo;

import app.cluster.ClusterItem;

import com.google.android.gms.maps.model.CameraPosition;

public interface ScreenBasedAlgorithm<T extends ClusterItem> extends Algorithm<T> {
    boolean shouldReclusterOnMapMovement();

    void onCameraChange(CameraPosition position);
}
