/*
 * Immutable axis-aligned rectangle with a precomputed center, offering point and rectangle
 * containment tests and an overlap test.
 */
package geometry;

public class Rect2 {

    public final double minX;

    public final double minY;

    public final double maxX;

    public final double maxY;
    public final double centerX;
    public final double centerY;

    /**
     * Arguments come as a min/max pair per axis (minX, maxX, minY, maxY), not as two corners. For
     * example, Rect2(0, 4, 2, 6) has its center at (2, 4). Nothing checks that min is at most max.
     */
    public Rect2(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.centerX = (minX + maxX) / 2;
        this.centerY = (minY + maxY) / 2;
    }

    /**
     * Edges count as inside, so (4, 6) lies within Rect2(0, 4, 2, 6).
     */
    public boolean contains(double x, double y) {
        return minX <= x && x <= maxX && minY <= y && y <= maxY;
    }

    public boolean contains(Rect2 other) {
        return other.minX >= minX && other.maxX <= maxX && other.minY >= minY && other.maxY <= maxY;
    }

    public boolean contains(Point2 point) {
        return contains(point.x, point.y);
    }

    /**
     * Uses strict comparisons, so two rectangles that only share an edge do not intersect. This
     * differs from contains, which includes edges.
     */
    public boolean intersectsBounds(double minX, double maxX, double minY, double maxY) {
        return minX < this.maxX && this.minX < maxX && minY < this.maxY && this.minY < maxY;
    }

    public boolean intersects(Rect2 other) {
        return intersectsBounds(other.minX, other.maxX, other.minY, other.maxY);
    }
}
