/*
 * Drives the plan options screen: it builds the toolbar, title, unit toggle, room name field and
 * application type toggle into the inherited property state, then loads a project by id and
 * mirrors it into those controls. A toggle change saves the loaded plan at once with the current
 * unit and type. Dismissing the screen saves it again with the room name and reports which values
 * changed. Every save goes through the navigator's markCompleted with the view's event bus.
 * setArguments must run first, because it creates the controls that every later read and cast
 * depends on, and validate must supply the screen before errors or help taps can reach it.
 */
package app.planoptions;

import app.content.ParentedResultObservable;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.content.EventSink;
import app.content.ToolbarModel;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;

import app.events3.StateData;

import app.estimate.Estimate;

import filter.ActivePredicate;

import app.form.TextFieldLabelItem;

import app.listeners.CommandListener;
import app.listeners.LifecycleListener;

import app.localization2.Localizer;

import app.navigation.NavigationLinks;

import app.platform.LocalizationKey;

import app.plan.MeasurementSystem2;
import app.plan.PlanHeader;
import app.plan.PlanType;

import app.task.TaskFactory;

import app.ui3.ComponentFactory;
import app.ui3.DualButtonTitleControls;
import app.ui3.Refreshable;
import app.ui3.ResultStatus;

import app.util.lazy.LazyValue;

import app.action.ButtonCallback;
import app.action.TapAction;

import app.input.ImeAction;
import app.input.InputType;

import app.faq.FaqRepository;

import util.UrlUtils;

import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

import net.soltezo.Route;

public class PlanOptionsPresenter extends PlanOptionsViewBase implements ViewCallbacks, ArgumentsReceiver<Route> {

	/**
	 * Receives every analytics event and screen view this presenter reports.
	 */
	private final AnalyticsTracker projectRepository;
	/**
	 * Source of the project observable that fetchPlan subscribes to.
	 */
	private final FaqRepository planService;
	private final Localizer strings;
	/**
	 * Receives each saved plan through markCompleted.
	 */
	private final TaskFactory navigator;
	/**
	 * Scheduler passed to observeOn, so the load result is handled on it.
	 */
	private final EventSink scheduler;
	/**
	 * Creates the two DualButtonTitleControls instances used as toggles.
	 */
	private final ViewModelFactory injector;
	/**
	 * Set only by loadPlan, and only when the plan has dimensions; while it is null, toggle
	 * changes and dismiss save nothing.
	 */
	private Estimate currentPlan;
	/**
	 * Holds null until validate replaces it, so showError and the help tap return early before
	 * then.
	 */
	private LazyValue<PlanOptionsScreen> viewRef = new LazyValue<>(null);
	/**
	 * Refresh listener set on the measurement unit toggle; floorWarmingAction is the one set on
	 * the application type toggle.
	 */
	private Refreshable applicationTypeAction;
	private Refreshable floorWarmingAction;

	public PlanOptionsPresenter(AnalyticsTracker projectRepository, FaqRepository planService, Localizer strings, TaskFactory navigator,
								EventSink scheduler, ViewModelFactory viewModelFactory) {
		this.projectRepository = projectRepository;
		this.planService = planService;
		this.strings = strings;
		this.navigator = navigator;
		this.scheduler = scheduler;
		this.injector = viewModelFactory;
	}

	@Override
	public void setArguments(Route arguments) {
		ViewBinder.bind(this);
		final String projectId = arguments.getParam("projectId");
		// Without a project id nothing is built or fetched.
		if (UrlUtils.isEmpty(projectId)) {
			return;
		}

		applicationTypeAction = new Refreshable() {
			@Override
			public void refresh() {
				// A selected first button means feet, so IMPERIAL, otherwise METRIC; this is the
				// same mapping that updateMeasurementUnit writes.
				MeasurementSystem2 measurementUnit = PlanOptionsPresenter.this.getUnitToggleSection().getButton1().isSelected() ? MeasurementSystem2.IMPERIAL : MeasurementSystem2.METRIC;
				// The plan is saved only after one is loaded, but the event is tracked even before
				// then.
				if (currentPlan != null) {
					saveRoomPlan(currentPlan);
				}

				projectRepository.trackEvent(AnalyticsEvents.planDetailsMeasurementSystemChanged(measurementUnit));
			}
		};

		floorWarmingAction = new Refreshable() {
			@Override
			public void refresh() {
				// A selected first button means FLOOR_WARMING, otherwise BLANK; this local feeds
				// only the event, because saveRoomPlan reads both toggles again.
				PlanType applicationType = PlanOptionsPresenter.this.getApplicationTypeToggleSection().getButton1().isSelected() ? PlanType.FLOOR_WARMING : PlanType.BLANK;
				if (currentPlan != null) {
					saveRoomPlan(currentPlan);
				}

				projectRepository.trackEvent(AnalyticsEvents.planApplicationTypeTapped(applicationType));
			}
		};

		// All five components are written to the state holder and applied together on commit,
		// before the fetch starts, so loadPlan finds them in place.
		this.newBuilder()
				.setToolbar(this.createPlanOptionsSection())
				.setTitle(ComponentFactory.createHiddenText(this.strings.translate(LocalizationKey.INFORMATION).toUpperCase()))
				.setUnitToggleSection(this.createMeasurementUnitSection(applicationTypeAction))
				.setRoomName(this.createRoomNameField())
				.setApplicationTypeToggleSection(this.createApplicationTypeSection(floorWarmingAction))
				.commit();

		this.fetchPlan(projectId);
	}

