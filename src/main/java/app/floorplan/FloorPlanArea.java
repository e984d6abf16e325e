/*
 * Area card backed by a saved plan: it owns a read-only plan renderer, fills the shared area
 * header from the plan's floor plan and reports taps to a selection listener. The constructor
 * creates the renderer and sets the state to WITH_PLAN with a visible edit-dimensions label.
 * setArguments then binds the drawing, writes the area values and installs a tap action that
 * carries the plan. The listener is set separately through setHandler and is read only when a tap
 * happens, so it can be set before or after setArguments.
 */
package app.floorplan;

import app.floorplan4.FloorPlanElementType;
import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorPlanLayers;
import app.floorplan4.FloorPlanWrapper;
import app.floorplan4.FloorPlanWrapperValue;
import app.floorplan4.PlanAttributes;
import app.floorplan5.ContentImageType;
import app.floorplan5.InteractionMode;
import app.localization2.Localizer;
import app.preferences.MeasurementFormatter;
import app.plan.Plan;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import app.view2.PlanView;
import app.view2.ViewFactory;

import app.action.ButtonCallback;
import app.action.TapAction;
import viewmodel2.ArgumentsReceiver;

public class FloorPlanArea extends AbstractAreaView
                           implements FloorPlanAreaContent,
                                      ArgumentsReceiver<Plan> {

    private final PlanView drawingController;

    /**
     * Starts out wrapping null; setHandler replaces the whole wrapper instead of changing the held
     * value.
     */
    private LazyValue<PlanSelectionListener> handlerRef;

    public FloorPlanArea(ViewFactory planRendererFactory,
                         MeasurementFormatter unitConverter, Localizer localizer) {
        super(unitConverter, localizer);
        // While the listener is null, taps do nothing.
        this.handlerRef = new LazyValue<>(null);
        this.drawingController = planRendererFactory.createRenderer();
        this.drawingController.setInteractionMode(InteractionMode.READ_ONLY);
        // This default content image stays until bindDrawing shows the plan's own complete plan
        // type.
        this.drawingController.showContentImage(ContentImageType.FLOOR_PLAN_DITRA_COMPLETE);
        setState(AreaState.WITH_PLAN);
        setEditDimensionsLabel(ComponentFactory.createVisibleText());
    }

    /**
     * The callback receives this instance and reads handlerRef when tapped, not when created, so a
     * later setHandler still takes effect; the plan is fixed when the action is created.
     */
    private TapAction createPlanAction(Plan plan) {
        return new ButtonCallback<FloorPlanArea>(this) {
            @Override
            protected void onTap(FloorPlanArea observer) {
                PlanSelectionListener listener = observer.handlerRef.get();
                if(listener == null) {
                    return;
                }
                listener.onPlanSelected(plan);
            }
        };
    }

    private void applyPlanValues(Plan data) {
        //get data
        FloorPlanItem floorPlan = data.getFloorPlan();
        // isHeatable is passed as the showerIsAdded flag, and the presence of a SHOWER element as
        // the bathtubIsAdded flag. Heatability therefore drives the heated-area text and the
        // enabled rows, and a shower element drives whether the shower heated and thermostat rows
        // are shown.
        super.updateAreaValues(floorPlan.getTiledArea(), floorPlan.getHeatedArea(), floorPlan.getShowerHeatedArea(), floorPlan.getThermostatShowerDistance(),
                floorPlan.getProperties().isHeatable(),
                floorPlan.hasElement(FloorPlanElementType.ObjectType.SHOWER),
                data.getMeasurementSystem());
    }

    private void bindDrawing(Plan plan) {
        // Pairs the floor plan with its measurement system before handing it to the renderer.
        FloorPlanWrapper floorPlan = FloorPlanWrapperValue.builder()
                .floorPlan(plan.getFloorPlan())
                .measurementSystem(plan.getMeasurementSystem())
                .build();

        //PlanType
        PlanAttributes prop = floorPlan.getFloorPlan().getProperties();
        this.drawingController.showContentImage(prop.getCompletePlanType());
        this.drawingController.setFloorPlan(floorPlan);
        FloorPlanLayers undoStack = plan.getUndoStack();
        // A plan without layers leaves the renderer's current layers as they are.
        if(undoStack != null) {
            this.drawingController.setLayers(undoStack);
        }
    }

    @Override
    public void setArguments(Plan data) {
        // Each call rebinds the drawing and header from the new plan and replaces the previous tap
        // action with one that carries this plan.
        bindDrawing(data);
        applyPlanValues(data);

        setTapAction(createPlanAction(data));
    }

    @Override
    public PlanView getDrawingController() {
        return drawingController;
    }

    @Override
    public void setHandler(PlanSelectionListener handler) {
        this.handlerRef = new LazyValue<>(handler);
    }
}
