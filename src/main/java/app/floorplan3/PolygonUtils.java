package app.floorplan3;

import app.content.UnitConverter;

import com.annimon.stream.Stream;

import app.floorplan4.Point2;
import app.floorplan4.SegmentKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.Lists;

/**
 * Utility class with common polygon related methods
 */
public class PolygonUtils {

    /**
     * Measures the segment against a horizontal reference line drawn at the Y of its lower-Y
     * endpoint. A vertical segment gives a zero-length reference, and Math.atan2(0, 0) is 0 for
     * that side. Equal Y values take the else branch, where the reference equals the segment and
     * the result is 0.
     */
    public static double cornerAngle(SegmentKey segment) {
        Point2 topLeft, bottomRight;

        if (segment.getFrom().getY() < segment.getTo().getY()) {
            topLeft = segment.getFrom();
            bottomRight = segment.getFrom().withPosition(segment.getTo().getX(), segment.getFrom().getY());
        } else {
            bottomRight = segment.getTo();
            topLeft = segment.getTo().withPosition(segment.getFrom().getX(), segment.getTo().getY());
        }

        return angleBetween(segment.getFrom(), segment.getTo(), topLeft, bottomRight);
    }

    /**
     * Subtracts the direction of v1-v2 from the direction of u1-u2 and folds the result into [-pi,
     * pi]. Example: u1=(0,1), u2=(0,0) gives pi/2 and v1=(1,0), v2=(0,0) gives 0, so the result is
     * pi/2.
     */
    public static double angleBetween(Point2 u1, Point2 u2, Point2 v1, Point2 v2) {
        return normalizeAngle(Math.atan2(u1.getY() - u2.getY(), u1.getX() - u2.getX()) - Math.atan2(v1.getY() - v2.getY(), v1.getX() - v2.getX()));
    }

    /**
     * Shoelace algorithm
     *
     * @param points polygon vertex points
     * @return polygon area
     */
    public static <P extends Point2> float polygonArea(final List<P> points) {
        // Fewer than three vertices enclose no area, so this returns 0 rather than a degenerate
        // sum.
        if (Lists.isEmpty(points) || points.size() < 3) {
            return 0.0f;
        }

        int i, j, nvert = points.size();
        double area = 0f;

        // j starts at the last vertex so the closing edge from last to first is included in the
        // sum.
        j = nvert - 1;
        for (i = 0; i < nvert; i++) {
            Double xi = points.get(i).getX();
            Double yi = points.get(i).getY();

            Double xj = points.get(j).getX();
            Double yj = points.get(j).getY();

            // The sign depends on winding order and is dropped by abs below. Example: unit square
            // (0,0),(1,0),(1,1),(0,1) sums to -2, giving area 1.
            area += (xj + xi) * (yj - yi);

            j = i;
        }

        // The sum is narrowed to float before halving, so large coordinates lose precision.
        return Math.abs((float) area) / 2f; // return the area
    }

    /**
     * @param subset subset of the polygon points
     * @return return the centroid of the provided subset
     */
    public static <P extends Point2> Point2 centroid(List<P> subset) {
        // Averages the vertices, which is not the area centroid for irregular shapes. An empty
        // list gives null and a null list throws.
        if (subset.isEmpty()) return null;

        double x = 0;
        double y = 0;

        for (Point2 p : subset) {
            x += p.getX();
            y += p.getY();
        }

        return subset.get(0).withPosition(x / subset.size(), y / subset.size());
    }

    public static double distance(Point2 point, Point2 centroid) {
        return UnitConverter.hypotenuse(centroid.getX() - point.getX(), centroid.getY() - point.getY());
    }

    /**
     * Double.compare orders -0.0 below 0.0, which would make otherwise equal points differ. NaN
     * compares equal to NaN. Null arguments throw on unboxing.
     */
    private static int compareDoubles(Double x, Double y) {
        // Treat 0.0 and -0.0 as the same value.
        if ((x == 0.0d && y == -0.0d) || (x == -0.0d && y == 0.0d)) return 0;
        return Double.compare(x, y);
    }

