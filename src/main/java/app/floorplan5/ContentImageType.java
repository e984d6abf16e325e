/*
 * Kinds of plan images, each keyed by its constant name through getKey, so renaming a constant
 * changes its key.
 */
package app.floorplan5;

import enums.Keyed;

public enum ContentImageType implements Keyed {
    FLOOR_PLAN_DITRA_COMPLETE,
    FLOOR_PLAN_BLANK_COMPLETE,
    WALL_PLAN_BLANK_COMPLETE,
    THUMBNAIL,
    FLOOR_PLAN_DITRA_SNAPSHOT,
    FLOOR_PLAN_BLANK_SNAPSHOT,
    WALL_PLAN_BLANK_SNAPSHOT,
    ;

    @Override
    public String getKey() {
        return name();
    }
}
