package app.galrilix;

import java.util.List;

/**
 * History item storing markers and the 3D point they represent.
 */
class PointEntry {
    private final List<Marker> markers;
    /**
     * Null on the closing entry pushed when the loop closes; that entry holds only the final
     * segment's markers.
     */
    private final Point3D point;

    PointEntry(List<Marker> markers, Point3D point) {
        this.markers = markers;
        this.point = point;
    }

    /**
     * Return the markers associated with this point.
     */
    List<Marker> getMarkers() {
        return markers;
    }

    /**
     * Return the point represented by this entry.
     */
    Point3D getPoint() {
        return point;
    }
}
