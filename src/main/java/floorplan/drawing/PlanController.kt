/*
 * Declares how a caller drives a floor plan: loading it through setFloorPlan, editing the
 * selection (copy, paste, delete, mirror, flip, rotate, stretchWall), undoing and redoing through
 * a replaceable UndoStack, and observing changes through Publisher streams for size, items and
 * state events. Several edits return a Boolean, and many properties are nullable.
 */
package floorplan.drawing

import org.reactivestreams.Publisher
import app.draw.InteractionMode
import app.drawing.DrawingFloorPlan
import app.drawing2.DrawingSize
import app.drawing2.FloorPlan
import app.drawing2.FloorPlanElementType
import app.drawing2.FloorPlanWrapper
import app.drawing2.HeatOptions
import app.drawing2.OperationListener
import app.drawing2.PlanObjectDefinition
import app.drawing2.PlanType
import app.drawing2.UndoStack
import app.floorplan.state.FloorPlanState
import app.touch.TouchBehavior
import floorplan.drawing2.ExportKind

interface PlanController {
    val size: DrawingSize?
    val sizeStream: Publisher<DrawingSize>
    fun refresh()
    val itemsStream: Publisher<DrawingFloorPlan>
    val rotation: Double?
    val floorMode: PlanType?

    fun getResizedSize(resizingWidth: Boolean): DrawingSize?
    val isEmpty: Boolean
    val selectedIndex: Int?
    fun addObject(
        planObjectType: PlanObjectDefinition,
        size: DrawingSize,
        completionCallback: OperationListener?
    )

    /**
     * The stream and each emitted FloorPlanState are both nullable, so subscribers must handle
     * either being absent.
     */
    val eventsStream: Publisher<FloorPlanState?>?
    var undoStack: UndoStack

    val minimumSize: DrawingSize?

    fun mirror(isMirrored: Boolean): Boolean
    val selection: FloorPlanElementType?

    fun setRenderingMode(renderingMode: ExportKind)
    fun undo()
    fun redo()
    fun setInteractionMode(interactionMode: InteractionMode)
    fun deselectAll()
    fun setHeatOptions(heatOptions: HeatOptions)

    /**
     * Stretch the selected wall to the given length
     */
    fun stretchWall(length: Double, keepAngles: Boolean): Boolean
    fun selectAll()
    fun copy()
    fun paste()
    fun delete()
    fun dispose()
    fun fitsSize(size: DrawingSize): Boolean
    fun lock()
    fun setTouchHandler(touchHandlerBehavior: TouchBehavior?)

    fun flip()
    val floorPlan: FloorPlan?
    fun recalculate()
    /**
     * Rotates by the given delta in radians
     */
    fun rotate(rotationDeltaInRad: Double): Boolean
    /**
     * Takes a FloorPlanWrapper, while the floorPlan property exposes a FloorPlan.
     */
    fun setFloorPlan(floorPlanWrapper: FloorPlanWrapper)
    fun update()
}
