package app.view2;

import app.floorplan4.FloorPlanElementType;
import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorPlanLayers;
import app.floorplan4.FloorPlanWrapper;
import app.floorplan4.FloorType;
import app.floorplan5.ContentImageType;
import app.floorplan5.DrawingFloorPlanData;
import app.floorplan5.DrawingSizeData;
import app.floorplan5.FloorPlanStateData;
import app.floorplan5.InteractionMode;
import app.floorplan5.PlanObjectTypeModel;
import app.floorplan5.TutorialCallback;
import app.plan.HeatOptions;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Renders and edits a floor plan. Lifecycle runs through onCreate, onStart and onStop.
 * setFloorPlan takes a FloorPlanWrapper, while getFloorPlan returns a FloorPlanItem.
 */
public interface PlanView {
    DrawingSizeData getDrawingSize();

    void clearSelection();

    SCRATCHObservable<DrawingFloorPlanData> observeDrawingData();

    /**
     * getScale, getSelectedIndex and the zoom level of isWithinBounds are boxed. Unboxing a null
     * throws NullPointerException.
     */
    Double getScale();

    FloorType getFloorType();

    DrawingSizeData getDrawingSizeFor(boolean animated);

    boolean hasSelection();

    Integer getSelectedIndex();

    SCRATCHObservable<FloorPlanStateData> observeState();

    DrawingSizeData getCurrentSize();

    void setSnapEnabled(boolean enabled);

    FloorPlanElementType getElementType();

    void refresh();

    void onStart();

    void onStop();

    void onCreate();

    void setHeatOptions(HeatOptions heatOptions);

    void setFloorPlan(FloorPlanWrapper floorPlan);

    default void load(FloorPlanWrapper floorPlan) {
        setFloorPlan(floorPlan);
    }

    boolean isWithinBounds(Double zoomLevel, boolean withMoveValidation);

    Object getSnapshot();

    void showObjectType(PlanObjectTypeModel planObjectTypeModel, DrawingSizeData drawingSizeData, TutorialCallback tutorialCallback);

    default void placeObject(PlanObjectTypeModel planObjectTypeModel, DrawingSizeData drawingSizeData, TutorialCallback tutorialCallback) {
        showObjectType(planObjectTypeModel, drawingSizeData, tutorialCallback);
    }

    void setInteractionMode(InteractionMode interactionMode);

    void showContentImage(ContentImageType contentImageType);

    boolean isSizeValid(DrawingSizeData drawingSizeData);

    void setLayers(FloorPlanLayers floorPlanLayers);

    default void setUndoStack(FloorPlanLayers undoStack) {
        setLayers(undoStack);
    }

    FloorPlanItem getFloorPlan();

    void undo();

    FloorPlanLayers getLayers();

    default FloorPlanLayers getUndoStack() {
        return getLayers();
    }

    /** Length of the selected wall. */
    double getWallLength();

    boolean canZoom(double zoomLevel);

    void showLoading();
}
