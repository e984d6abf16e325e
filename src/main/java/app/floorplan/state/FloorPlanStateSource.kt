/*
 * Supplies floor plan UI state, either the initial default or state computed from the editor and
 * touch input.
 */
package app.floorplan.state

import app.floorplan.editor.DrawingPlanEditor
import app.touch.TouchBehavior

interface FloorPlanStateSource {
    fun defaultState(): FloorPlanState
    fun stateFor(drawingDataManager: DrawingPlanEditor, touchEventBehavior: TouchBehavior): FloorPlanState
}