    private static int compareX(Point2 o1, Point2 o2) {
        return compareDoubles(o1.getX(), o2.getX());
    }

    private static int compareY(Point2 o1, Point2 o2) {
        return compareDoubles(o1.getY(), o2.getY());
    }

    /**
     * For a positive angle this turns points clockwise in y-up axes. Example: center (0,0),
     * p=(1,0), angle pi/2 gives (0,-1).
     */
    private static Point2 rotatePoint(Point2 centerOfRotation, double angle, Point2 p) {
        final double x = centerOfRotation.getX() + (Math.cos(angle) * (p.getX() - centerOfRotation.getX()) + Math.sin(angle) * (p.getY() - centerOfRotation.getY()));
        final double y = centerOfRotation.getY() + (-Math.sin(angle) * (p.getX() - centerOfRotation.getX()) + Math.cos(angle) * (p.getY() - centerOfRotation.getY()));

        return p.withPosition(x, y);
    }

    /**
     * @param points list of points
     * @return min x in points list
     */
    public static <P extends Point2> double minX(List<P> points) {
        // An empty list returns 0.0, which cannot be told apart from a real minimum of 0.
        return Stream.of(points)
                .min((o1, o2) -> compareX(o1, o2))
                .map(Point2::getX)
                .orElse(0.0d);
    }

    /**
     * @param points list of points
     * @return min y in points list
     */
    public static <P extends Point2> double minY(List<P> points) {
        return Stream.of(points)
                .min((o1, o2) -> compareY(o1, o2))
                .map(Point2::getY)
                .orElse(0.0d);
    }

    /**
     * Normalizes the given angle so its value lies between -pi and pi.
     *
     * @param angle the angle to normalize
     * @return the normalized angle
     */
    public static double normalizeAngle(double angle) {
        // Going through sin and cos wraps any angle. Example: 3pi/2 becomes -pi/2.
        return Math.atan2(Math.sin(angle), Math.cos(angle));
    }

    /**
     * Return true if the two corners represent the same point in 2d space
     *
     * @param a 2d coordinate to compare
     * @param b 2d coordinate to compare
     * @return true if the two corners represent the same point in 2d space
     */
    public static boolean samePoint(Point2 a, Point2 b) {
        // Exact match with no tolerance, apart from treating 0.0 and -0.0 as equal.
        return compareDoubles(a.getX(), b.getX()) == 0 &&
                compareDoubles(a.getY(), b.getY()) == 0;
    }

    /**
     * Rotate the list of corners around their centroid using the given Angle (radians)
     *
     * @param points list of points to rotate around their centroid
     * @return a rotated list of corner around their centroid corner's angle
     */
    public static List<Point2> rotateAll(List<Point2> points, double angle) {
        Point2 centerOfRotation = centroid(points);
        if (centerOfRotation == null) {
            // An empty input has no centroid, so this returns an empty list instead of failing.
            return Collections.emptyList();
        }

        return Stream.of(points)
                .map(p -> rotatePoint(centerOfRotation, angle, p))
                .toList();
    }

    /**
     * Convert a list of points into edges
     *
     * @param points list of points
     * @return a of segments where each item connects to the previous
     */
    public static <P extends Point2> List<SegmentKey> toEdges(List<P> points) {
        // Closes the ring, so n points give n edges. Example: A,B,C gives A-B, B-C, C-A. A single
        // point gives one edge from itself to itself, and an empty list gives no edges.
        List<SegmentKey> result = new ArrayList<>(points.size());
        for (int i = 0; i < points.size(); i++) {
            int offset = i + 1;
            if (offset < points.size()) {
                result.add(new SegmentKey(points.get(i), points.get(offset)));
            } else if (offset == points.size()) {
                result.add(new SegmentKey(points.get(points.size() - 1), points.get(0)));
            }
        }
        return result;
    }
}
