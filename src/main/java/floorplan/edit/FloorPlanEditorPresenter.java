/*
 * Drives the floor plan editing screen. setArguments binds the view, builds the toolbar and
 * drawing tools, loads the plan and queues tutorials, while route callbacks through setNavigator
 * add objects or change heat options on the renderer. The loaded plan kept in floorPlan is the
 * baseline: getPendingFloorPlan rebuilds a Plan from the renderer's drawing and treats it as
 * unsaved only when it differs. Saving happens on back, on the toolbar check button, or on dismiss
 * when no save is already running, and outcomes reach the view through viewReference.
 * loadedSubject and changedSubject gate the tutorial dialogs.
 */
package floorplan.edit;

import app.action.ButtonCallback;
import app.action.TapAction;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;

import app.content.EventSink;
import app.content.ParentedResultObservable;
import app.content.ToolbarModel;
import app.content.ViewBinder;
import app.content.ViewCallbacks;

import app.banner.TutorialModel;
import app.banner.TutorialPresenter;
import app.banner.TutorialArguments;

import app.events3.PairObservable;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;

import app.floorplan3.RoomType;

import app.floorplan4.FloorPlanElementType;
import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorPlanLayers;
import app.floorplan4.FloorPlanWrapperValue;
import app.floorplan4.FloorType;
import app.floorplan4.PlanAttributes;
import app.floorplan4.PlanAttributesValue;

import app.floorplan5.ContentImageType;
import app.floorplan5.DrawingFloorPlanData;
import app.floorplan5.DrawingSize;
import app.floorplan5.FloorPlanStateData;
import app.floorplan5.HeatOptionState;
import app.floorplan5.HoleType;
import app.floorplan5.InteractionMode;
import app.floorplan5.PlanObjectTypeModel;
import app.floorplan5.TutorialCallback;

import app.localization2.Localizer;

import app.navigation.NavigationLinks;
import app.navigation.ParamReader;

import app.operation.TaskError;

import app.plan.HeatOptions;
import app.plan.HeatOptionsImpl;
import app.plan.MeasurementSystem2;
import app.plan.Plan;
import app.plan.PlanImpl;

import app.platform.LocalizationKey;

import predicates.PredicateFactory;

import app.preferences.Preferences;

import app.faq.FaqRepository;

import app.task.TaskFactory;

import app.ui.icon.Icon;

import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;

import app.util.lazy.LazyValue;

import app.view2.PlanView;
import app.view2.ViewFactory;

import app.button.ButtonControl;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

import net.soltezo.Route;

import platform.LoadingListener;

import java.util.Locale;

