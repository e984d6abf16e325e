/*
 * Mutable Bounds with settable corners and a Builder that fills any missing corner before
 * returning. fillMissing asks GeoPoint.Factory for a replacement, which always yields
 * GeoPoint.zero(), so built bounds have both corners set. Copying wraps each non-null source
 * corner in a new MutableGeoPoint, so the copy owns its corners.
 */
package app.geo;

import util.MapBuilder;

import java.util.Map;

public class MutableBounds extends Bounds {
    GeoPoint northEast;
    GeoPoint southWest;

    public MutableBounds() {
    }

    /**
     * source must be non-null; its corners are copied, not shared.
     */
    public MutableBounds(Bounds source) {
        this();
        copyFrom(source);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builderFrom(Bounds source) {
        return new Builder(source);
    }

    @Override
    public GeoPoint getNorthEast() {
        return northEast;
    }

    @Override
    public GeoPoint getSouthWest() {
        return southWest;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match required; corners compare with their own equals, null matching only
        // null.
        if (o == null || getClass() != o.getClass()) return false;

        Bounds that = (Bounds) o;

        if (getNorthEast() != null ? !getNorthEast().equals(that.getNorthEast()) : that.getNorthEast() != null)
            return false;
        return getSouthWest() != null ? getSouthWest().equals(that.getSouthWest()) : that.getSouthWest() == null;
    }

    @Override
    public int hashCode() {
        int result = getNorthEast() != null ? getNorthEast().hashCode() : 0;
        result = 31 * result + (getSouthWest() != null ? getSouthWest().hashCode() : 0);
        return result;
    }

    /**
     * Fills only null corners and returns this for chaining; corners already set are left alone.
     */
    public MutableBounds fillMissing() {
        if (getNorthEast() == null) {
            Map<String, Object> argsMap = MapBuilder.create().build();
            this.setNorthEast((new GeoPoint.Factory()).create(GeoPoint.class, argsMap));
        }

        if (getSouthWest() == null) {
            Map<String, Object> argsMap = MapBuilder.create().build();
            this.setSouthWest((new GeoPoint.Factory()).create(GeoPoint.class, argsMap));
        }

        return this;
    }

    public void copyFrom(Bounds source) {
        this.northEast = source.getNorthEast() == null ? null : new MutableGeoPoint(source.getNorthEast());
        this.southWest = source.getSouthWest() == null ? null : new MutableGeoPoint(source.getSouthWest());
    }

    /**
     * Stores the reference without copying, so later changes to the given point show through.
     */
    public void setNorthEast(GeoPoint northEast) {
        this.northEast = northEast;
    }

    public void setSouthWest(GeoPoint southWest) {
        this.southWest = southWest;
    }

    @Override
    public String toString() {
        return "Bounds{" +
                "northEast=" + northEast +
                ", southWest=" + southWest +
                '}';
    }

    public static class Builder {
        private final MutableBounds bounds;

        public Builder() {
            bounds = new MutableBounds();
        }

        public Builder(Bounds source) {
            bounds = new MutableBounds(source);
        }

        /**
         * Each call runs fillMissing on the same instance, so calling build twice returns the same
         * object.
         */
        public MutableBounds build() {
            return bounds.fillMissing();
        }

        public Builder northEast(GeoPoint northEast) {
            bounds.setNorthEast(northEast);
            return this;
        }

        public Builder southWest(GeoPoint southWest) {
            bounds.setSouthWest(southWest);
            return this;
        }
    }
}
