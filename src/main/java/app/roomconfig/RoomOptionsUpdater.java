/*
 * Applies one answered room question to a plan as a task whose result is the updated plan.
 * execute() dispatches on the selected choice code. Heat options and some shower choices edit the
 * floor plan directly. Shower, bench, thermostat and room-type choices first request an object
 * model or collection from the repository and take its first state; for objects, the renderer then
 * places the object and reports back through a tutorial callback. Every path except a missing
 * choice code finishes in emit(), which records the events against the original floor plan before
 * succeeding. Pending requests share one CancellableGroup.
 */
package app.roomconfig;

import app.preferences.Preferences;

import app.faq.FaqRepository;

import app.content.UnitConverter;

import app.events3.StateData;

import app.floorplan3.RoomType;

import app.floorplan4.FloorPlanElementType;
import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorPlanLayers;
import app.floorplan4.FloorPlanWrapperValue;

import app.floorplan5.DrawingSize;
import app.floorplan5.DrawingSizeData;
import app.floorplan5.PlanObjectSpecifications;
import app.floorplan5.PlanObjectType;
import app.floorplan5.PlanObjectTypeCollection;
import app.floorplan5.PlanObjectTypeModel;
import app.floorplan5.TutorialCallback;

import app.operation.DefaultTask;
import app.operation.OperationSource;
import app.operation.SerialDelegate;

import app.plan.HeatOptions;
import app.plan.MeasurementSystem2;
import app.plan.Plan;

import app.view2.PlanView;

import com.dralanor.scratch.core.event.CancellableGroup;

import logging.Logger;

import util.Lists;

