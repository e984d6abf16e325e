/*
 * Abstract floor plan element with a type, three nullable flags and an ordered segment list, from
 * which its points are derived.
 */
package app.floorplan4;

import com.annimon.stream.Stream;

import java.util.List;

public abstract class FloorPlanElement {
	public abstract FloorPlanElementType getType();
	public abstract Boolean isTiled();
	public abstract Boolean isHeated();
	public abstract Boolean isMirrored();
	public abstract List<FloorPlanSegment>getSegments();
	/**
	 * Yields one point per segment, each taken from the segment's start, in segment order.
	 */
	public List<Point2>getPoints() {
		return Stream.of(getSegments()).<Point2>map(FloorPlanSegment::getFrom).toList();
	}
}
