/*
 * Maps an angle in degrees, where 0 points right and angles grow counterclockwise, to one of four
 * 90-degree direction sectors.
 */
package app.gesture

enum class SwipeDirection {
    NOT_DETECTED,
    UP, DOWN, LEFT, RIGHT;

    companion object {
        fun fromAngle(angle: Double): SwipeDirection {
            return when {
                // A boundary angle takes the first branch that matches, so 45 is RIGHT and 135 is
                // UP; any angle outside 0 to 360 gives NOT_DETECTED.
                angle >= 0 && angle <= 45 -> RIGHT
                angle >= 45 && angle <= 135 -> UP
                angle >= 135 && angle <= 225 -> LEFT
                angle >= 225 && angle <= 315 -> DOWN
                angle >= 315 && angle <= 360 -> RIGHT
                else -> NOT_DETECTED
            }
        }
    }
}
