/*
 * Read-only view of a list of plan object type models.
 */
package app.floorplan5;

import java.util.List;

public interface PlanObjectTypeCollection {
    List<PlanObjectTypeModel> getObjectTypes();
}
