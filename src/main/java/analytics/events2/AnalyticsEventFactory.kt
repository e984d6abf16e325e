/*
 * Builds analytics events for floor plan editing actions, with one stateless method per action.
 * Each method sets the event name from a string literal, leaves the id null and fills the data
 * list. Text entries carry either the plan type's key or an element's name, and clearance entries
 * carry a number. Two methods read the current selection from a DrawingFloorPlan when they are
 * called, and the rest take all their values as parameters.
 */
package analytics.events2

import app.drawing.DrawingFloorPlan
import app.drawing2.PlanElementKind
import app.drawing2.PlanObjectType2
import app.drawing2.PlanType

object AnalyticsEventFactory {

    /**
     * Puts the plan type entry before the object type entry; the object type is stored as its name
     * property, not as a key.
     */
    fun addObjectDoneEvent(
        objectType: PlanObjectType2,
        floorPlanType: PlanType,
    ): AnalyticsEvent {
        return AnalyticsEvent(
            name = "addObjectDone",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.PLAN_TYPE, floorPlanType.key),
                AnalyticsEventData(AnalyticsEventDataType.OBJET_TYPE, objectType.name)
            )
        )
    }

    /**
     * Reads the selected order's state value at the moment of the call, so the recorded item is
     * whatever is selected then; later selection changes do not alter the returned event.
     */
    fun floorPlanAddPointEvent(drawingFloorPlan: DrawingFloorPlan): AnalyticsEvent {
        return AnalyticsEvent(
            name = "floorPlanAddPoint",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.PLAN_TYPE, drawingFloorPlan.planAttributes.floorPlanType.key),
                AnalyticsEventData(
                    AnalyticsEventDataType.ITEM_TYPE,
                    drawingFloorPlan.selectedOrder.state.value.name
                ),
            )
        )
    }

    /**
     * Carries only the plan type; unlike the move and select obstacle events, it records no
     * element kind.
     */
    fun deleteObstacleEvent(
        floorPlanType: PlanType,
    ): AnalyticsEvent {
        return AnalyticsEvent(
            name = "deleteObstacle",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.PLAN_TYPE, floorPlanType.key),
            )
        )
    }


    /**
     * Same shape as floorPlanAddPointEvent and likewise reads the selection at call time, so
     * calling it after the selection changes records the new selection.
     */
    fun floorPlanDeletePointEvent(drawingFloorPlan: DrawingFloorPlan): AnalyticsEvent {
        return AnalyticsEvent(
            name = "floorPlanDeletePoint",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.PLAN_TYPE, drawingFloorPlan.planAttributes.floorPlanType.key),
                AnalyticsEventData(
                    AnalyticsEventDataType.ITEM_TYPE,
                    drawingFloorPlan.selectedOrder.state.value.name
                ),
            )
        )
    }

    /**
     * Stores the clearance in numericalData with alphaData left null and no range check, so zero,
     * negative or NaN values reach the event as given; the object type follows as a text entry.
     */
    fun editClearanceAllObjectWallsEvent(
        clearance: Double,
        objectType: PlanObjectType2,
    ): AnalyticsEvent {
        return AnalyticsEvent(
            name = "editClearanceAllObjectWalls",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.CLEARANCE_SIZE, numericalData = clearance),
                AnalyticsEventData(AnalyticsEventDataType.OBJET_TYPE, objectType.name),
            )
        )
    }

    /**
     * Differs from the object-wall variant only by leaving out the object type entry, so its data
     * list has one element.
     */
    fun editClearanceAllPlanWallsEvent(clearance: Double): AnalyticsEvent {
        return AnalyticsEvent(
            name = "editClearanceAllPlanWalls",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.CLEARANCE_SIZE, numericalData = clearance),
            )
        )
    }

    /**
     * Holds the same data as editClearanceAllObjectWallsEvent; only the event name tells a
     * single-wall edit from an all-walls edit.
     */
    fun editClearanceSingleObjectWallEvent(
        clearance: Double,
        objectType: PlanObjectType2,
    ): AnalyticsEvent {
        return AnalyticsEvent(
            name = "editClearanceSingleObjectWall",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.CLEARANCE_SIZE, numericalData = clearance),
                AnalyticsEventData(AnalyticsEventDataType.OBJET_TYPE, objectType.name)
            )
        )
    }

    /**
     * Example: a clearance of 0.5 gives one entry of CLEARANCE_SIZE with alphaData null and
     * numericalData 0.5, under the name editClearanceSinglePlanWall.
     */
    fun editClearanceSinglePlanWallEvent(clearance: Double): AnalyticsEvent {
        return AnalyticsEvent(
            name = "editClearanceSinglePlanWall",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.CLEARANCE_SIZE, numericalData = clearance),
            )
        )
    }

    /**
     * Example: for kind k and plan type p this returns name floorPlanMoveLine, id null and data
     * [(PLAN_TYPE, p.key), (ITEM_TYPE, k.name)], both entries with numericalData null.
     */
    fun floorPlanMoveLineEvent(value: PlanElementKind, floorPlanType: PlanType): AnalyticsEvent {
        return AnalyticsEvent(
            name = "floorPlanMoveLine",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.PLAN_TYPE, floorPlanType.key),
                AnalyticsEventData(AnalyticsEventDataType.ITEM_TYPE, value.name)
            )
        )
    }

    /**
     * Built like the line and point move events, so only the event name marks this as an obstacle
     * move.
     */
    fun floorPlanMoveObstacleEvent(
        value: PlanElementKind,
        floorPlanType: PlanType,
    ): AnalyticsEvent {
        return AnalyticsEvent(
            name = "floorPlanMoveObstacle",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.PLAN_TYPE, floorPlanType.key),
                AnalyticsEventData(AnalyticsEventDataType.ITEM_TYPE, value.name)
            )
        )
    }

    fun floorPlanMovePointEvent(value: PlanElementKind, floorPlanType: PlanType): AnalyticsEvent {
        return AnalyticsEvent(
            name = "floorPlanMovePoint",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.PLAN_TYPE, floorPlanType.key),
                AnalyticsEventData(AnalyticsEventDataType.ITEM_TYPE, value.name)
            )
        )
    }

    /**
     * Undo and redo events carry only the plan type, not what was undone or redone.
     */
    fun floorPlanRedoEvent(floorPlanType: PlanType): AnalyticsEvent {
        return AnalyticsEvent(
            name = "floorPlanRedo",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.PLAN_TYPE, floorPlanType.key),
            )
        )
    }

    /**
     * The three select events match the three move events entry for entry, with PLAN_TYPE first
     * and ITEM_TYPE second.
     */
    fun floorPlanSelectLineEvent(value: PlanElementKind, floorPlanType: PlanType): AnalyticsEvent {
        return AnalyticsEvent(
            name = "floorPlanSelectLine",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.PLAN_TYPE, floorPlanType.key),
                AnalyticsEventData(AnalyticsEventDataType.ITEM_TYPE, value.name)
            )
        )
    }

    fun floorPlanSelectObstacleEvent(
        value: PlanElementKind,
        floorPlanType: PlanType,
    ): AnalyticsEvent {
        return AnalyticsEvent(
            name = "floorPlanSelectObstacle",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.PLAN_TYPE, floorPlanType.key),
                AnalyticsEventData(AnalyticsEventDataType.ITEM_TYPE, value.name)
            )
        )
    }

    /**
     * Takes the kind as a parameter rather than reading the plan's selection as
     * floorPlanAddPointEvent does.
     */
    fun floorPlanSelectPointEvent(value: PlanElementKind, floorPlanType: PlanType): AnalyticsEvent {
        return AnalyticsEvent(
            name = "floorPlanSelectPoint",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.PLAN_TYPE, floorPlanType.key),
                AnalyticsEventData(AnalyticsEventDataType.ITEM_TYPE, value.name)
            )
        )
    }

    /**
     * Holds the same single plan type entry as floorPlanRedoEvent; only the name differs.
     */
    fun floorPlanUndoEvent(floorPlanType: PlanType): AnalyticsEvent {
        return AnalyticsEvent(
            name = "floorPlanUndo",
            data = listOf(
                AnalyticsEventData(AnalyticsEventDataType.PLAN_TYPE, floorPlanType.key),
            )
        )
    }
}