public class FloorPlanEditorPresenter extends AbstractEditorView
    implements ArgumentsReceiver<Route>, ViewCallbacks, MeasurementEditor.MeasureCallback,
    KeepProportionsPresenter.ResizeCommands, FloorPlanEditView {

  public FloorPlanEditorPresenter(AnalyticsTracker analytics, ViewFactory rendererCreator,
      Localizer stringProvider, FaqRepository planService, TaskFactory navigator,
      ViewModelFactory componentFactory, EventSink scheduler, Preferences preferences,
      LoadingListener errorListener) {
    this.analytics = analytics;
    // The renderer is created once per presenter, and every control built in setupEditor shares
    // it.
    this.renderer = rendererCreator.createRenderer();
    this.stringProvider = stringProvider;
    this.planService = planService;
    this.navigator = navigator;
    this.componentFactory = componentFactory;
    this.scheduler = scheduler;
    this.preferences = preferences;
    this.errorListener = errorListener;
  }

  /**
   * Null until setupEditor runs, which is why cancel checks it before clearing the action
   * listener.
   */
  private ActionButtonsPresenter editor;
  /**
   * The last plan accepted by applyFloorPlan, used as the baseline for change detection. While it
   * is null, saving, adding obstacles and the resize messages do nothing.
   */
  private Plan floorPlan;

  /**
   * Taken from the route arguments. getPlanType maps null to UNDEFINED.
   */
  private RoomType planType;

  /**
   * Set when saveAndExit starts and cleared in onBack. While true, onDismiss does not start a
   * second save.
   */
  private boolean editInProgress;
  /**
   * Starts out holding null. Every use of the view therefore checks get() first and silently drops
   * the call until validate supplies one.
   */
  private LazyValue<MeasureEditorView> viewReference = new LazyValue<>(null);

  private final AnalyticsTracker analytics;
  private final PlanView renderer;
  private final Localizer stringProvider;
  private final FaqRepository planService;
  private final TaskFactory navigator;
  private final ViewModelFactory componentFactory;
  private final EventSink scheduler;
  private final Preferences preferences;
  /**
   * loadedSubject is set true by onDismissed and changedSubject by onBack. onDismiss resets both
   * to false, so tutorials wait for both again.
   */
  private final com.dralanor.scratch.core.event.BehaviorSubject<Boolean> loadedSubject = com.dralanor.scratch.core.event.Observables.createSubject();
  private final com.dralanor.scratch.core.event.BehaviorSubject<Boolean> changedSubject = com.dralanor.scratch.core.event.Observables.createSubject();
  private final LoadingListener errorListener;

  @Override
  public void setNavigator(Route navigator) {
    // An addObject path wins if both segments are present. Routes with neither segment are
    // ignored.
    if (navigator.getPathSegments().contains("addObject")) {
      String objectType = navigator.getParam("objectType");
      double width = ParamReader.getDoubleParam(navigator, "width");
      double length = ParamReader.getDoubleParam(navigator, "length");
      startAddObject(objectType, width, length);
    } else if (navigator.getPathSegments().contains("editHeatOptions")) {
      String clearance = navigator.getParam("clearance");
      String heated = navigator.getParam("heated");
      String tiled = navigator.getParam("tiled");
      updateHeatOptions(clearance, heated, tiled);
    }
  }

  /**
   * Always returns true so the back press is consumed. The result is reported later through
   * notifySaved.
   */
  @Override
  public boolean onBackPressed() {
    saveOrExit();
    return true;
  }

  @Override
  public void validate(MeasureEditorView edit) {
    // Replaces the target of all later view calls, including ones from subscriptions already
    // running.
    viewReference = new LazyValue<>(edit);
  }

  @Override
  public void setArguments(Route arguments) {
    // setupEditor must run before loadAndApply. applyFloorPlan casts the size controls that
    // setupEditor installs on the plan view, so the view model must exist before a load succeeds.
    ViewBinder.bind(this);
    renderer.setInteractionMode(InteractionMode.INTERACTIVE);
    renderer.showContentImage(ContentImageType.FLOOR_PLAN_DITRA_COMPLETE);
    String planId = ParamReader.getPlanId(arguments);
    String schemeId = ParamReader.getProjectId(arguments);
    this.planType = ParamReader.getFloorPlanRoomType(arguments);
    setToolbar(createToolbar());
    setupEditor();
    loadAndApply(planId, schemeId);
    // Requests its own load observable from planService, separate from the one loadAndApply
    // subscribes to.
    showPlanTutorial(planId, schemeId);
    showObjectTutorial();
    analytics.trackView(ScreenName.EDIT_FLOOR_PLAN);
  }

  private TapAction createDeferredAction() {
    // The callback is handed the presenter as an argument in onTap rather than capturing it in the
    // closure.
    return new ButtonCallback<FloorPlanEditorPresenter>(this) {
      @Override protected void onTap(FloorPlanEditorPresenter presenter) {
        presenter.showManualDialog();
      }
    };
  }

  private ToolbarModel createToolbar() {
    // The check button runs handleBack, which goes through the same save path as the system back
    // press.
    return ComponentFactory.createHeader(ComponentFactory.createHiddenText(
        stringProvider.translate(LocalizationKey.EDIT_PLAN_TITLE)),
        ComponentFactory.createDefaultButton(), ComponentFactory.createCheckButton(new ButtonCallback<FloorPlanEditorPresenter>(this) {
          @Override protected void onTap(FloorPlanEditorPresenter presenter) {
            presenter.handleBack();
          }
        }));
  }

  private void showManualDialog() {
    showDialog(TutorialArguments.TutorialPhase.MANUAL);
  }

  private void handleBack() {
    saveOrExit();
  }

  private void loadAndApply(String planId, String schemeId) {
    // The subscription is registered with getCancellables, so cancel stops it. Failed states and
    // successes without data are ignored.
    loadFloorPlan(planId, schemeId)
        .subscribe(new ValidatedChildEvent<StateData<Plan>, FloorPlanEditorPresenter>(getCancellables(), this) {
          @Override protected void handleValidWithParent(StateData<Plan> state, FloorPlanEditorPresenter editor) {
            final Plan plan = state.getData();
            if (state.isSuccess() && plan != null) {
              editor.applyFloorPlan(plan);
            }
          }
        });
  }

  /**
   * Shares renderer.observeState() with showHeatedAreaOptions; this subscription applies
   * pending actions.
   */
  @Override public void revertResize() {
    // Only the first state emitted is used. handleObjectEvent then undoes at most one step.
    renderer.observeState().first()
        .subscribeWithParent(getCancellables(), this, (state, presenter) -> presenter.handleObjectEvent(state));
  }

  @Override public void onDismiss() {
    // Both tutorial flags drop back to false on every dismiss, whether or not a save follows.
    changedSubject.next(false);
    loadedSubject.next(false);
    if (!editInProgress) {
      Plan toSave = getPendingFloorPlan();
      if (toSave != null) {
        analytics.trackEvent(AnalyticsEvents.savePlanDetails());
        // This save's result is not observed, so no notifySaved call follows it.
        navigator.saveItem(toSave, getCancellables());
      }
    }
  }

  private void setupEditor() {
    // Every control is wired to the same renderer. The concrete classes set here are the ones that
    // setEditMode and applyFloorPlan later cast back to.
    DrawingFloorPlanViewModel view = new DrawingFloorPlanViewModel();
    this.editor = componentFactory.createWithArgs(ActionButtonsPresenter.class, renderer);
    // The presenter registers itself as the action listener. cancel unregisters it by passing
    // null.
    editor.onActionSelected(this);
    view.setMainEditTools(editor);
    view.setHelpButton(ButtonControl.builder().setIcon(Icon.ICN_INFORMATION)
        .setCallback(createDeferredAction())
        .build());
    view.setRotationControlViewModel(new DegreesPresenter(renderer, stringProvider, analytics, errorListener));
    view.setObjectSizeControlViewModel(new MeasurementEditor(renderer, stringProvider, analytics, scheduler, this));
    view.setWallSizeControlViewModel(new KeepProportionsPresenter(renderer, stringProvider, componentFactory, analytics, scheduler, this));
    view.setDoorDirectionControlViewModel(componentFactory.createWithArgs(DirectionToggleControls.class, renderer));
    view.setDrawingController(renderer);
    // Editing starts in MAIN mode. setEditMode changes it later.
    view.setEditFloorPlanToolsState(EditMode.MAIN);
    // Stored in the property store so getPlanView returns this instance.
    setPlanView(view);
  }

  private void updateHeatOptions(String clearanceParam, String heatedParam, String tiledParam) {
    // parseDouble throws on a null or non-numeric clearance. Boolean.valueOf yields true only for
    // "true" in any case, so "TRUE" gives true while "yes" or null gives false.
    double clearance = Double.parseDouble(clearanceParam);
    boolean heated = Boolean.valueOf(heatedParam);
    boolean tiled = Boolean.valueOf(tiledParam);
    HeatOptions options =
        HeatOptionsImpl.builder().setClearance(clearance).setHeated(heated).setTiled(tiled).build();
    analytics.trackEvent(AnalyticsEvents.editHeatOptions(options));
    renderer.setHeatOptions(options);
  }

  /**
   * With nothing to save, the view is told saved=false and no save request is made.
   */
  private void saveOrExit() {
    Plan plan = getPendingFloorPlan();
    if (plan == null) {
      notifySaved(false);
    } else {
      saveAndExit(plan);
    }
  }

  /**
   * Returns null when nothing is loaded, when the renderer has no drawing, or when the rebuilt
   * plan equals the loaded one by Plan.equals.
   */
  private Plan getPendingFloorPlan() {
    Plan next = buildCurrentFloorPlan();
    if (next == null) {
      return null;
    } else if (next.equals(floorPlan)) {
      return null;
    } else {
      return next;
    }
  }

  /**
   * Copies the loaded plan, swaps in the renderer's current drawing and keeps the loaded
   * measurement system.
   */
  private Plan buildCurrentFloorPlan() {
    if (floorPlan == null) {
      return null;
    }
    FloorPlanItem drawing = renderer.getFloorPlan();
    if (drawing == null) {
      return null;
    }
    return PlanImpl.builderFrom(floorPlan)
        .setFloorPlan(drawing)
        .setMeasurementSystem(floorPlan.getMeasurementSystem())
        .build();
  }

  /**
   * Falls back to default-built attributes before any plan has loaded.
   */
  private PlanAttributes getUnitSystem() {
    return floorPlan != null ? floorPlan.getFloorPlan().getProperties()
        : PlanAttributesValue.builder().build();
  }

  private void showDialog(TutorialArguments.TutorialPhase trigger) {
    // Without a view the tutorial is skipped and is not retried later.
    MeasureEditorView view = viewReference.get();
    if (view != null) {
      // The tutorial receives the live edit tools state of the plan view alongside the renderer
      // and the phase that triggered it.
      TutorialArguments tutorialState = new TutorialArguments(renderer, getPlanView().observe(FloorPlanProperties.editFloorPlanToolsState), trigger);
      TutorialPresenter details = (TutorialPresenter) componentFactory.createWithArgs(TutorialModel.class, tutorialState);
      view.onCalibrationChanged(details);
    }
  }

  private SCRATCHObservable<DrawingFloorPlanData> getObjectEvents() {
    // Only drawing data that has objects and no wall-constrained objects passes, and this is what
    // fires the object tutorial.
    return renderer.observeDrawingData().filter(DrawingFloorPlanData::getHasObjectsAndNoWallConstrainedObjects);
  }

  private void saveAndExit(Plan plan) {
    // Set before the request so that a dismiss during the save does not save again.
    editInProgress = true;
    analytics.trackEvent(AnalyticsEvents.savePlanDetails());
    // Results are delivered on the scheduler. Success and failure both end in notifySaved, with
    // true and false respectively.
    navigator.saveItem(plan, getCancellables())
        .observeOn(scheduler)
        .onSuccess((savedPlan) -> onPlanUpdated(savedPlan))
        .onError((error) -> onPlanError(error));
  }

  private void onPlanUpdated(Plan plan) {
    notifySaved(true);
  }

  private void onPlanError(TaskError exception) {
    notifySaved(false);
  }

  private void notifySaved(boolean saved) {
    // Without a view the save outcome is dropped.
    if (viewReference.get() == null) {
      return; //view not ready
    }
    viewReference.get().onShow(NavigationLinks.planUpdatedLink(saved));
  }

  private void startAddObject(String typeId, double width, double length) {
    // valueOf throws if typeId is not the exact name of an ObjectType constant.
    FloorPlanElementType.ObjectType type = FloorPlanElementType.ObjectType.valueOf(typeId);
    // Only the first result is used. A state without data adds nothing.
    planService.requestObjectModel(type, getPlanType(), getUnitSystem()).getObservable().first()
        .subscribe(new ParentedResultObservable<PlanObjectTypeModel, FloorPlanEditorPresenter>(getCancellables(), this) {
          @Override protected void handleValidWithParent(StateData<PlanObjectTypeModel> state, FloorPlanEditorPresenter presenter) {
            PlanObjectTypeModel info = state.getData();
            if (info != null) {
              presenter.addObject(info, width, length);
            }
          }
        });
  }

  private void addObject(PlanObjectTypeModel info, double width, double height) {
    // The route's length becomes the drawing height.
    DrawingSize size = DrawingSize.builder().withWidth(width).withHeight(height).build();
    renderer.showObjectType(info, size, new TutorialCallback() {

      @Override
      public void onStepComplete() {
        errorListener.onShow();
      }

      @Override
      public void onHoleTapped(Integer state) {
        MeasureEditorView view = viewReference.get();
        if (view != null) {
          LocalizationKey messageKey;
          switch (state) {
            case 1:
              messageKey = LocalizationKey.PLAN_OBJECT_SHOWER_UNICITY_ERROR;
              break;
            case 2:
              messageKey = LocalizationKey.PLAN_OBJECT_THERMOSTAT_UNICITY_ERROR;
              break;
            default:
              messageKey = LocalizationKey.ERROR_ADD_OBJECT_MESSAGE;
              break;
          }
          // The error listener is told before the message is shown, and only when a view is
          // present.
          errorListener.onError();
          view.onCommand(ResultStatus.ERROR,
              stringProvider.translate(LocalizationKey.ERROR_GENERIC_TITLE),
              stringProvider.translate(messageKey));
        }
      }
    });
  }

  private void showPlanTutorial(String planId, String campaignId) {
    // Once the preference is true the tutorial never shows.
    if (preferences.getBoolean("PLAN_TUTORIAL_SEEN", false)) {
      return;
    }
    // Shows the first-time tutorial after a plan load result and a combined flag value have both
    // arrived, and only once because of first().
    new PairObservable<>(loadFloorPlan(planId, campaignId), combineFlags()).first()
        .subscribeWithParent(getCancellables(), this, (pair, editor) -> editor.showDialog(TutorialArguments.TutorialPhase.FIRST_TIME));
  }

  private void showObjectTutorial() {
    if (preferences.getBoolean("PLAN_OBJECT_TUTORIAL_SEEN", false)) {
      return;
    }
    // Same gating as the plan tutorial, but triggered by qualifying object drawing data.
    new PairObservable<>(getObjectEvents(), combineFlags()).first()
        .subscribeWithParent(getCancellables(), this, (pair, editor) -> editor.showDialog(TutorialArguments.TutorialPhase.OBJECT_ADDED));
  }

  private SCRATCHObservable<Boolean> combineFlags() {
    // Both inputs are filtered to true before pairing, so any value that is emitted maps to true.
    return new PairObservable<Boolean, Boolean>(
        loadedSubject.filter(PredicateFactory.isTrue()),
        changedSubject.filter(PredicateFactory.isTrue()))
        .map(FloorPlanEditorPresenter::bothTrue);
  }

  private static Boolean bothTrue(PairObservable.PairValue<Boolean, Boolean> pair) {
    return pair.getFirst() && pair.getSecond();
  }

  private SCRATCHObservable<StateData<Plan>> loadFloorPlan(String planId, String schemeId) {
    // Each call asks planService for a fresh load and delivers the results on the scheduler.
    return planService.loadPlan(planId, schemeId).getObservable().observeOn(scheduler);
  }

  @Override public void addObstacle() {
    // Needs both a view and a loaded plan. The dialog link carries the plan's measurement system,
    // the room type and the plan attributes.
    MeasureEditorView view = viewReference.get();
    if (view != null) {
      Plan plan = floorPlan;
      if (plan != null) {
        analytics.trackEvent(AnalyticsEvents.addObjectToolbarButton(
            plan.getFloorPlanType()));
        view.onLengthChanged(
            NavigationLinks.addObjectTypeDialogLink(plan.getMeasurementSystem(), getPlanType(),
                getUnitSystem()));
      }
    }
  }

  private RoomType getPlanType() {
    return planType == null ? RoomType.UNDEFINED : planType;
  }

  @Override public void onValuesChanged(Double newWidth, Double newHeight) {
    Plan plan = floorPlan;
    if (plan == null) {
      return;
    }
    MeasurementSystem2 system = plan.getMeasurementSystem();
    MeasureEditorView view = viewReference.get();
    if (view != null) {
      // Sizes are rounded to whole numbers in the default locale; for example 250.6 and 99.4
      // appear as "251" and "99", each followed by the unit label.
      view.onCommand(ResultStatus.FLOOR_PLAN_ERROR, stringProvider.translate(
          LocalizationKey.EDIT_FLOORPLAN_OBJECT_RESIZE_DIMENSION_TOO_LARGE_TITLE,
          String.format(Locale.getDefault(), "%.0f", newWidth), getUnitLabel(system),
          String.format(Locale.getDefault(), "%.0f", newHeight), getUnitLabel(system)),
          stringProvider.translate(LocalizationKey.EDIT_FLOORPLAN_OBJECT_RESIZE_DIMENSION_TOO_LARGE_MESSAGE));
    }
  }

  private String getUnitLabel(MeasurementSystem2 system) {
    // METRIC gives centimetres. Every other system gives inches.
    return stringProvider.translate(system == MeasurementSystem2.METRIC ?
        LocalizationKey.MEASUREMENT_UNIT_CENTIMETRE : LocalizationKey.MEASUREMENT_UNIT_INCH);
  }

  @Override public void applyResize() {
    MeasureEditorView view = viewReference.get();
    if (view != null) {
      // Reports an invalid wall resize. Like onReset, it only shows a message and leaves the
      // renderer unchanged.
      view.onCommand(ResultStatus.FLOOR_PLAN_ERROR, stringProvider.translate(
          LocalizationKey.ERROR_GENERIC_TITLE), stringProvider.translate(
          LocalizationKey.EDIT_FLOORPLAN_RESIZE_DIMENSION_INVALID));
    }
  }

  @Override public void onReset() {
    MeasureEditorView view = viewReference.get();
    if (view != null) {
      view.onCommand(ResultStatus.FLOOR_PLAN_ERROR, stringProvider.translate(
          LocalizationKey.ERROR_GENERIC_TITLE), stringProvider.translate(
          LocalizationKey.EDIT_FLOORPLAN_OBJECT_RESIZE_DIMENSION_ZERO));
    }
  }

  @Override public void showHeatedAreaOptions() {
    // Reads the current selection from the first renderer state to open the heat options dialog.
    renderer.observeState().first()
        .subscribeWithParent(getCancellables(), this, (state, presenter) ->  presenter.onObjectEdited(state));
  }

  @Override public void onBack() {
    // Marks the plan as changed for the tutorial gate and clears the in-progress save flag.
    changedSubject.next(true);
    editInProgress = false;
    analytics.trackView(ScreenName.ROOM_DETAIL_TAB_EDIT);
  }

  @Override
  public synchronized void cancel() {
    // The store is cancelled first. The editor is read into a local once, and its listener is
    // cleared only if setupEditor has already run.
    super.cancel();
    ActionButtonsPresenter editor = this.editor;
    if (editor == null) {
      return;
    }
    editor.onActionSelected(null);
  }

  @Override
  public void onDismissed() {
    // Sets the loaded half of the tutorial gate.
    loadedSubject.next(true);
  }

  /**
   * Each control is refreshed before the tool state changes. The casts assume the control classes
   * installed in setupEditor and throw on any other type.
   */
  @Override
  public void setEditMode(EditMode mode) {
    ((DegreesPresenter) getPlanView().getRotationControlViewModel()).refresh();
    ((MeasurementEditor) getPlanView().getObjectSizeControlViewModel()).rebind();
    ((KeepProportionsPresenter) getPlanView().getWallSizeControlViewModel()).rebindUnits();
    ((AbstractFloorPlanViewModel) getPlanView()).setEditFloorPlanToolsState(mode);
  }

  private void onObjectEdited(FloorPlanStateData state) {
    // Object type, hole type and current options all come from the current selection in the
    // renderer state.
    HeatOptionState heatState = state.getCurrentSelection().getHeatOptionState();
    FloorPlanElementType objectType = heatState.getHeatSettings();
    HoleType holeType = state.getCurrentSelection().getSelectionState();
    HeatOptions options = heatState.getHeatOptions();
    MeasureEditorView view = viewReference.get();
    if (view != null) {
      Plan plan = floorPlan;
      if (plan != null) {
        analytics
            .trackEvent(AnalyticsEvents.heatOptionsToolbarButton());
        view.onWidthChanged(
            NavigationLinks.editHeatOptionsDialogLink(plan.getMeasurementSystem(), objectType, holeType,
                options, getPlanType(), getFloorLevel()));
      }
    }
  }

  private FloorType getFloorLevel() {
    // Defaults to FLOOR before any plan has loaded.
    return floorPlan != null ? floorPlan.getFloorPlan().getProperties().getFloorPlanType() : FloorType.FLOOR;
  }

  private void applyFloorPlan(Plan plan) {
    Plan last = floorPlan;
    // A plan equal to the current one changes nothing. A new plan updates the content image and
    // the units of both size controls.
    if (!plan.equals(last)) {
      floorPlan = plan;
      FloorPlanItem item = plan.getFloorPlan();
      PlanAttributes planAttributes = item.getProperties();
      renderer.showContentImage(planAttributes.getCompletePlanType());
      ((MeasurementEditor) getPlanView().getObjectSizeControlViewModel()).setUnit(plan.getMeasurementSystem());
      ((KeepProportionsPresenter) getPlanView().getWallSizeControlViewModel()).setUnits(
          plan.getMeasurementSystem());
      FloorPlanWrapperValue wrapper = FloorPlanWrapperValue.builder().floorPlan(item)
          .measurementSystem(plan.getMeasurementSystem())
          .build();
      FloorPlanItem oldItem = last != null ? last.getFloorPlan() : null;
      // The renderer is reset only when the drawing or measurement system differs. For example, on
      // the first load last is null, so the wrapper is compared with null, differs, and the
      // drawing and any undo layers are sent.
      if (!wrapper.equals(last != null ? FloorPlanWrapperValue.builder().floorPlan(oldItem)
          .measurementSystem(last.getMeasurementSystem())
          .build() : null)) {
        renderer.setFloorPlan(wrapper);
        FloorPlanLayers layers = plan.getUndoStack();
        // Layers are applied only when the plan carries an undo stack.
        if (layers != null) {
          renderer.setLayers(layers);
        }
      }
    }
  }

  private void handleObjectEvent(FloorPlanStateData state) {
    // Undoes a single step, and only when the state reports undo as allowed.
    if (state.getActionsAllowed().getUndo()) {
      renderer.undo();
    }
  }
}
