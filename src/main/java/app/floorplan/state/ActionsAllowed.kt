/*
 * Flags for the editing actions the UI may offer. Each defaults to false, and the calculator fills
 * them by position, so reordering the fields reassigns the flags.
 */
package app.floorplan.state

data class ActionsAllowed(
    val addPoint: Boolean = false,
    val deletePoint: Boolean = false,
    val addObject: Boolean = false,
    val deleteObject: Boolean = false,
    val editHeatOptions: Boolean = false,
    val undo: Boolean = false,
    val redo: Boolean = false,
    val objectRotation: Boolean = false,
    val objectResize: Boolean = false,
    val lineResize: Boolean = false,
    val changeDoorDirection: Boolean = false,
    val keyboardReturnKey: Boolean = false,
)
