package app.floorplan5;

import app.enums.KeyedEnum;

public enum HoleType implements KeyedEnum {
    NOTHING,
    OBJECT,
    POINT,
    LINE,;

    /**
     * The key is the constant name, so renaming a constant changes its key.
     */
    @Override
    public String getKey() {
        return name();
    }
}
