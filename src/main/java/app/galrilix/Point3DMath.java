/*
 * Static float helpers over Point3D for height replacement, straight-line distance and midpoint.
 */
package app.galrilix;

/**
 * Helpers for simple 3D math operations used by measurement logic.
 */
class Point3DMath {
    /**
     * Keeps X and Z and replaces Y, so withY(p, 0) projects p onto the floor plane used for
     * snapping.
     */
    static Point3D withY(Point3D p, float floorLevel) {
        return new Point3D(p.getX(), floorLevel, p.getZ());
    }

    static float distance(Point3D from, Point3D to) {
        float dx = from.getX() - to.getX();
        float dy = from.getY() - to.getY();
        float dz = from.getZ() - to.getZ();

        return (float) Math.sqrt((dx * dx) + (dy * dy) + (dz * dz));
    }

    static Point3D midpoint(Point3D from, Point3D to) {
        float midX = from.getX() + ((to.getX() - from.getX()) / 2);
        float midY = from.getY() + ((to.getY() - from.getY()) / 2);
        float midZ = from.getZ() + ((to.getZ() - from.getZ()) / 2);

        return new Point3D(midX, midY, midZ);
    }
}
