package app.galrilix;

/**
 * Identifier paired with a 3D position, used to track points and UI markers.
 */
public class Marker {
    /**
     * Keys come from the presenter's counter and double as the renderer ids used to draw and later
     * remove each visual.
     */
    private final String key;
    private final Point3D position;

    /**
     * Create a marker with a key and position.
     */
    public Marker(String key, Point3D position) {
        this.key = key;
        this.position = position;
    }

    /**
     * Return the marker key.
     */
    public String getKey() {
        return key;
    }

    /**
     * Return the marker position.
     */
    public Point3D getPosition() {
        return position;
    }
}
