/*
 * Wraps a DrawingFloorPlanElement with an id, passing plan queries straight to it and deriving
 * heat options from its selection state. The heat options are built once, on the first read of
 * plan, and cached by lazy. Later changes to the wrapped element's selection or flags therefore do
 * not show up in plan.
 */
package app.drawing

import app.drawing2.FloorPlanElementType
import app.drawing2.FloorPlanElementTypes
import app.drawing2.HeatOptions
import app.drawing2.PlanType

class DrawingElement(val drawingFloorPlanElement: DrawingFloorPlanElement,
                     val elementId: Int) {
    /**
     * Returns the wrapped element itself, seen through its Selection type.
     */
    val selection: Selection
        get() = drawingFloorPlanElement

    val state: FloorPlanElementType
        get() = drawingFloorPlanElement.type

    /**
     * True only when the element's type equals the wall type from FloorPlanElementTypes.
     */
    fun isDefaultPlan(): Boolean {
        return state == FloorPlanElementTypes.wall()
    }

    fun hasAllowedPlan(planType: PlanType): Boolean {
        return drawingFloorPlanElement.hasAllowedPlan(planType)
    }

    fun hasMatchingPlan(planType: PlanType): Boolean {
        return drawingFloorPlanElement.hasMatchingPlan(planType)
    }

    fun hasPlanType(planType: PlanType): Boolean {
        return drawingFloorPlanElement.hasPlanType(planType)
    }

    fun hasPlan(planType: PlanType): Boolean {
        return drawingFloorPlanElement.hasPlan(planType)
    }

    // Clearance depends on which parts of the element are selected
    private val lazyPlan: Lazy<HeatOptions> = lazy {
        // The branches are checked in order, so hasSelectedSegment wins over
        // hasAnySegmentSelected. With only points selected, the selected segment's clearance is
        // used, falling back to 0.0 when there is none. With nothing selected, maxLength is used.
        val clearance = if (drawingFloorPlanElement.hasSelectedSegment) {
            drawingFloorPlanElement.maxLength
        } else if (drawingFloorPlanElement.hasAnySegmentSelected) {
            0.0
        } else if (drawingFloorPlanElement.hasAnyPointSelected) {
            drawingFloorPlanElement.selectedSegment?.clearance ?: 0.0
        } else {
            drawingFloorPlanElement.maxLength
        }

        HeatOptions(clearance, drawingFloorPlanElement.isHeated, drawingFloorPlanElement.isTiled)
    }

    val plan: HeatOptions
        get() = lazyPlan.value

}
