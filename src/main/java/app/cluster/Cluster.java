/*
 * A map cluster: a center position, an item count and its member items.
 */
package app.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    public LatLng getCenter();

    public int getSize();

    public Collection<T> getItems();
}
