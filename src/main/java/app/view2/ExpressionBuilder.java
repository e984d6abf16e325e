/*
 * Operations on a single floor plan item, always passed as the last argument. The transform
 * methods (rotate, mirror, copy and the apply methods that take heat options, attributes or object
 * types) return a FloorPlanItem. The query methods return boxed Float or Boolean values for sizes,
 * areas, distances and capability checks. Boxed returns can be null, so callers that unbox them
 * must handle that case. Object-type checks take a FloorPlanElementType.ObjectType alongside the
 * item.
 */
package app.view2;

import app.floorplan4.FloorPlanElementType;
import app.floorplan4.FloorPlanItem;
import app.floorplan4.PlanAttributes;
import app.floorplan5.PlanObjectTypeCollection;
import app.plan.HeatOptions;

public interface ExpressionBuilder {
    FloorPlanItem rotate(FloorPlanItem item);

    FloorPlanItem mirror(FloorPlanItem item);

    FloorPlanItem copy(FloorPlanItem item);

    Float getWidth(FloorPlanItem item);

    FloorPlanItem applyHeatOptions(HeatOptions heatOptions, FloorPlanItem item);

    Boolean isRotatable(FloorPlanItem item);

    FloorPlanItem applyPlanHeatOptions(HeatOptions heatOptions, FloorPlanItem item);

    Float getHeight(FloorPlanItem item);

    Float getDepth(FloorPlanItem item);

    Float getElevation(FloorPlanItem item);

    FloorPlanItem applyAttributes(PlanAttributes planAttributes, FloorPlanItem item);

    Boolean isMovable(FloorPlanItem item);

    Boolean isSymmetric(FloorPlanItem item);

    FloorPlanItem applyObjectTypes(PlanObjectTypeCollection planObjectTypes, FloorPlanItem item);

    Boolean isValid(FloorPlanItem item);

    Boolean isAllowedFor(FloorPlanElementType.ObjectType objectType, FloorPlanItem item);

    Float getFloorPlanArea(FloorPlanItem item);

    Float getHeatingArea(FloorPlanItem item);

    Float getShowerHeatedArea(FloorPlanItem item);

    Float getThermostatShowerDistance(FloorPlanItem item);

    Boolean hasObjectType(FloorPlanElementType.ObjectType objectType, FloorPlanItem item);
}
