/*
 * Pairs the current selection with the actions that selection permits.
 */
package app.floorplan.state

data class FloorPlanState(
    val currentSelection: CurrentSelection,
    val actionsAllowed: ActionsAllowed
)
