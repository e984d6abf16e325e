/*
 * Mutable outline of an overlay hole held as a list of 2D points. The copy constructor and
 * copyFrom build a new list in which each non-null point is rebuilt as a Vector2D, while setPoints
 * and withPoints store the given list itself. build, unlike the sibling builders' build, can
 * change state: while points is null it sets them to what ListAttributeReader reads from an empty
 * map. equals and hashCode depend only on the list.
 */
package app.floorplan5;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.attribute.ListAttributeReader;
import util.MapBuilder;
import math.vector.AbstractVector2D;
import math.vector.Vector2D;

public class MutableOverlayHole implements OverlayHole {
    List<AbstractVector2D> points;

    public MutableOverlayHole(OverlayHole overlayHole) {
        this();
        copyFrom(overlayHole);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null list stays null and null entries stay null, so size and order carry over; for example
     * [p, null] becomes [new Vector2D(p), null].
     */
    private List<AbstractVector2D> copyPoints(List<AbstractVector2D> list) {
        if (list == null) return null;
        final List<AbstractVector2D> result = new ArrayList<>();
        for (AbstractVector2D item : list) {
            result.add(item == null ? null : new Vector2D(item));
        }
        return result;
    }

    @Override
    public List<AbstractVector2D> getPoints() {
        return this.points;
    }

    public MutableOverlayHole build() {
        // Fill in default points when none were set
        if (getPoints() == null) {
            final Map emptyMap = MapBuilder.create().build();
            // Raw Map and List types; whatever the reader returns for List.class from an empty map
            // becomes the points, and later builds leave a non-null list alone.
            setPoints(new ListAttributeReader().readValue(List.class, emptyMap));
        }
        return this;
    }

    public void copyFrom(OverlayHole from) {
        this.points = copyPoints(from.getPoints());
    }

    public static class Builder {
        private final MutableOverlayHole state;

        public Builder() {
            state = new MutableOverlayHole();
        }

        public Builder(OverlayHole overlayHole) {
            state = new MutableOverlayHole(overlayHole);
        }

        public MutableOverlayHole build() {
            return state.build();
        }

        /**
         * Sets the value of points
         */
        public Builder withPoints(List<AbstractVector2D> value) {
            state.setPoints(value);
            return this;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;

        final OverlayHole that = (OverlayHole) other;

        // List.equals compares elements pairwise in order, so the same points in another order
        // make the holes unequal.
        if (getPoints() != null ? !getPoints().equals(that.getPoints()) : that.getPoints() != null) return false;

        return true;
    }

    public void setPoints(List<AbstractVector2D> points) {
        this.points = points;
    }

    @Override
    public int hashCode() {
        return getPoints() != null ? getPoints().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "JavaOverlayHole{" +
                "points=" + points +
                '}';
    }

    /**
     * Public here, unlike the package-private no-arg constructors of the sibling mutable types.
     */
    public MutableOverlayHole() {
    }

}
