/*
 * Read-only access to an overlay hole's outline as a list of 2D points.
 */
package app.floorplan5;

import java.util.List;

import math.vector.AbstractVector2D;

public interface OverlayHole {


    public List<AbstractVector2D> getPoints();

}
