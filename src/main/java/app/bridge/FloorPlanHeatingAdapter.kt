package app.bridge

import app.floorplan4.FloorPlanElementType
import app.floorplan4.FloorPlanItem
import app.floorplan4.PlanAttributes
import app.floorplan5.PlanObjectTypeCollection
import app.plan.HeatOptions
import app.view2.ExpressionBuilder

/**
 * Adapts the core floor plan model to the neutral [ExpressionBuilder] contract.
 *
 * This adapter is a type bridge: it converts neutral types (like [FloorPlanItem])
 * to the core types the model expects, delegates to the model, and converts
 * results back.
 *
 * Output: ExpressionBuilder (interface-level type bridge)
 */
class FloorPlanHeatingAdapter : ExpressionBuilder {
    /**
     * Every method rebuilds the model from the whole plan with toFloorPlanModel on each call.
     * Nothing is kept between calls, so chained edits pay the conversion each time. Edits convert
     * the result back to a FloorPlanItem.
     */
    override fun clearHeatingZones(floorPlan: FloorPlanItem): FloorPlanItem =
        floorPlan.toFloorPlanModel().clearHeatingZones().toCoreFloorPlan()

    override fun resetHeatingZones(floorPlan: FloorPlanItem): FloorPlanItem =
        floorPlan.toFloorPlanModel().resetHeatingZones().toCoreFloorPlan()

    override fun clearAllHeatingZones(floorPlan: FloorPlanItem): FloorPlanItem =
        floorPlan.toFloorPlanModel().clearAllHeatingZones().toCoreFloorPlan()

    /**
     * Queries return the model's value directly and convert nothing back.
     */
    override fun getFloorPlanArea(floorPlan: FloorPlanItem): Float =
        floorPlan.toFloorPlanModel().getFloatArea()

    /**
     * Apply and remove both convert heatOptions with toClearanceModel, so equal input reaches the
     * model as equal clearance values.
     */
    override fun applyHeatOptions(heatOptions: HeatOptions, floorPlan: FloorPlanItem): FloorPlanItem =
        floorPlan.toFloorPlanModel().applyHeatOptions(heatOptions.toClearanceModel()).toCoreFloorPlan()

    override fun isFloorPlanEmpty(floorPlan: FloorPlanItem): Boolean =
        floorPlan.toFloorPlanModel().hasWalls()

    override fun removeHeatOptions(heatOptions: HeatOptions, floorPlan: FloorPlanItem): FloorPlanItem =
        floorPlan.toFloorPlanModel().removeHeatOptions(heatOptions.toClearanceModel()).toCoreFloorPlan()

    override fun getHeatingLoad(floorPlan: FloorPlanItem): Float =
        floorPlan.toFloorPlanModel().getLoadValue()

    override fun getHeatingArea(floorPlan: FloorPlanItem): Float =
        floorPlan.toFloorPlanModel().getAreaValue()

    override fun getHeatingVolume(floorPlan: FloorPlanItem): Float =
        floorPlan.toFloorPlanModel().getVolumeValue()

    /**
     * The attributes are converted to the model type before they are applied.
     */
    override fun applyPlanAttributes(planAttributes: PlanAttributes, floorPlan: FloorPlanItem): FloorPlanItem =
        floorPlan.toFloorPlanModel().applyPlanAttributes(planAttributes.toPlanAttributesModel()).toCoreFloorPlan()

    override fun hasHeating(floorPlan: FloorPlanItem): Boolean =
        floorPlan.toFloorPlanModel().checkHasHeating()

    override fun hasCooling(floorPlan: FloorPlanItem): Boolean =
        floorPlan.toFloorPlanModel().checkHasCooling()

    override fun applyPlanObjectTypes(planObjectTypes: PlanObjectTypeCollection, floorPlan: FloorPlanItem): FloorPlanItem =
        floorPlan.toFloorPlanModel().applyPlanObjectTypes(planObjectTypes.toObjectTypeListModel()).toCoreFloorPlan()

    override fun isPlanValid(floorPlan: FloorPlanItem): Boolean =
        floorPlan.toFloorPlanModel().checkIsValid()

    /**
     * objectType is converted with toOpeningTypeModel before the lookup.
     */
    override fun hasObjectType(objectType: FloorPlanElementType.ObjectType, floorPlan: FloorPlanItem): Boolean =
        floorPlan.toFloorPlanModel().hasObjectType(objectType.toOpeningTypeModel())
}
