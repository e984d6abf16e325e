/*
 * Carries an optional added point and wall line from one step to the next.
 */
package tutorial

import app.drawing.DrawingPoint
import app.drawing2.Line

data class TutorialStepContext(
    val addedPoint: DrawingPoint? = null,
    val mainWallLine: Line? = null
)
