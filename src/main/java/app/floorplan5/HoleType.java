package app.floorplan5;

import enums.Keyed;

/**
 * Hole kinds, each keyed by its constant name through getKey.
 */
public enum HoleType implements Keyed {
    NOTHING,
    OBJECT,
    POINT,
    LINE,;

    @Override
    public String getKey() {
        return name();
    }
}
