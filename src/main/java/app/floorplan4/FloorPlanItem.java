/*
 * Abstract floor plan item whose instance queries and transformations all delegate to one static
 * ExpressionBuilder shared by every item, so that field must be set before any of them runs. The
 * static create method builds a floor plan from a polygon: a single wall element with one segment
 * per edge, an empty object list, and the given attributes.
 */
package app.floorplan4;

import app.content.UnitConverter;
import app.floorplan3.PolygonUtils;
import app.floorplan5.PlanObjectTypeCollection;
import app.plan.HeatOptions;
import app.plan.MeasurementSystem2;
import com.annimon.stream.Stream;
import app.view2.ExpressionBuilder;

import java.util.Collections;
import java.util.List;

public abstract class FloorPlanItem
{
	public abstract List<FloorPlanElement> getElements();
	public abstract PlanAttributes getProperties();
	public abstract FloorPlanElement getElement();

	/**
	 * Shared by all items and read on every delegating call; while it is null those calls throw
	 * NullPointerException.
	 */
	public static ExpressionBuilder renderer;

	/**
	 * props supplies both the floor plan type and the plan attributes.
	 */
	public static FloorPlanItem create(List<Point2> points, MeasurementSystem2 ms, PlanAttributes props) {
		return FloorPlan.builder().
				floorPlanType(props.getFloorPlanType()).
				walls(createWall(points, ms)).
				objects(Collections.emptyList()).
				planAttributes(props).
				build();
	}

	// Builds a heated, tiled wall element whose segments follow the polygon edges.
	private static FloorPlanElement createWall(List<Point2> points, MeasurementSystem2 ms) {
		// The width is given in the measurement system ms and converted to stored units once, so
		// every segment gets the same converted width.
		double DUMMY_WALL_WIDTH =.05;
		double wallWidth = UnitConverter.toStoredLength(ms, DUMMY_WALL_WIDTH);
		// Mirrored is not set here, so fillDefaults inside build supplies it.
		return MutableFloorPlanElement.newBuilder().setType(
				FloorPlanElementType.forWall()).
				setHeated(true).
				setTiled(true).
				setSegments(Stream.of(PolygonUtils.toEdges(points)).map(key -> createSegment(wallWidth, key)).toList()).build();
	}

	/**
	 * Turns one polygon edge into a segment running from its start point to its end point.
	 */
	private static FloorPlanSegment createSegment(double width, SegmentKey key) {
		return FloorPlanSegment.create(key.getFrom(), key.getTo(), width);
	}

	public boolean isValid() {
		return renderer.isValid(this);
	}

	@Deprecated

	public abstract FloorType getLegacyItem();



	public boolean canPlace(FloorPlanElementType.ObjectType objectType) {
		return renderer.isAllowedFor(objectType, this);
	}

	public float getWidth() {
		return renderer.getWidth(this);
	}

	public boolean isRotatable() {
		return renderer.isRotatable(this);
	}

	public boolean isMovable() {
		return renderer.isMovable(this);
	}

	public boolean isSymmetric() {
		return renderer.isSymmetric(this);
	}

	public FloorPlanItem rotate() {
		return renderer.rotate(this);
	}

	public float getHeight() {
		return renderer.getHeight(this);
	}

	public float getDepth() {
		return renderer.getDepth( this);
	}

	public float getElevation() {
		return renderer.getElevation( this);
	}

	/**
	 * Takes HeatOptions like move, but calls applyHeatOptions where move calls
	 * applyPlanHeatOptions.
	 */
	public FloorPlanItem translate(HeatOptions options) {
		return renderer.applyHeatOptions(options, this);
	}
	public FloorPlanItem mirror() {
		return renderer.mirror( this);
	}

	public FloorPlanItem applyTransform(PlanAttributes attrs) {
		return renderer.applyAttributes(attrs, this);
	}
	public FloorPlanItem applyOptions(PlanObjectTypeCollection options) {
		return renderer.applyObjectTypes(options, this);
	}

	/**
	 * Calls applyPlanHeatOptions, not the applyHeatOptions used by translate.
	 */
	public FloorPlanItem move(HeatOptions options) {
		return renderer.applyPlanHeatOptions(options, this);
	}

	public FloorPlanItem copy() {
		return renderer.copy(this);
	}

	/**
	 * Tiled area is whatever the renderer reports as the floor plan area.
	 */
	public float getTiledArea() {
		return renderer.getFloorPlanArea(this);
	}

	public float getHeatedArea() {
		return renderer.getHeatingArea(this);
	}

	public float getShowerHeatedArea() {
		return renderer.getShowerHeatedArea(this);
	}

	public float getThermostatShowerDistance() {
		return renderer.getThermostatShowerDistance(this);
	}

	public boolean hasElement(FloorPlanElementType.ObjectType objectType) {
		return renderer.hasObjectType(objectType, this);
	}
}
