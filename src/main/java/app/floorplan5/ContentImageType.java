package app.floorplan5;

import app.enums.KeyedEnum;

public enum ContentImageType implements KeyedEnum {
    FLOOR_PLAN_DITRA_COMPLETE,
    FLOOR_PLAN_BLANK_COMPLETE,
    WALL_PLAN_BLANK_COMPLETE,
    THUMBNAIL,
    FLOOR_PLAN_DITRA_SNAPSHOT,
    FLOOR_PLAN_BLANK_SNAPSHOT,
    WALL_PLAN_BLANK_SNAPSHOT,
    ;

    /**
     * The key is the constant name, so renaming a constant changes its key.
     */
    @Override
    public String getKey() {
        return name();
    }
}
