/*
 * Names seven export kinds: complete and snapshot plans, plus a thumbnail.
 */
package floorplan.drawing2

enum class ExportKind {
    FLOOR_PLAN_DITRA_COMPLETE,
    FLOOR_PLAN_BLANK_COMPLETE,
    WALL_PLAN_BLANK_COMPLETE,
    THUMBNAIL,
    FLOOR_PLAN_DITRA_SNAPSHOT,
    FLOOR_PLAN_BLANK_SNAPSHOT,
    WALL_PLAN_BLANK_SNAPSHOT
}
