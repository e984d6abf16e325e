/*
 * Contract for the floor plan renderer that ScreenNavigator shows and ViewFactory creates. Most
 * members are abstract. The default methods are aliases: load calls setFloorPlan, placeObject
 * calls showObjectType, setUndoStack and getUndoStack call setLayers and getLayers, and
 * getWallLength returns getLength. An implementation therefore defines each behaviour once, and
 * overriding the target method changes its alias too. Observable members expose drawing data and
 * floor plan state for subscribers, while the other members drive editing, sizing, rotation and
 * undo or redo.
 */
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
 * Renders and edits a floor plan.
 * setFloorPlan takes a FloorPlanWrapper, while getFloorPlan returns a FloorPlanItem.
 */
public interface PlanView {
    DrawingSizeData getDrawingSize();

    void clearSelection();

    SCRATCHObservable<DrawingFloorPlanData> observeDrawingData();

    /**
     * getLength and getRotation are boxed. Unboxing a null
     * throws NullPointerException.
     */
    Double getLength();

    FloorType getFloorType();

    DrawingSizeData getNextSize(boolean widthChanged);

    boolean isRightOpened();

    Integer getRotation();

    SCRATCHObservable<FloorPlanStateData> observeState();

    DrawingSizeData getLockedSize();

    void setRightOpened(boolean rightOpened);

    FloorPlanElementType getElementType();

    void beginEdit();

    void addPoint();

    void deletePoint();

    void redo();

    void setHeatOptions(HeatOptions heatOptions);

    void setFloorPlan(FloorPlanWrapper floorPlan);

    /**
     * Overriding setFloorPlan also changes what load does.
     */
    default void load(FloorPlanWrapper floorPlan) {
        setFloorPlan(floorPlan);
    }

    boolean resize(double length, boolean keepProportions);

    Object getSnapshot();

    void showObjectType(PlanObjectTypeModel planObjectTypeModel, DrawingSizeData drawingSizeData, TutorialCallback tutorialCallback);

    default void placeObject(PlanObjectTypeModel planObjectTypeModel, DrawingSizeData drawingSizeData, TutorialCallback tutorialCallback) {
        showObjectType(planObjectTypeModel, drawingSizeData, tutorialCallback);
    }

    void setInteractionMode(InteractionMode interactionMode);

    void showContentImage(ContentImageType contentImageType);

    boolean tryApply(DrawingSizeData drawingSizeData);

    void setLayers(FloorPlanLayers floorPlanLayers);

    /**
     * Undo history and layers share the same FloorPlanLayers, so setUndoStack and setLayers store
     * the same thing.
     */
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
    default double getWallLength() {
        // Unboxes the boxed length to a primitive double.
        return getLength();
    }

    boolean rotate(double radians);

    void showLoading();
}
