/*
 * Names the two plan types, each with a display key string, and tests for the wall type.
 */
package app.drawing2

enum class PlanType(val key: String) {
    FLOOR("Floor"),
    WALL("Wall");

    fun isWall(): Boolean {
        return this == WALL
    }

}