	@Override
	public void setNavigator(Route arguments) {

	}

	private void fetchPlan(String projectId) {
		// Only the first emission is taken, and it is dropped unless ActivePredicate accepts it,
		// so a later change to the project does not reload the screen.
		planService.getProject(projectId).observe().first()
				.filter(new ActivePredicate())
				.observeOn(this.scheduler)
				.subscribe(new ParentedResultObservable<Estimate, PlanOptionsPresenter>(getEventBus(), this) {
					@Override
					protected void handleValidWithParent(StateData<Estimate> result, PlanOptionsPresenter parent) {
						// A success passes the data to loadPlan; any other state reports an error
						// to the screen.
						if (result.isSuccess()) {
							parent.loadPlan(result.getData());
						} else {
							parent.showError();
						}
					}
				});
	}

	private void loadPlan(Estimate plan) {
		if (plan == null) {
			return;
		}

		// The name is filled even when dimensions are missing, but currentPlan then stays unset.
		this.getRoomName().getTextField().updateText(plan.getCode());
		PlanHeader planInfo = plan.getDimensions();
		if (planInfo == null) {
			return;
		}

		this.currentPlan = plan;
		this.updateMeasurementUnit(planInfo.getMeasurementSystem());
		this.updateApplicationType(planInfo.getApplicationType());

		// Mixed-only plans lock the application type toggle; all other plans enable it.
		DualButtonTitleControls applicationTypeToggleSection = (DualButtonTitleControls) this.getApplicationTypeToggleSection();
		applicationTypeToggleSection.setEnabled(!plan.isMixedOnly());
	}

