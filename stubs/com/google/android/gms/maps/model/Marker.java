// Stands in for Maps' Marker (com.google.android.gms:play-services-maps): a marker on a GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    /** What removes a marker from its map. */
    public interface Owner {
        void removeMarker(Marker marker);
    }

    private final Owner owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private boolean visible;
    private Object tag;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.visible = options.isVisible();
    }

    public void remove() {
        owner.removeMarker(this);
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * This only stores the position, so the map shows it at its next invalidate, whereas Maps
     * moves the marker at once; setIcon and setVisible work the same way.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
