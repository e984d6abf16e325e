/*
 * Policy for touch handling that covers which results are accepted, the ordered hints checked on a
 * click, and whether taps and drags are enabled.
 */
package app.touch

import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint

interface TouchBehavior {
    fun isResultAccepted(touchEventResult: TouchEventResult): Boolean
    fun getTouchResultTypes(): List<TutorialHint>
    val isTapEnabled: Boolean
    val isDragEnabled: Boolean
}
