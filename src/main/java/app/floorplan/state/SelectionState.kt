/*
 * The kind of thing selected, as classified by FloorPlanStateCalculator.
 */
package app.floorplan.state

enum class SelectionState {
    NOTHING, OBJECT, POINT, LINE
}
