/*
 * Actions the presenter triggers on the editing screen.
 */
package floorplan.edit;

public interface FloorPlanEditView {
    void setEditMode(EditMode mode);
    void addObstacle();
    void showHeatedAreaOptions();
}
