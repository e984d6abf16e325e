/*
 * Lists the kinds of data an event entry can carry. Each constant holds a private string key, and
 * the constants are grouped by comments into floor, door, wall and object properties.
 */
package analytics.events2

enum class AnalyticsEventDataType(private val key: String) {
    PLAN_TYPE("PlanType"),
    ITEM_TYPE("ItemType"),
    OBJET_TYPE("ObjectType"),

    // FLOOR
    SCALE("Scale"),
    TILED("Tiled"),
    HEATED("Heated"),

    // DOOR PROPERTY
    DOOR_SWING_DIRECTION("doorSwingDirection"),
    CLEARANCE_SIZE("ClearanceSize"),

    DEGREE_OF_ROTATION("DegreeOfRotation"),
    // WALL PROPERTY
    WALL_LENGTH("wallLength"),

    // OBJECT PROPERTY
    OBJECT_WIDTH("objectWidth"),
    OBJECT_LENGTH("objectLength"),
    OBJECT_HEIGHT("objectHeight")

}
