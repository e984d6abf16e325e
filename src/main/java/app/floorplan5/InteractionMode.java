/*
 * Two interaction modes whose key is the constant's own name, for example "READ_ONLY".
 */
package app.floorplan5;

import enums.Keyed;

public enum InteractionMode implements Keyed {
    READ_ONLY,
    INTERACTIVE;

    @Override
    public String getKey() {
        return name();
    }
}
