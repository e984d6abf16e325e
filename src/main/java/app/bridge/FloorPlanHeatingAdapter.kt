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
    // Each call converts the core plan to the engine model, asks the model, and converts a changed
    // plan back.

    override fun rotate(item: FloorPlanItem): FloorPlanItem =
        item.toCommon().withFlippedWalls().toCore()

    /** Benches that touch a shower are removed. */
    override fun mirror(item: FloorPlanItem): FloorPlanItem =
        item.toCommon().withoutBenchesNearShowers().toCore()

    /** Showers are removed. */
    override fun copy(item: FloorPlanItem): FloorPlanItem =
        item.toCommon().withoutShowers().toCore()

    /** The tiled area: the walls' area less the untiled objects. */
    override fun getWidth(item: FloorPlanItem): Float =
        item.toCommon().netWallLength()

    override fun getFloorPlanArea(item: FloorPlanItem): Float =
        item.toCommon().netWallLength()

    /** Benches that touch a shower take the heat options. */
    override fun applyHeatOptions(heatOptions: HeatOptions, item: FloorPlanItem): FloorPlanItem =
        item.toCommon().heatBenches(heatOptions.toCommon()).toCore()

    /** Showers take the heat options. */
    override fun applyPlanHeatOptions(heatOptions: HeatOptions, item: FloorPlanItem): FloorPlanItem =
        item.toCommon().applyHeat(heatOptions.toCommon()).toCore()

    override fun isRotatable(item: FloorPlanItem): Boolean =
        item.toCommon().hasHeatedBenchNearShower()

    /** The heated area. */
    override fun getElevation(item: FloorPlanItem): Float =
        item.toCommon().unobstructedArea()

    override fun getHeatingArea(item: FloorPlanItem): Float =
        item.toCommon().unobstructedArea()

    /** The cable length from the thermostat to the shower. */
    override fun getDepth(item: FloorPlanItem): Float =
        item.toCommon().scoreLayout()

    override fun getThermostatShowerDistance(item: FloorPlanItem): Float =
        item.toCommon().scoreLayout()

    /** The shower's heated area. */
    override fun getHeight(item: FloorPlanItem): Float =
        item.toCommon().computeHeatBalance()

    override fun getShowerHeatedArea(item: FloorPlanItem): Float =
        item.toCommon().computeHeatBalance()

    override fun applyAttributes(planAttributes: PlanAttributes, item: FloorPlanItem): FloorPlanItem =
        item.toCommon().withPlanAttributes(planAttributes.toCommon()).toCore()

    override fun isMovable(item: FloorPlanItem): Boolean =
        item.toCommon().isShowerHeated()

    override fun isSymmetric(item: FloorPlanItem): Boolean =
        item.toCommon().isShowerTiled()

    /** Only the objects of the given types are kept. */
    override fun applyObjectTypes(planObjectTypes: PlanObjectTypeCollection, item: FloorPlanItem): FloorPlanItem =
        item.toCommon().filterByObjectTypes(planObjectTypes.toCommon()).toCore()

    override fun isValid(item: FloorPlanItem): Boolean =
        item.toCommon().hasBenchNearShower()

    override fun isAllowedFor(objectType: FloorPlanElementType.ObjectType, item: FloorPlanItem): Boolean =
        item.toCommon().hasObjectType(objectType.toCommon())

    override fun hasObjectType(objectType: FloorPlanElementType.ObjectType, item: FloorPlanItem): Boolean =
        item.toCommon().hasObjectType(objectType.toCommon())
}
