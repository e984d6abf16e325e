/*
 * Immutable pair of a dash flag and a color handed to the renderer when drawing lines, segments
 * and markers; equality and hashing both cover the two values.
 */
package app.galrilix;

import app.color.ColorValue;

import java.util.Objects;

/**
 * Styling options for measurement line rendering.
 */
public class LineStyle {
    final private boolean dashed;
    final private ColorValue color;

    /**
     * Package-private, so styles are only created inside this package, as the presenter's
     * constants.
     */
    LineStyle(boolean dashed, ColorValue color) {
        this.dashed = dashed;
        this.color = color;
    }

    /**
     * Return the line color.
     */
    public ColorValue getColor() {
        return color;
    }

    /**
     * Return whether the line is dashed.
     */
    public boolean getDashed() {
        return dashed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LineStyle LineStyle = (LineStyle) o;

        return dashed == LineStyle.dashed && color.equals(LineStyle.color);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dashed, color);
    }
}
