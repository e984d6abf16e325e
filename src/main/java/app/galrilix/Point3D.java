/*
 * Holds an immutable point whose equals compares coordinates with Float.compare. So NaN equals NaN
 * and 0.0f differs from -0.0f, which keeps equals consistent with the Float.hashCode values used
 * in hashCode.
 */
package app.galrilix;

/**
 * A point in the AR scene's space, in metres.
 */
public class Point3D {
    private final float x;
    private final float y;
    private final float z;

    public Point3D(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Point3D point = (Point3D) o;
        return Float.compare(x, point.x) == 0 && Float.compare(y, point.y) == 0 && Float.compare(z, point.z) == 0;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as 31*(31*hx + hy) + hz, so swapped coordinates such as (1,2,0) and
        // (2,1,0) usually hash differently.
        return 31 * (31 * Float.hashCode(x) + Float.hashCode(y)) + Float.hashCode(z);
    }
}
