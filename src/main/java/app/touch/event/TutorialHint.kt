package app.touch.event

/**
 * The kinds of touch target a click is tested against, in the order a behaviour lists them.
 */
enum class TutorialHint {
    INSIDE_WALL_CONSTRAINED_OBJECT,
    MULTIPLE_OBJECT_POINTS,
    VERY_CLOSE_OBSTACLE_POINT,
    VERY_CLOSE_OBSTACLE_LINE,
    INSIDE_OBJECT,
    OBJECT_LINE,
    WALL_POINT,
    WALL_LINE,
    UN_SELECTION
}
