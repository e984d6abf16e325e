/*
 * Adds to the action-button view an onActionSelected callback that receives a FloorPlanEditView.
 */
package floorplan.edit;

public interface ActionButtonsPresenter extends ActionButtonsView {
    void onActionSelected(FloorPlanEditView floorPlanEditView);
}
