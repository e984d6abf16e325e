/*
 * Runs the AR room measurement screen. The constructor sets the session unit from settings, makes
 * a session id, builds the controls and subscribes to the session's step and unit streams. Each
 * step goes through applyState, which refreshes visibility, texts and the main button, binding a
 * new tap action to that step. Taps add a point; on DONE, a tap creates a floor-warming record
 * whose result opens the product request screen or a generic error. Close and undo read the
 * current step once before acting, and dialog answers return through setNavigator. View calls are
 * skipped until validate supplies a view.
 */
package onboarding;

import app.settings.SettingsService;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.EventSink;
import app.content.IdGenerator;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.estimate.Estimate;
import app.events3.ValidatedChildEvent;
import app.events3.ValueConsumer;
import app.floorplan4.FloorPlanItem;
import app.listeners.CommandListener;
import app.listeners.LifecycleListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.plan.MeasurementSystem2;
import app.plan.Plan;
import app.plan.PlanType;
import app.room.RoomFactory;
import app.galrilix.MeasurementInput;
import app.galrilix.MeasurementPresenter;
import app.galrilix.MeasurementStep;
import app.task.TaskFactory;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.preferences.Preferences;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RoomMeasurementPresenter extends AbstractOnboardingView implements ArgumentsReceiver<Route>, ViewCallbacks {
    /**
     * finalStates and completableStates both hold DONE, the snapped step and the three
     * point-placed steps. activeStates swaps DONE for EMPTY, and doneState holds only DONE.
     * DETECTING_FLOOR is in none of them, so close leaves at once, while undo and add-point ignore
     * it.
     */
    private static final Set<MeasurementStep> finalStates;
    private static final Set<MeasurementStep> doneState;
    private static final Set<MeasurementStep> activeStates;
    private static final Set<MeasurementStep> completableStates;

    static {
        finalStates = new HashSet<>(Arrays.asList(MeasurementStep.DONE,
                MeasurementStep.IS_SNAPPED_ON_FIRST_POINT,
                MeasurementStep.THIRD_POINT_PLACED,
                MeasurementStep.FIRST_POINT_PLACED,
                MeasurementStep.SECOND_POINT_PLACED));

        doneState = new HashSet<>(Collections.singletonList(MeasurementStep.DONE));

        activeStates = new HashSet<>(Arrays.asList(MeasurementStep.EMPTY,
                MeasurementStep.IS_SNAPPED_ON_FIRST_POINT,
                MeasurementStep.THIRD_POINT_PLACED,
                MeasurementStep.FIRST_POINT_PLACED,
                MeasurementStep.SECOND_POINT_PLACED));
        completableStates = new HashSet<>(Arrays.asList(MeasurementStep.DONE,
                MeasurementStep.IS_SNAPPED_ON_FIRST_POINT,
                MeasurementStep.THIRD_POINT_PLACED,
                MeasurementStep.FIRST_POINT_PLACED,
                MeasurementStep.SECOND_POINT_PLACED));
    }

    private String dialogResult;
    /**
     * Built from null until validate replaces it; every method that needs the view checks
     * view.get() for null first.
     */
    private LazyValue<RoomMeasurementView> view = new LazyValue<>(null);
    private final TaskFactory measurementService;
    private final MeasurementPresenter arSession;
    private final RoomFactory deviceIdProvider;
    private final Localizer localizer;
    private final AnalyticsTracker analytics;
    private final EventSink navigator;
    private final Preferences preferences;
    private final String sessionId;

    public RoomMeasurementPresenter(final TaskFactory measurementService,
                                    final RoomFactory deviceIdProvider,
                                    final MeasurementPresenter measurementPresenter,
                                    final Localizer localizer,
                                    final AnalyticsTracker analytics,
                                    final IdGenerator idGenerator,
                                    final EventSink navigator,
                                    final Preferences preferences,
                                    final SettingsService settingsService) {
        this.measurementService = measurementService;
        this.deviceIdProvider = deviceIdProvider;
        this.arSession = measurementPresenter;
        this.localizer = localizer;
        this.analytics = analytics;
        this.navigator = navigator;
        this.preferences = preferences;

        arSession.setUnit(settingsService.getMeasurementSystem());
        sessionId = idGenerator.generate();

        // Controls are created before the subscriptions below, because applyState and the unit
        // handler read the menu, description and image that these calls store.
        ArRoomMeasurementUi.setupCloseButton(this);
        ArRoomMeasurementUi.setupHelpButton(this);
        ArRoomMeasurementUi.clearHintTexts(this);
        ArRoomMeasurementUi.setupScanningHint(this, localizer);
        ArRoomMeasurementUi.setupBottomMenu(this, localizer);

        observeStates();
        observeMeasurementSystem();

        ViewBinder.bind(this);
    }

    /**
     * For EMPTY, the snapped step and the point-placed steps, a tap adds a point and records it.
     * Any step outside activeStates, such as DETECTING_FLOOR, is ignored.
     */
    private void onStateCompleted(final MeasurementStep state) {
        if (isActiveState(state)) {
            arSession.addPoint();
            analytics.trackEvent(AnalyticsEvents.addPointTapped(sessionId));
        }
    }

    /**
     * With at least one point placed, or the shape done, closing asks for confirmation through a
     * dialog link tagged closeRoomMeasurementDialogId; setNavigator handles the answer. In EMPTY
     * or DETECTING_FLOOR, it records an abandon and calls onShow with an empty link at once. A
     * null step or a missing view does nothing.
     */
    private void onCloseRequested(final MeasurementStep state) {
        final LifecycleListener viewInstance = view.get();
        if (state != null && viewInstance != null) {
            if (isFinalState(state)) {
                final Route link = NavigationLinks.confirmationDialogLink(LocalizationKey.ROOM_MEASUREMENTS_CLOSE_DIALOG_MESSAGE,
                        LocalizationKey.ROOM_MEASUREMENTS_CLOSE_DIALOG_POSITIVE,
                        LocalizationKey.ROOM_MEASUREMENTS_CLOSE_DIALOG_NEGATIVE);
                link.addParam("dialogId", "closeRoomMeasurementDialogId");
                viewInstance.onHide(link);
            } else {
                sendAnalytics("abandon", null);
                viewInstance.onShow(NavigationLinks.emptyLink());
            }

        }
    }

    /**
     * Starts the measurement only when a view exists and the step is DONE, the sole member of
     * doneState.
     */
    private void onSnappedStateReached(final MeasurementStep state) {
        if (view.get() != null) {
            if (isSnappedState(state)) {
                startMeasurement();
            }
        }
    }

    private static boolean isFinalState(final MeasurementStep state) {
        return finalStates.contains(state);
    }

    /**
     * A result without a floor item shows the generic error; otherwise the floor item is passed on
     * as the plan.
     */
    private void onMeasurementResult(final Estimate measurement) {
        if (measurement.findFloorItem() != null) {
            onMeasurementSuccess(measurement, measurement.findFloorItem());
        } else {
            showGenericError();
        }
    }

    /**
     * Undo acts in DONE and in every point-placed or snapped step; for example,
     * SECOND_POINT_PLACED undoes in the session and records the tap. EMPTY and DETECTING_FLOOR are
     * ignored.
     */
    private void onPointsCompleted(final MeasurementStep state) {
        if (isPointPlacedState(state)) {
            arSession.undo();
            analytics.trackEvent(AnalyticsEvents.undoTapped(sessionId));
        }
    }

    private TapAction createStateAction(final MeasurementStep state) {
        return new ButtonCallback<RoomMeasurementPresenter>(this) {
            @Override
            protected void onTap(RoomMeasurementPresenter value) {
                value.onStateCompleted(state);
            }
        };
    }

    private void onErrorEvent(final TaskError error) {
        showGenericError();
    }

    /**
     * Creates the record from the session result with the default name, the folder id from
     * setArguments (null if that never ran), the FLOOR_WARMING type and the current unit.
     * Callbacks are delivered on navigator: success goes to onMeasurementResult and failure to
     * onErrorEvent.
     */
    private void startMeasurement() {
        final FloorPlanItem result = arSession.getResult();
        measurementService.createRecord(deviceIdProvider.getDefaultName(), result, dialogResult, PlanType.FLOOR_WARMING, arSession.getUnit(), getEvents())
                .observeOn(navigator)
                .onSuccess(this::onMeasurementResult)
                .onError(stateListener());
    }

    private SCRATCHObservable<MeasurementStep> stateObservable() {
        return arSession.getStepObservable();
    }

    private void trackDone(MeasurementStep state) {
        if (state.equals(MeasurementStep.DONE)) {
            analytics.trackEvent(AnalyticsEvents.roomShapeClosed(sessionId));
        }
    }

    private TapAction createCloseAction(final MeasurementStep state) {
        return new ButtonCallback<RoomMeasurementPresenter>(this) {
            @Override
            protected void onTap(RoomMeasurementPresenter value) {
                value.onSnappedStateReached(state);
            }
        };
    }

    private static boolean isActiveState(final MeasurementStep state) {
        return activeStates.contains(state);
    }

    private void sendAnalytics(final String action, final FloorPlanItem layer) {
        analytics.trackEvent(AnalyticsEvents.completeSession(action, layer, sessionId));
    }

    private static boolean isSnappedState(final MeasurementStep state) {
        return doneState.contains(state);
    }

    private void observeStates() {
        stateObservable().subscribe(new ValidatedChildEvent<MeasurementStep, RoomMeasurementPresenter>(getEvents(), this) {
            @Override
            protected void handleValidWithParent(MeasurementStep value, RoomMeasurementPresenter parent) {
                parent.applyState(value);
            }
        });
    }

    private void observeMeasurementSystem() {
        arSession.getUnitObservable().subscribe(new ValidatedChildEvent<MeasurementSystem2, RoomMeasurementPresenter>(getEvents(), this) {
            @Override
            protected void handleValidWithParent(MeasurementSystem2 value, RoomMeasurementPresenter parent) {
                ArRoomMeasurementUi.updateMeasurementSystem(parent, parent.localizer, value);
            }
        });
    }

    /**
     * Each step runs DONE tracking, then visibility, then texts, then the menu. DONE gets an
     * action that starts the measurement, and every other step gets one that adds a point. For
     * example, after THIRD_POINT_PLACED a tap calls addPoint.
     */
    private void applyState(MeasurementStep state) {
        trackDone(state);
        ArRoomMeasurementUi.updateDetectionState(this, state);
        ArRoomMeasurementUi.updateStateTexts(this, localizer, state);
        if (isSnappedState(state)) {
            ArRoomMeasurementUi.updateMenuForState(localizer, this.getCallback(), state, createCloseAction(state));
        } else {
            ArRoomMeasurementUi.updateMenuForState(localizer, this.getCallback(), state, createStateAction(state));
        }
    }

    private static boolean isPointPlacedState(final MeasurementStep state) {
        return completableStates.contains(state);
    }

    /**
     * Used for both a missing floor item and a task error; does nothing without a view.
     */
    private void showGenericError() {
        final CommandListener viewInstance = view.get();
        if (viewInstance == null) {
            return;
        }
        viewInstance.onCommand(ResultStatus.ERROR,
                localizer.translate(LocalizationKey.ERROR_GENERIC_TITLE),
                localizer.translate(LocalizationKey.GENERIC_ERROR_MESSAGE));
    }

    private ValueConsumer<TaskError> stateListener() {
        return this::onErrorEvent;
    }

    private boolean isTutorialSeen() {
        return preferences.getBoolean("AR_TUTORIAL_SEEN", false);
    }

    /**
     * Reports completion with the plan's floor plan, then opens the product request link built
     * from the estimate's id and the folder id.
     */
    private void onMeasurementSuccess(final Estimate estimate, final Plan plan) {
        final RoomMeasurementView viewInstance = view.get();
        if (viewInstance == null) {
            return;
        }

        sendAnalytics("complete", plan.getFloorPlan());

        viewInstance.showResult(NavigationLinks.productRequestByCategory(estimate.getUniqueId(), this.dialogResult));
    }

    /**
     * Until setNavigator marks the tutorial as seen, every onBack also calls
     * setHelpVisible(false), which passes false to the tutorial link and showDialog.
     */
    @Override
    public void onBack() {
        analytics.trackView(ScreenName.ROOM_MEASUREMENTS_AR);
        if (!isTutorialSeen()) {
            setHelpVisible(false);
        }
    }

    @Override
    public MeasurementInput getIndicator() {
        return arSession;
    }

    void setHelpVisible(boolean isVisible) {
        final RoomMeasurementView viewInstance = view.get();
        if (viewInstance == null) {
            return;
        }

        Route link = NavigationLinks.arTutorialLink(isVisible);
        viewInstance.showDialog(link, isVisible);
    }

    /**
     * Wraps the given view in a new LazyValue, replacing any earlier one.
     */
    @Override
    public void validate(RoomMeasurementView object) {
        view = new LazyValue<>(object);
    }

    @Override
    public void onDismiss() {
        arSession.reset();
    }

    /**
     * Only two dialog ids are handled. The literal is compared first, so a null param is simply
     * not matched. A positive answer to the close dialog abandons the same way the unconfirmed
     * close path does. A tutorial exit mode of completed stores AR_TUTORIAL_SEEN, which stops
     * onBack from calling setHelpVisible(false).
     */
    @Override
    public void setNavigator(Route link) {
        final String dismissDialogId = link.getParam("dialogId");

        if ("closeRoomMeasurementDialogId".equals(dismissDialogId)) {
            if (ParamReader.isPositiveAnswer(link)) {
                final LifecycleListener viewInstance = view.get();
                if (viewInstance == null) {
                    return;
                }
                sendAnalytics("abandon", null);
                viewInstance.onShow(NavigationLinks.emptyLink());
            }
        } else if ("tutorialDialogId".equals(dismissDialogId)) {
            String dismissMode = link.getParam("exitMode");
            if ("completed".equals(dismissMode)) {
                preferences.putBoolean("AR_TUTORIAL_SEEN", true);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Takes the step delivered by first() on the step stream instead of keeping its own copy, then
     * hands it to onCloseRequested.
     */
    void onCloseClicked() {
        stateObservable().first().subscribe(new ValidatedChildEvent<MeasurementStep, RoomMeasurementPresenter>(getEvents(), this) {
            @Override
            protected void handleValidWithParent(MeasurementStep value, RoomMeasurementPresenter parent) {
                parent.onCloseRequested(value);
            }
        });
    }

    /**
     * The folder id stored here is used by startMeasurement and in the result link.
     */
    @Override
    public final void setArguments(Route arguments) {
        this.dialogResult = ParamReader.getFolderId(arguments);
    }

    /**
     * Same pattern as onCloseClicked, but feeds the step to onPointsCompleted.
     */
    void onUndoClicked() {
        stateObservable().first().subscribe(new ValidatedChildEvent<MeasurementStep, RoomMeasurementPresenter>(getEvents(), this) {
            @Override
            protected void handleValidWithParent(MeasurementStep value, RoomMeasurementPresenter parent) {
                parent.onPointsCompleted(value);
            }
        });
    }

    /**
     * Called by the menu's measurement-system button. The new unit reaches that button through the
     * unit stream that observeMeasurementSystem subscribes to.
     */
    void onAddPointClicked() {
        arSession.toggleUnit();
    }
}
