/*
 * Wraps one packed ARGB int as a ColorValue; equality and hash code depend only on that int, so
 * two instances holding the same bits are interchangeable, for example as map keys.
 */
package color;

import app.color.ColorValue;

public class ArgbColor implements ColorValue {

    private final int argb;

    public ArgbColor(int argb) {
        this.argb = argb;
    }

    @Override
    public int getColor() {
        return argb;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ArgbColor)) return false;

        ArgbColor that = (ArgbColor) o;

        return argb == that.argb;
    }

    @Override
    public int hashCode() {
        return argb;
    }
}
