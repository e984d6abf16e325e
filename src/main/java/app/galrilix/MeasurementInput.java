package app.galrilix;

/**
 * Input events for measurement cursor updates.
 */
public interface MeasurementInput {
    /**
     * Update the cursor position in world coordinates.
     */
    void onCursorMoved(Point3D worldPosition);

    /**
     * Set the renderer used for measurement drawing.
     */
    void setRenderer(MeasurementRenderer renderer);
}
