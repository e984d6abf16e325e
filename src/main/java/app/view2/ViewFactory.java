/*
 * Builds the parts of the plan screen: a navigator, a PlanView renderer, and object type models or
 * collections chosen by room type and object type.
 */
package app.view2;

import app.floorplan3.RoomType;
import app.floorplan4.FloorPlanElementType;
import app.floorplan5.PlanObjectTypeCollection;
import app.floorplan5.PlanObjectTypeModel;

public interface ViewFactory {
    ScreenNavigator createNavigator();

    PlanObjectTypeModel createObjectTypeModel(RoomType roomType, FloorPlanElementType.ObjectType objectType);

    PlanObjectTypeCollection createObjectTypeCollection(RoomType roomType);

    PlanView createRenderer();
}
