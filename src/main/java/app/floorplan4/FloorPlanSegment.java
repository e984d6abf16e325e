/*
 * Abstract segment between two vectors with a clearance; create copies both points into vectors
 * through AbstractVector2D.copyOf and builds a FloorPlanSegmentValue.
 */
package app.floorplan4;

import math.vector.AbstractVector2D;

public abstract class FloorPlanSegment implements ClearanceHolder<AbstractVector2D> {

   public static FloorPlanSegment create(Point2 firstPoint, Point2 nextPoint, double clearance) {
      return FloorPlanSegmentValue.builder()
            .from(AbstractVector2D.copyOf(firstPoint))
            .to(AbstractVector2D.copyOf(nextPoint))
            .clearance(clearance)
            .build();
   }

   public abstract AbstractVector2D getFrom();

   public abstract AbstractVector2D getTo();

}
