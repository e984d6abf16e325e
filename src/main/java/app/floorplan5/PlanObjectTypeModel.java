/*
 * Read-only contract for a plan object type: its kind, name and icon, two clearance values in
 * different unit systems, three boxed flags and a specification list. Because the types are boxed,
 * every getter can return null.
 */
package app.floorplan5;

import app.floorplan4.FloorPlanElementType.ObjectType;

import app.ui.icon.Icon;

import java.util.List;

public interface PlanObjectTypeModel {
    ObjectType getType();

    String getName();

    Icon getImage();

    Double getImperialClearance();

    Double getMetricClearance();

    Boolean getHeated();

    Boolean getTiled();

    Boolean getFixedSize();

    List<PlanObjectSpecifications> getSpecifications();
}
