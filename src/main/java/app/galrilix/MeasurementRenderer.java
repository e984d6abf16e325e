package app.galrilix;

/**
 * Rendering operations required to draw the measurement overlay.
 */
public interface MeasurementRenderer {
    /**
     * Hide a label by identifier.
     */
    void hideLabel(String labelId);

    /**
     * Commit deferred hide operations.
     */
    void commitHide();

    /**
     * Remove a label by identifier.
     */
    void removeLabel(String labelId);

    /**
     * Update the text of a label.
     */
    void updateLabel(String labelId, String text);

    /**
     * Draw a line between two points.
     */
    void drawLine(String lineId, Point3D start, Point3D end, boolean isDashed, LineStyle lineStyle);

    /**
     * Draw or update a label at a position.
     */
    void drawLabel(String labelId, Point3D position, boolean isHidden);

    /**
     * Add a label with content.
     */
    void addLabel(String labelId, Point3D position, String text);

    /**
     * Draw a dot at the cursor position.
     */
    void drawDot(Point3D worldPosition, boolean drawOuter);

    /**
     * Draw a marker anchored at a world position.
     */
    void drawMarker(String markerId, Point3D position, LineStyle lineStyle);

    /**
     * Draw a segment between two points.
     */
    void drawSegment(String segmentId, Point3D start, Point3D end, boolean isDashed, LineStyle lineStyle);

    /**
     * Show a previously hidden label.
     */
    void showLabel(String labelId);

    /**
     * Commit deferred show operations.
     */
    void commitShow();

    /**
     * Clear all measurement visuals.
     */
    void clearAll();
}
