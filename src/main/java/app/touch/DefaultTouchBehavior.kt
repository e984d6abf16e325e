/*
 * Permissive touch behavior: taps and drags are enabled, every result is accepted, and the same
 * shared hint list is returned on each call.
 */
package app.touch

import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint

class DefaultTouchBehavior : TouchBehavior {

    override val isTapEnabled: Boolean
        get() = true
    override val isDragEnabled: Boolean
        get() = true

    override fun isResultAccepted(touchEventResult: TouchEventResult): Boolean = true

    override fun getTouchResultTypes(): List<TutorialHint> {
        return touchResultTypes
    }

    companion object {
        /**
         * DefaultTouchHandler tries these hints in this order on a click and stops at the first
         * match, so object hits win over wall hits and UN_SELECTION is tried last.
         */
        private val touchResultTypes: List<TutorialHint> = listOf(
            TutorialHint.INSIDE_WALL_CONSTRAINED_OBJECT,
            TutorialHint.MULTIPLE_OBJECT_POINTS,
            TutorialHint.VERY_CLOSE_OBSTACLE_POINT,
            TutorialHint.VERY_CLOSE_OBSTACLE_LINE,
            TutorialHint.INSIDE_OBJECT,
            TutorialHint.OBJECT_LINE,
            TutorialHint.WALL_POINT,
            TutorialHint.WALL_LINE,
            TutorialHint.UN_SELECTION,
        )
    }
}
