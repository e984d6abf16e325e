/*
 * A single map point with a position, title, snippet text and a boxed z-index.
 */
package app.cluster;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    public LatLng getPosition();

    public String getTitle();

    public String getSnippet();

    public Float getZIndex();
}
