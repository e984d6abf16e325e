/*
 * Mutable value holding a map's zoom level, coordinates and bounds, served through
 * DealerLocatorStateSource, whose getters here return those fields under other names. The
 * constructors or the Builder fill the fields, and build applies a default zoom when none was
 * given. equals, hashCode and copyFrom all go through the interface getters, so the
 * field-to-getter pairing defines both identity and copying.
 */
package app.map;

import app.attribute.DoubleAttributeReader;
import util.MapBuilder;
import app.geo.Bounds;
import app.geo.GeoPoint;
import app.geo.MutableBounds;
import app.geo.MutableGeoPoint;

import java.util.Map;

public class MapArea implements DealerLocatorStateSource {
    Double zoomLevel;
    GeoPoint coordinates;
    Bounds bounds;

    /**
     * Starts empty, then copies all three values from the source; a null source throws
     * NullPointerException inside copyFrom.
     */
    public MapArea(DealerLocatorStateSource mapArea) {
        this();
        copyFrom(mapArea);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public GeoPoint getSelectedDealer() {
        return this.coordinates;
    }

    @Override
    public Bounds getDealerSearchResult() {
        return this.bounds;
    }

    @Override
    public Double getDistance() {
        return this.zoomLevel;
    }



    public MapArea withDefaultZoom() {
        // Only fills a missing zoom, so an explicit zoom, including 0.0, is kept. The default is
        // read through DoubleAttributeReader from a map whose value entry is 0.0, and this is
        // returned for chaining.
        if (getDistance() == null) {
            Map defaults = MapBuilder.create().put("value", 0.0d).build();
            Double defaultZoomValue = new DoubleAttributeReader().readValue(Double.class, defaults);
            setZoomLevel(defaultZoomValue);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing with getClass means a subclass instance never equals a MapArea, even when the
        // values match.
        if (o != null && getClass() == o.getClass()) {
            DealerLocatorStateSource dealerLocatorStateSource = (DealerLocatorStateSource) o;
            if (getDistance() != null) {
                if (!getDistance().equals(dealerLocatorStateSource.getDistance())) {
                    return false;
                }
            } else if (dealerLocatorStateSource.getDistance() != null) {
                return false;
            }
            if (getSelectedDealer() != null) {
                if (!getSelectedDealer().equals(dealerLocatorStateSource.getSelectedDealer())) {
                    return false;
                }
            } else if (dealerLocatorStateSource.getSelectedDealer() != null) {
                return false;
            }
            if (getDealerSearchResult() != null) {
                if (!getDealerSearchResult().equals(dealerLocatorStateSource.getDealerSearchResult())) {
                    return false;
                }
            } else if (dealerLocatorStateSource.getDealerSearchResult() != null) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public void copyFrom(DealerLocatorStateSource mapArea) {
        // The zoom is taken as is, while coordinates and bounds are wrapped in new MutableGeoPoint
        // and MutableBounds objects; nulls stay null.
        this.zoomLevel = mapArea.getDistance();
        this.coordinates = mapArea.getSelectedDealer() == null ? null : new MutableGeoPoint(mapArea.getSelectedDealer());
        this.bounds = mapArea.getDealerSearchResult() != null ? new MutableBounds(mapArea.getDealerSearchResult()) : null;
    }

    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
    }

    public void setCoordinates(GeoPoint coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public int hashCode() {
        int hashCode = getDistance() != null ? getDistance().hashCode() : 0;
        // A 31-based combination in the order zoom, coordinates, bounds, using 0 for each null; an
        // area with all three null hashes to 0.
        return (((hashCode * 31) + (getSelectedDealer() != null ? getSelectedDealer().hashCode() : 0)) * 31) + (getDealerSearchResult() != null ? getDealerSearchResult().hashCode() : 0);
    }

    public void setZoomLevel(Double zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    @Override
    public String toString() {
        return "MapArea{zoomLevel=" + this.zoomLevel + ", coordinates=" + this.coordinates + ", bounds=" + this.bounds + '}';
    }

    public MapArea() {
    }

    public static class Builder {
        private final MapArea mapArea;

        public Builder(DealerLocatorStateSource mapArea) {
            this.mapArea = new MapArea(mapArea);
        }

        public Builder() {
            this.mapArea = new MapArea();
        }

        public Builder bounds(Bounds region) {
            this.mapArea.setBounds(region);
            return this;
        }

        /**
         * Returns the builder's own instance, so builder calls made after build change the area
         * already returned.
         */
        public MapArea build() {
            return this.mapArea.withDefaultZoom();
        }

        public Builder coordinates(GeoPoint geoPoint) {
            this.mapArea.setCoordinates(geoPoint);
            return this;
        }

        public Builder zoomLevel(Double zoomLevel) {
            this.mapArea.setZoomLevel(zoomLevel);
            return this;
        }
    }
}
