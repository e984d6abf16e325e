/*
 * Turns the presenter's point history into a floor plan item. Entries without a point are dropped,
 * and each remaining 3D point becomes a 2D point built from its X and Z. The list is then put in a
 * fixed winding order and rotated so its longest edge sets the orientation. It is turned a half
 * circle when any point lies above that edge, and finally shifted so the smallest X and Y are
 * zero, with each coordinate rounded to six decimals.
 */
package app.galrilix;

import app.content.UnitConverter;

import app.floorplan4.FloorPlanItem;
import app.floorplan4.PlanAttributes;
import app.floorplan4.Point2;
import app.floorplan4.SegmentKey;

import app.floorplan3.PolygonUtils;

import app.plan.MeasurementSystem2;

import com.annimon.stream.Stream;

import math.vector.AbstractVector2D;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Builds a FloorPlanItem from tapped measurement points.
 */
public class MeasurementBuilder {
    /**
     * Rotates every point by the angle PolygonUtils.cornerAngle gives for the longest edge.
     */
    private List<Point2> recenterPoints(List<Point2> points) {
        List<SegmentKey> edges = PolygonUtils.toEdges(points);
        SegmentKey extremeCorner = findExtremeCorner(edges);
        double angle = PolygonUtils.cornerAngle(extremeCorner);

        return PolygonUtils.rotateAll(points, angle);
    }

    /**
     * Keeps insertion order; the presenter's closing entry, whose point is null, is filtered out
     * here.
     */
    private List<Point2> toGeoPoints(Collection<PointEntry> history) {
        return Stream.of(history)
                .filter(MeasurementBuilder::hasPoint)
                .map(this::toPoint)
                .toList();
    }

    private AbstractVector2D toGeoPoint(PointEntry point) {
        Point3D position = point.getPoint();
        double x;
        double y;

        // entries without a point map to the origin
        if (position != null) {
            x = position.getX();
            y = position.getZ();
        } else {
            x = 0.0;
            y = 0.0;
        }

        return AbstractVector2D.of(x, y);
    }

    /**
     * Reverses when isClockwise reports a non-negative edge sum, otherwise returns the input list
     * itself; (0,0),(0,1),(1,1),(1,0) sums to 2 and is reversed.
     */
    private List<Point2> ensureClockwise(List<Point2> points) {
        if (isClockwise(points)) {
            List<Point2> reversed = new ArrayList<>(points);
            Collections.reverse(reversed);
            return reversed;
        }

        return points;
    }

    /**
     * After the first rotation the longest edge is found again; if any point's Y, rounded to six
     * decimals, is strictly greater than that edge's start Y, the polygon is turned by -180
     * degrees.
     */
    private List<Point2> alignOrientation(List<Point2> points) {
        List<Point2> rotated = recenterPoints(points);
        List<SegmentKey> edges = PolygonUtils.toEdges(rotated);
        SegmentKey extremeCorner = findExtremeCorner(edges);
        boolean invert = hasPointBeyond(extremeCorner, rotated);

        return invert ? PolygonUtils.rotateAll(rotated, Math.toRadians(-180)) : rotated;
    }

    private SegmentKey findExtremeCorner(List<SegmentKey> edges) {
        // Longest edge by length; an empty edge list yields a zero-length segment at the origin.
        return Stream.of(edges).max(MeasurementBuilder::compareCorners).orElse(new SegmentKey(AbstractVector2D.of(0.0, 0.0), AbstractVector2D.of(0.0, 0.0)));
    }

    private boolean hasPointBeyond(SegmentKey corner, List<Point2> points) {
        return Stream.of(points).anyMatch(point -> isBeyond(corner, point));
    }

    private boolean isClockwise(List<Point2> points) {
        double sum = 0.0;

        // Covers every edge, including the one from the last point back to the first, adding (x2 -
        // x1)(y2 + y1); for (0,0),(1,0),(1,1),(0,1) only the third edge counts, (0 - 1)(1 + 1) =
        // -2. An empty list sums to 0.
        for (int i = 1; i <= points.size(); i++) {
            double prevX = points.get(i - 1).getX();
            double prevY = points.get(i - 1).getY();
            double currX = i < points.size() ? points.get(i).getX() : points.get(0).getX();
            double currY = i < points.size() ? points.get(i).getY() : points.get(0).getY();

            sum += (currX - prevX) * (currY + prevY);
        }

        return sum >= 0;
    }

    private static boolean hasPoint(PointEntry p) {
        return p.getPoint() != null;
    }

    private Point2 toPoint(PointEntry p) {
        return toGeoPoint(p);
    }

    private static int compareCorners(SegmentKey first, SegmentKey second) {
        double firstLength = PolygonUtils.distance(first.getFrom(), first.getTo());
        double secondLength = PolygonUtils.distance(second.getFrom(), second.getTo());

        return Double.compare(firstLength, secondLength);
    }

    private static boolean isBeyond(SegmentKey corner, Point2 point) {
        return UnitConverter.round6(point.getY()) > UnitConverter.round6(corner.getFrom().getY());
    }

    private Point2 shiftPoint(double dx, double dy, Point2 point) {
        return offsetPoint(point, dx, dy);
    }

    /**
     * Translates so the bounding box starts at zero, e.g. (2,3),(5,3),(5,7) becomes
     * (0,0),(3,0),(3,4).
     */
    private List<Point2> shiftToOrigin(List<Point2> points) {
        double minX = PolygonUtils.minX(points);
        double minY = PolygonUtils.minY(points);
        double dx = -1 * minX;
        double dy = -1 * minY;

        return Stream.of(points).map(p -> shiftPoint(dx, dy, p)).toList();
    }

    private Point2 offsetPoint(Point2 point, double x2, double y2) {
        double x1 = point.getX();
        double y1 = point.getY();

        return AbstractVector2D.of(UnitConverter.round6(x1 + x2), UnitConverter.round6(y1 + y2));
    }

    /**
     * Build a floor plan item from ordered measurement points.
     */
    public FloorPlanItem build(Collection<PointEntry> points, MeasurementSystem2 unitType, PlanAttributes attrs) {
        List<Point2> geoPoints = toGeoPoints(points);
        List<Point2> cloned = ensureClockwise(geoPoints);
        List<Point2> rotated = alignOrientation(cloned);
        List<Point2> offsetted = shiftToOrigin(rotated);

        return FloorPlanItem.create(offsetted, unitType, attrs);
    }
}