import brinorex.QuestionWithAnswerBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoomOptionsUpdater extends DefaultTask<Plan> {
    private static final String TAG = "Ab.o";
    /**
     * Holds the first-state subscriptions from every repository request so cancel() can drop
     * callbacks still pending.
     */
    private final CancellableGroup subscriptions = new CancellableGroup();
    private final QuestionWithAnswerBase currentItem;
    /**
     * The input plan; emit() always diffs against its floor plan, even when a chained
     * shower-then-bench step succeeds with a newer plan.
     */
    private final Plan roomState;
    private Preferences roomRepository;
    /**
     * Placement happens in this view, so completion handlers read the floor plan and undo stack
     * back from it rather than from the plan passed in.
     */
    private final PlanView renderer;
    private final FaqRepository sessionProvider;

    public RoomOptionsUpdater(QuestionWithAnswerBase currentItem, Plan roomState, Preferences roomRepository, PlanView renderer, FaqRepository sessionProvider, OperationSource dataSource, SerialDelegate serialDelegate) {
        super(dataSource, serialDelegate);
        this.currentItem = currentItem;
        this.roomState = roomState;
        this.roomRepository = roomRepository;
        this.renderer = renderer;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Emits SHOWER_REMOVED with the floor plan produced by mirror().copy(); no repository request
     * is made.
     */
    private void removeShower(final Plan plan) {
        emitAction(plan.withFloorPlan(plan.getFloorPlan().mirror().copy()), RoomObjectEvent.SHOWER_REMOVED);
    }

    /**
     * A missing model ends the task with the unchanged plan and NONE.
     */
    private void addBenchAfterCheck(final Plan plan, final boolean includeShower, StateData<PlanObjectTypeModel> stateData) {
        PlanObjectTypeModel model = stateData.getData();
        if (model != null) {
            addObject(plan, model, this.renderer, new TutorialCallback() {
                @Override
                public void onStepComplete() {
                    // includeShower true yields [SHOWER_ADDED, SHOWER_BENCH_ADDED], as when the
                    // bench follows a shower placement; otherwise only the bench event is
                    // reported.
                    List events = new ArrayList(2);
                    if (includeShower) {
                        events.add(RoomObjectEvent.SHOWER_ADDED);
                    }
                    events.add(RoomObjectEvent.SHOWER_BENCH_ADDED);
                    RoomOptionsUpdater.emitChangesFrom(RoomOptionsUpdater.this, events, plan);
                }

                @Override
                public void onHoleTapped(Integer error_code) {
                    RoomOptionsUpdater.emitActionFor(RoomOptionsUpdater.this, plan, RoomObjectEvent.NONE);
                    Logger.error(RoomOptionsUpdater.getTag(), "Error while adding bench, error code: " + error_code);
                }
            });
        } else {
            emitAction(plan, RoomObjectEvent.NONE);
        }
    }

    private void applyOptionKey(String optionKey) {
        // Unrecognised codes succeed with the unchanged plan and NONE; every case finishes the
        // task either at once or after an asynchronous request.
        switch (optionKey) {
            case "ditra-heat-shower-heating-options-2-no-heat-in-shower":
                setShowerHeatOptions(false, false, this.roomState);
                break;
            // All three thermostat choices share one path, and the requested model does not depend
            // on which one was chosen.
            case "ditra-heat-DH-E-WiFi-programmable-Wi-Fi-thermostat":
            case "ditra-heat-DH-E-R-non-programmable-digital-thermostat":
            case "ditra-heat-DH-E-RT-programmable-touchscreen-thermostat":
                addThermostat(this.roomState);
                break;
            case "ditra-heat-application-type-other":
                removeNonRelatedObjects(RoomType.OTHER, this.roomState, RoomObjectEvent.OTHER_NON_RELATED_OBJECTS_REMOVED);
                break;
            case "ditra-heat-shower-tiled-bench":
                applyTiledBench(this.roomState);
                break;
            case "ditra-heat-shower-heating-options-2-heated-shower-floor-and-bench":
                setShowerHeatOptions(true, true, this.roomState);
                break;
            case "ditra-heat-shower-heating-options-1-no-heat-in-shower":
                setShowerFloorHeat(false, this.roomState);
                break;
            case "ditra-heat-shower-prefab-finished-shower":
                applyPrefabShower(this.roomState);
                break;
            case "ditra-heat-shower-heating-options-1-heated-shower-floor":
                setShowerFloorHeat(true, this.roomState);
                break;
            case "ditra-heat-shower-heating-options-2-heated-shower-bench":
                setShowerHeatOptions(false, true, this.roomState);
                break;
            case "ditra-heat-shower-heating-options-2-heated-shower-floor":
                setShowerHeatOptions(true, false, this.roomState);
                break;
            case "ditra-heat-application-type-kitchen":
                removeNonRelatedObjects(RoomType.KITCHEN, this.roomState, RoomObjectEvent.KITCHEN_NON_RELATED_OBJECTS_REMOVED);
                break;
            case "ditra-heat-application-type-bathroom":
                removeNonRelatedObjects(RoomType.BATHROOM, this.roomState, RoomObjectEvent.BATHROOM_NON_RELATED_OBJECTS_REMOVED);
                break;
            case "ditra-heat-shower-options-tiled-no-bench":
                applyTiledNoBench(this.roomState);
                break;
            case "ditra-heat-shower-no-shower":
                removeShower(this.roomState);
                break;
            default:
                emitAction(this.roomState, RoomObjectEvent.NONE);
                break;
        }
    }

    /**
     * hasWarmGlassPanel sets both tiled and heated on the built type: the tiled shower options
     * pass true and applyPrefabShower passes false. addBench decides whether a bench request
     * follows the placement.
     */
    private void addShowerAfterCheck(final boolean hasWarmGlassPanel, final Plan plan, final boolean addBench, StateData<PlanObjectTypeModel> stateData) {
        PlanObjectTypeModel model = stateData.getData();
        if (model != null) {
            addObject(plan, PlanObjectType.builder(model).withTiled(hasWarmGlassPanel).withHeated(hasWarmGlassPanel).build(), this.renderer, new TutorialCallback() {
                @Override
                public void onStepComplete() {
                    // The renderer's floor plan is read back because the placement happened there;
                    // null ends the task with NONE and the pre-placement plan.
                    FloorPlanItem floorPlan = RoomOptionsUpdater.getRenderer(RoomOptionsUpdater.this).getFloorPlan();
                    if (floorPlan != null) {
                        Plan planWithNewFloorPlan = plan.withFloorPlanAndUndo(floorPlan, RoomOptionsUpdater.getRenderer(RoomOptionsUpdater.this).getUndoStack());
                        // The bench request starts from the plan rebuilt with the renderer's floor
                        // plan and undo stack, and passes true so its completion also reports
                        // SHOWER_ADDED.
                        if (addBench) {
                            RoomOptionsUpdater.updateShowerHeat(RoomOptionsUpdater.this, planWithNewFloorPlan, true);
                        } else {
                            RoomOptionsUpdater.emitActionFor(RoomOptionsUpdater.this, planWithNewFloorPlan, RoomObjectEvent.SHOWER_ADDED);
                        }
                        return;
                    }
                    RoomOptionsUpdater.emitActionFor(RoomOptionsUpdater.this, plan, RoomObjectEvent.NONE);
                }

                @Override
                public void onHoleTapped(Integer error_code) {
                    RoomOptionsUpdater.emitActionFor(RoomOptionsUpdater.this, plan, RoomObjectEvent.NONE);
                    Logger.error(RoomOptionsUpdater.getTag(), "Error while adding shower, error code: " + error_code);
                }
            });
        } else {
            emitAction(plan, RoomObjectEvent.NONE);
        }
    }

    private void addThermostatAfterCheck(final Plan plan, StateData<PlanObjectTypeModel> stateData) {
        PlanObjectTypeModel model = stateData.getData();
        if (model != null) {
            addObject(plan, model, this.renderer, new TutorialCallback() {
                @Override
                public void onStepComplete() {
                    RoomOptionsUpdater.emitChangesFrom(RoomOptionsUpdater.this, Collections.singletonList(RoomObjectEvent.THERMOSTAT_ADDED), plan);
                }

                @Override
                public void onHoleTapped(Integer error_code) {
                    RoomOptionsUpdater.emitActionFor(RoomOptionsUpdater.this, plan, RoomObjectEvent.NONE);
                    Logger.error(RoomOptionsUpdater.getTag(), "Error while adding bench, error code: " + error_code);
                }
            });
        } else {
            emitAction(plan, RoomObjectEvent.NONE);
        }
    }

    /**
     * The static helpers here let the anonymous callbacks reach private members of a given
     * updater.
     */
    static void emitActionFor(RoomOptionsUpdater updater, Plan plan, RoomObjectEvent event) {
        updater.emitAction(plan, event);
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Starts a bench request; the boolean becomes addBench's second argument, which
     * addBenchAfterCheck uses to decide on SHOWER_ADDED.
     */
    static void updateShowerHeat(RoomOptionsUpdater updater, Plan plan, boolean z) {
        updater.addBench(plan, z);
    }

    static PlanView getRenderer(RoomOptionsUpdater updater) {
        return updater.renderer;
    }

    static void emitChangesFrom(RoomOptionsUpdater updater, List list, Plan plan) {
        updater.emitChanges(list, plan);
    }

    /**
     * Applies the room type's object collection to the floor plan and reports the given event;
     * missing data gives NONE.
     */
    private void removeObjects(Plan plan, RoomObjectEvent objectEvent, StateData<PlanObjectTypeCollection> stateData) {
        PlanObjectTypeCollection data = stateData.getData();
        if (data != null) {
            emitAction(plan.withFloorPlan(plan.getFloorPlan().applyOptions(data)), objectEvent);
        } else {
            emitAction(plan, RoomObjectEvent.NONE);
        }
    }

    private void addBench(final Plan plan, final boolean fromShowerOption) {
        // first() takes one state from the model request, and the subscription is kept in the
        // shared group.
        this.sessionProvider.requestObjectModel(FloorPlanElementType.ObjectType.BENCH, RoomType.BATHROOM, plan.getFloorPlan().getProperties()).getObservable().first().subscribeNext(this.subscriptions, stateData -> addBenchAfterCheck(plan, fromShowerOption, stateData));
    }

    private void addObject(Plan plan, PlanObjectTypeModel model, PlanView renderer, TutorialCallback tutorialCallback) {
        // The renderer is reloaded with this plan's floor plan and measurement system before each
        // placement, so a renderer reused across tasks starts from the current plan.
        renderer.load(FloorPlanWrapperValue.builder().floorPlan(plan.getFloorPlan()).measurementSystem(plan.getMeasurementSystem()).build());
        FloorPlanLayers undoStack = plan.getUndoStack();
        // A null undo stack leaves the renderer's existing stack untouched.
        if (undoStack != null) {
            renderer.setUndoStack(undoStack);
        }
        // The size defaults to 0 by 0 when the model has no specifications; only the first
        // specification is used.
        DrawingSizeData thingSize = DrawingSize.builder().withWidth(Double.valueOf(0.0d)).withHeight(Double.valueOf(0.0d)).build();
        PlanObjectSpecifications specs = Lists.firstOrNull(model.getSpecifications());
        if (specs != null) {
            thingSize = toRoomDimensions(specs, plan.getMeasurementSystem());
        }
        renderer.placeObject(model, thingSize, tutorialCallback);
    }

    /**
     * Metric sizes are used as given, while imperial sizes go through inchesToMeters; in both
     * cases length() becomes the drawing height.
     */
    private DrawingSizeData toRoomDimensions(PlanObjectSpecifications specifications, MeasurementSystem2 measurementSystem) {
        double sizeX;
        double sizeY;
        if (measurementSystem == MeasurementSystem2.METRIC) {
            sizeX = specifications.getMetricSize().getWidth();
            sizeY = specifications.getMetricSize().length();
        } else {
            sizeX = UnitConverter.inchesToMeters(specifications.getImperialSize().getWidth());
            sizeY = UnitConverter.inchesToMeters(specifications.getImperialSize().length());
        }
        return DrawingSize.builder().withWidth(sizeX).withHeight(sizeY).build();
    }

    private void setShowerHeatOptions(boolean floorHeated, boolean benchHeated, Plan plan) {
        // The floor flag goes to move() and the bench flag to translate(), each wrapped with a
        // second argument of true. Example: floor-only heat is (true, false).
        emitAction(plan.withFloorPlan(plan.getFloorPlan().move(HeatOptions.create(floorHeated, true)).translate(HeatOptions.create(benchHeated, true))), RoomObjectEvent.SHOWER_HEAT_OPTIONS_UPDATED);
    }

    private void checkShower(final Plan plan, final boolean fromPrefabShowerOption, final boolean fromShowerOption) {
        // The prefab flag becomes addShowerAfterCheck's hasWarmGlassPanel and the shower flag
        // becomes its addBench, so the argument order differs from the call.
        this.sessionProvider.requestObjectModel(FloorPlanElementType.ObjectType.SHOWER, RoomType.BATHROOM, plan.getFloorPlan().getProperties()).getObservable().first().subscribeNext(this.subscriptions, stateData -> addShowerAfterCheck(fromPrefabShowerOption, plan, fromShowerOption, stateData));
    }

    private void setShowerFloorHeat(boolean floorHeated, Plan plan) {
        emitAction(plan.withFloorPlan(plan.getFloorPlan().move(HeatOptions.create(floorHeated, true))), RoomObjectEvent.SHOWER_HEAT_OPTIONS_UPDATED);
    }

    private void checkThermostat(final Plan plan) {
        this.sessionProvider.requestObjectModel(FloorPlanElementType.ObjectType.THERMOSTAT, RoomType.BATHROOM, plan.getFloorPlan().getProperties()).getObservable().first().subscribeNext(this.subscriptions, stateData -> addThermostatAfterCheck(plan, stateData));
    }

    private void addThermostat(Plan plan) {
        // A thermostat model is requested only when canPlace reports false; otherwise the task
        // ends at once with NONE.
        if (!plan.getFloorPlan().canPlace(FloorPlanElementType.ObjectType.THERMOSTAT)) {
            checkThermostat(plan);
        } else {
            emitAction(plan, RoomObjectEvent.NONE);
        }
    }

    /**
     * Builds the result from the renderer's floor plan and undo stack because placement changed
     * the renderer; a null floor plan falls back to NONE.
     */
    private void emitChanges(List<RoomObjectEvent> roomObjectEvents, Plan plan) {
        FloorPlanItem floorPlan = this.renderer.getFloorPlan();
        if (floorPlan != null) {
            emit(plan.withFloorPlanAndUndo(floorPlan, this.renderer.getUndoStack()), roomObjectEvents);
        } else {
            emitAction(plan, RoomObjectEvent.NONE);
        }
    }

    /**
     * There are three cases. If the shower is not placeable, a shower is requested with a bench to
     * follow. If isValid() is false, floor heat is set from isMovable() and a bench is requested
     * without SHOWER_ADDED. Otherwise only the heat option changes.
     */
    private void applyTiledBench(Plan plan) {
        if (!plan.getFloorPlan().canPlace(FloorPlanElementType.ObjectType.SHOWER)) {
            checkShower(plan, true, true);
        } else if (!plan.getFloorPlan().isValid()) {
            addBench(plan.withFloorPlan(plan.getFloorPlan().move(HeatOptions.create(plan.getFloorPlan().isMovable(), true))), false);
        } else {
            emitAction(plan.withFloorPlan(plan.getFloorPlan().move(HeatOptions.create(plan.getFloorPlan().isMovable(), true))), RoomObjectEvent.SHOWER_HEAT_OPTIONS_UPDATED);
        }
    }

    private void emitAction(Plan plan, RoomObjectEvent roomObjectEvent) {
        emit(plan, Collections.singletonList(roomObjectEvent));
    }

    private void applyTiledNoBench(Plan plan) {
        if (!plan.getFloorPlan().canPlace(FloorPlanElementType.ObjectType.SHOWER)) {
            // Same shower request as the tiled-bench case, but with no bench afterwards.
            checkShower(plan, true, false);
        } else {
            // Floor heat follows isMovable(), then mirror() is applied, and the heat and
            // bench-removed events are reported together.
            emit(plan.withFloorPlan(plan.getFloorPlan().move(HeatOptions.create(plan.getFloorPlan().isMovable(), true)).mirror()), Arrays.asList(new RoomObjectEvent[]{RoomObjectEvent.SHOWER_HEAT_OPTIONS_UPDATED, RoomObjectEvent.SHOWER_BENCH_REMOVED}));
        }
    }

    private void emit(Plan plan, List<RoomObjectEvent> changes) {
        // Recording comes before succeed(), so the change log is written before the result is
        // delivered; the baseline is always roomState's floor plan.
        FloorPlanChanges.recordChanges(this.roomRepository, plan.getLabel(), changes, this.roomState.getFloorPlan(), plan.getFloorPlan());
        super.succeed(plan);
    }

    private void applyPrefabShower(Plan plan) {
        if (!plan.getFloorPlan().canPlace(FloorPlanElementType.ObjectType.SHOWER)) {
            checkShower(plan, false, false);
        } else {
            // A prefab shower gets no heat (false, false), then the same mirror and two events as
            // the tiled no-bench case.
            emit(plan.withFloorPlan(plan.getFloorPlan().move(HeatOptions.create(false, false)).mirror()), Arrays.asList(new RoomObjectEvent[]{RoomObjectEvent.SHOWER_HEAT_OPTIONS_UPDATED, RoomObjectEvent.SHOWER_BENCH_REMOVED}));
        }
    }

    private void removeNonRelatedObjects(RoomType roomType, Plan plan, final RoomObjectEvent roomObjectEvent) {
        // The room type selects which object collection is requested; only its first state is
        // used.
        this.sessionProvider.requestRoomTypeObjects(roomType, plan.getFloorPlan().getProperties()).getObservable().first().subscribeNext(this.subscriptions, planObjectTypeCollectionStateData -> removeObjects(plan, roomObjectEvent, planObjectTypeCollectionStateData));
    }

    @Override
    public void cancel() {
        // Cancels the task itself, then every pending repository subscription.
        super.cancel();
        this.subscriptions.cancel();
    }

    @Override
    protected void execute() {
        // A question with no selected choice succeeds with roomState directly and skips change
        // recording.
        String optionKey = this.currentItem.getSelectedChoiceCode();
        if (optionKey != null) {
            applyOptionKey(optionKey);
        } else {
            super.succeed(this.roomState);
        }
    }
}
