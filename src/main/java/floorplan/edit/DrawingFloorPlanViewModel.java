/*
 * A concrete floor plan view model that keeps the plan view in a plain field beside the inherited
 * property store.
 */
package floorplan.edit;

import app.view2.PlanView;

public class DrawingFloorPlanViewModel extends AbstractFloorPlanViewModel implements FloorPlanViewModel {
    private PlanView drawingController;
    public void setDrawingController(PlanView ctrl) {
        drawingController = ctrl;
    }

    @Override
    public PlanView getDrawingController() {
        return drawingController;
    }
}