	private void showError() {
		CommandListener commandListener = viewRef.get();
		if (commandListener == null) {
			return;
		}

		commandListener.onCommand(ResultStatus.ERROR, this.strings.translate(LocalizationKey.GENERIC_ERROR_MESSAGE),
				this.strings.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PLAN_OPTIONS_LOAD_ERROR));
	}

	private void saveRoomPlan(Estimate plan) {
		// Both toggles are read, not only the one that changed, so each save carries the current
		// unit and type. For example, feet selected and the first type button off gives IMPERIAL
		// with BLANK. The room name stays as loaded.
		MeasurementSystem2 measurementUnit = getUnitToggleSection().getButton1().isSelected()
				? MeasurementSystem2.IMPERIAL
				: MeasurementSystem2.METRIC;
		PlanType applicationType = getApplicationTypeToggleSection().getButton1().isSelected()
				? PlanType.FLOOR_WARMING
				: PlanType.BLANK;

		// Both pricing steps take the same type and unit pair.
		Estimate updatedPlan = plan.withPricing(applicationType, measurementUnit).withAppliedPricing(applicationType, measurementUnit);
		this.navigator.markCompleted(updatedPlan, this.getEventBus());
	}

	/**
	 * Saves the name together with the toggles' unit and type: the plan passed in is the one first
	 * loaded, so saving it with the name alone would undo what the toggles saved. They are also
	 * read to report which of the three values changed, and the report is sent only when the plan
	 * has dimensions.
	 */
	private void updateRoomPlan(Estimate initialPlan) {
		String roomName = UrlUtils.valueOrDefault(getRoomName().getTextField().getText(), initialPlan.getCode());
		MeasurementSystem2 measurementUnit = getUnitToggleSection().getButton1().isSelected()
				? MeasurementSystem2.IMPERIAL
				: MeasurementSystem2.METRIC;
		PlanType applicationType = getApplicationTypeToggleSection().getButton1().isSelected()
				? PlanType.FLOOR_WARMING
				: PlanType.BLANK;
		Estimate updatedPlan = initialPlan.withPricing(applicationType, measurementUnit).withAppliedPricing(applicationType, measurementUnit).withName(roomName);

		PlanHeader metrics = initialPlan.getDimensions();
		if (metrics != null) {
			// Each flag is true when a value differs from the loaded plan, not from the last
			// toggle save. For example, a plan loaded as METRIC with feet now selected sets the
			// unit flag to true.
			projectRepository.trackEvent(AnalyticsEvents.updateRoomOptions(
					!initialPlan.getCode().equals(roomName),
					!metrics.getMeasurementSystem().equals(measurementUnit),
					!metrics.getApplicationType().equals(applicationType)));
		}

		this.navigator.markCompleted(updatedPlan, this.getEventBus());
	}

	private void updateMeasurementUnit(MeasurementSystem2 measurementUnit) {
		DualButtonTitleControls measurementToggle = (DualButtonTitleControls) this.getUnitToggleSection();
		// Passing true activates the first button, feet, which is the button the save paths read
		// back.
		measurementToggle.setButtonsActive(measurementUnit == MeasurementSystem2.IMPERIAL);
	}

	private void updateApplicationType(PlanType planType) {
		DualButtonTitleControls applicationTypeControls = (DualButtonTitleControls) this.getApplicationTypeToggleSection();
		// Passing true activates the first button, the only visible one, so BLANK leaves it
		// unselected.
		applicationTypeControls.setButtonsActive(planType == PlanType.FLOOR_WARMING);
	}

	private ToolbarModel createPlanOptionsSection() {
		TapAction helpAction = this.createHelpAction();
		// The header holds the translated title, a back button wired to the tap action from
		// createHelpAction, and a default button.
		return ComponentFactory.createHeader(
				ComponentFactory.createHiddenText(this.strings.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PLAN_OPTIONS_TITLE)),
				ComponentFactory.createBackButton(helpAction),
				ComponentFactory.createDefaultButton());
	}

	private DualButtonTitleControls createMeasurementUnitSection(Refreshable measurementUnitAction) {
		// Each call creates a new control instance through the injector.
		DualButtonTitleControls control = injector.create(DualButtonTitleControls.class);
		control.setTitleText(LocalizationKey.MEASUREMENT_UNIT_TITLE);
		control.setButton1Text(LocalizationKey.MEASUREMENT_UNIT_NAME_FEET);
		control.setButton2Text(LocalizationKey.MEASUREMENT_UNIT_NAME_METRE);
		control.setEnabled(true);
		control.setRefreshListener(measurementUnitAction);
		return control;
	}

	private DualButtonTitleControls createApplicationTypeSection(Refreshable applicationTypeAction) {
		DualButtonTitleControls control = injector.create(DualButtonTitleControls.class);
		control.setTitleText(LocalizationKey.PLAN_APPLICATION_TYPE);
		control.setButton1Text(LocalizationKey.PLAN_APPLICATION_TYPE_DITRA_HEAT);
		control.setButton2Text(LocalizationKey.PLAN_APPLICATION_TYPE_BLANK);
		// The second button is hidden, so the type is chosen by the first button alone, and BLANK
		// means that button is unselected.
		ComponentFactory.setButtonHidden(control.getButton2(), true);
		control.setEnabled(true);
		control.setRefreshListener(applicationTypeAction);
		return control;
	}

	private TextFieldLabelItem createRoomNameField() {
		// Starts with empty text; loadPlan fills it with the plan code.
		return ComponentFactory.createInputItem(this.strings.translate(LocalizationKey.ROOM_CREATION_NAME_LABEL), "", InputType.DEFAULT, ImeAction.NEXT);
	}

	private TapAction createHelpAction() {
		return new ButtonCallback<PlanOptionsPresenter>(this) {
			@Override
			protected void onTap(PlanOptionsPresenter context) {
				LifecycleListener view = viewRef.get();
				if (view == null) {
					return;
				}

				view.onShow(NavigationLinks.emptyLink());
			}
		};
	}

	@Override
	public void validate(PlanOptionsScreen view) {
		// Each call replaces the holder, so the last screen given receives errors and help taps.
		this.viewRef = new LazyValue<>(view);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onBack() {
		this.projectRepository.trackView(ScreenName.PLAN_OPTIONS);
	}

	@Override
	public void onDismiss() {
		// Only a plan loaded with dimensions is saved, and this save includes the typed name.
		Estimate plan = this.currentPlan;
		if (plan != null) {
			this.updateRoomPlan(plan);
		}
	}
}
