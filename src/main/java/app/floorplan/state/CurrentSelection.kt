/*
 * A snapshot of what is selected, its heat options and its element id.
 */
package app.floorplan.state

data class CurrentSelection(
    val selectionState: SelectionState,
    val heatOptionState: HeatOptionsState,
    val selectedElementId: Int,
)
