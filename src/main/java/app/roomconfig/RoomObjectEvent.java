/*
 * Kinds of floor-plan change reported after applying a room option, with NONE when no object
 * change results.
 */
package app.roomconfig;

public enum RoomObjectEvent {
    SHOWER_ADDED,
    SHOWER_REMOVED,
    SHOWER_BENCH_ADDED,
    SHOWER_BENCH_REMOVED,
    THERMOSTAT_ADDED,
    SHOWER_HEAT_OPTIONS_UPDATED,
    BATHROOM_NON_RELATED_OBJECTS_REMOVED,
    KITCHEN_NON_RELATED_OBJECTS_REMOVED,
    OTHER_NON_RELATED_OBJECTS_REMOVED,
    NONE
}
