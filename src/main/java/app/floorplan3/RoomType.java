/*
 * Room categories whose translation key is each constant's own name, e.g. KITCHEN.
 */
package app.floorplan3;

import app.localization2.TranslationKey;

public enum RoomType implements TranslationKey {
    BATHROOM,
    KITCHEN,
    OTHER,
    UNDEFINED;

    @Override
    public String getKey() {
        return name();
    }
}
