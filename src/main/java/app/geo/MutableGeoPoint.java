/*
 * Mutable latitude/longitude pair backing GeoPoint, with a Builder whose build runs fillDefaults
 * on the single instance it edits. fillDefaults replaces each null coordinate with a value read by
 * DoubleAttributeReader from a map whose value is 0.0, and leaves set coordinates alone. Copying
 * takes both Double values from the source.
 */
package app.geo;

import app.attribute.DoubleAttributeReader;
import util.MapBuilder;

import java.util.Map;

public class MutableGeoPoint extends GeoPoint {
    Double latitude;
    Double longitude;

    public MutableGeoPoint() {
    }

    public MutableGeoPoint(GeoPoint source) {
        this();
        copyFrom(source);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The builder starts from a copy, so editing it never changes source.
     */
    public static Builder builderFrom(GeoPoint source) {
        return new Builder(source);
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match required; coordinates compare with Double.equals, so NaN equals NaN
        // but 0.0 differs from -0.0.
        if (o == null || getClass() != o.getClass()) return false;

        GeoPoint that = (GeoPoint) o;

        if (getLatitude() != null ? !getLatitude().equals(that.getLatitude()) : that.getLatitude() != null)
            return false;
        return getLongitude() != null ? getLongitude().equals(that.getLongitude()) : that.getLongitude() == null;
    }

    /**
     * Returns this so build can chain it; call it after setting coordinates, since it only touches
     * nulls.
     */
    public MutableGeoPoint fillDefaults() {
        if (this.getLatitude() == null) {
            Map<String, Object> argsMap = MapBuilder.create().put("value", 0.0D).build();
            this.setLatitude((new DoubleAttributeReader()).readValue(Double.class, argsMap));
        }

        if (this.getLongitude() == null) {
            Map<String, Object> argsMap = MapBuilder.create().put("value", 0.0D).build();
            this.setLongitude((new DoubleAttributeReader()).readValue(Double.class, argsMap));
        }

        return this;
    }

    @Override
    public int hashCode() {
        // Uses Double.hashCode for the same two fields as equals, null counting as 0.
        int result = getLatitude() != null ? getLatitude().hashCode() : 0;
        result = 31 * result + (getLongitude() != null ? getLongitude().hashCode() : 0);
        return result;
    }

    public void copyFrom(GeoPoint source) {
        this.latitude = source.getLatitude();
        this.longitude = source.getLongitude();
    }

    /**
     * Accepts null; fillDefaults or build fills it later.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "Coordinates{" +
                "latitude=" + this.latitude +
                ", longitude=" + this.longitude +
                '}';
    }

    public static class Builder {
        private final MutableGeoPoint point;

        public Builder() {
            point = new MutableGeoPoint();
        }

        public Builder(GeoPoint source) {
            point = new MutableGeoPoint(source);
        }

        public MutableGeoPoint build() {
            return point.fillDefaults();
        }

        public Builder latitude(Double latitude) {
            point.setLatitude(latitude);
            return this;
        }

        public Builder longitude(Double longitude) {
            point.setLongitude(longitude);
            return this;
        }
    }
}
