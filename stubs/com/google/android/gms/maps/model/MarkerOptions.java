// Stands in for Maps' MarkerOptions (com.google.android.gms:play-services-maps): a marker to add.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float zIndex;
    private boolean visible = true;

    public MarkerOptions() {
    }

    /**
     * Every field of a marker read from a safe parcel (maps.parcel.MarkerOptionsCreator). The
     * stand-in keeps position, texts, z-index and visibility; it draws no anchors, rotation, alpha
     * or binder-backed icons, so those values are not kept.
     */
    public MarkerOptions(LatLng position, String title, String snippet, android.os.IBinder icon, float anchorU,
            float anchorV, boolean draggable, boolean visible, boolean flat, float rotation, float infoWindowAnchorU,
            float infoWindowAnchorV, float alpha, float zIndex, int zIndexRegional, android.os.IBinder compositeId,
            int displayOrder, String tag, float elevation) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.visible = visible;
        this.zIndex = zIndex;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }
}
