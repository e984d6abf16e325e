/*
 * Presents a project's details screen: it builds the screen's sections, loads the project, fills
 * each section from it and turns user actions into navigation, analytics events and saves.
 * setArguments must run first; it binds the presenter, reads projectId from the route and creates
 * the toolbar, section controllers and buttons. validate supplies the view, which is held in a
 * LazyValue so every handler returns quietly while it is missing. onBack subscribes to the project
 * stream and onProjectLoaded pushes each new Estimate into the controllers. onDismiss saves edited
 * notes and drops that subscription, setNavigator handles results coming back from dialogs, and
 * cancel unhooks the controllers.
 */
package app.projectdetails;

import app.action.NoOpTapAction;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;

import app.button.ButtonControl;
import app.button.ButtonModel;

import app.content.EventSink;
import app.content.ToolbarModel;
import app.content.ToolbarViewModel;
import app.content.ViewBinder;
import app.content.ViewCallbacks;

import app.di3.AppConfig;

import app.estimate.DitraHeatEstimator;
import app.estimate.Estimate;
import app.estimate.GenericEstimator;
import app.estimate.PhotoSource;

import app.events3.StateData;

import app.faq.FaqRepository;

import filter.ActivePredicate;

import app.floorplan.ProjectPlanView;

import app.items.ProjectStatusRowItem;

import app.listeners.CommandListener;

import app.localization2.Localizer;

import app.navigation.NavigationLinks;
import app.navigation.ParamReader;

import app.notes.EditableNotesField;

import app.operation.ParentedRunnable;
import app.operation.TaskError;

import app.platform.LocalizationKey;

import app.plan.Plan;

import app.product3.AbstractAddedProduct;

import app.roomconfig.RoomProcessor;

import app.roomdetails.RoomOptionsView;
import app.roomdetails.photos.PhotosView;

import app.room.products.ProductsSectionListener;

import app.share.ShareController;

import app.task.TaskFactory;

import app.ui.icon.Icon;
import app.ui.recommendation.RecommendedProducts;

import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;

import app.floorplan3.RoomType;

import util.UrlUtils;
import app.util.lazy.LazyValue;

import clientinfo.ClientInfoView;

import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.ArrayList;
import java.util.List;

import net.soltezo.Route;

import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

/**
 * Implements the callback interfaces of the sections it creates, so the controllers that take a
 * listener all report back to this one object.
 */
public class ProjectDetailsPresenter extends ProjectDetailsScreenBase
		implements ViewCallbacks,
		ArgumentsReceiver<Route>,
		ClientInfoView.Listener,
		ProjectPlanView.ProjectPlanListener,
		ProductsSectionListener.ProductsSectionCallbacks,
		PhotosView.PhotosViewActions,
		ShareController.Listener,
		RoomOptionsView.RoomOptionsListener {
	private final AnalyticsTracker analyticsTracker;
	private final FaqRepository faqRepository;
	private final Localizer localizer;
	private final EventSink eventSink;
	private final ViewModelFactory viewModelFactory;
	private final TaskFactory taskFactory;
	private final RoomProcessor roomProcessor;
	private final AppConfig appConfig;
	/**
	 * Section controllers, each made by viewModelFactory in setArguments and stored as a screen
	 * property; onProjectLoaded updates all eight of them, so they must exist before the first
	 * load arrives.
	 */
	private ClientInfoView clientInfoController;
	private ProjectPlanView photosController;
	private ProductsSectionListener notesController;
	private RecommendedProducts optionsController;
	private PhotosView productsController;
	private EditableNotesField estimatorController;
	private ShareController shareController;
	private RoomOptionsView deleteController;
	/**
	 * Read from the route in setArguments and used in the navigation links and in both project
	 * loads.
	 */
	private String projectId;
	/**
	 * Latest loaded estimate; it stays null until onProjectLoaded receives a successful result
	 * with data.
	 */
	private Estimate project;
	/**
	 * Starts out wrapping null, so handlers that call get() return early; validate replaces it
	 * with a value holding the real view.
	 */
	private LazyValue<ProjectDetailsView> view = new LazyValue<>(null);
	/**
	 * Holds the project subscriptions of the current visit; onDismiss cancels it and puts a new
	 * group in its place.
	 */
	private CancellableGroup eventBus = new CancellableGroup();
	/**
	 * Set only after the project has been archived; shouldSaveOnExit then stops the notes from
	 * being saved on share or exit, and nothing resets it.
	 */
	private boolean wasShown = false;

	/**
	 * Only stores the dependencies; no controller or view exists until setArguments and validate
	 * run.
	 */
	public ProjectDetailsPresenter(
			AnalyticsTracker analyticsTracker,
			FaqRepository faqRepository,
			Localizer localizer,
			EventSink eventSink,
			ViewModelFactory viewModelFactory,
			TaskFactory taskFactory,
			RoomProcessor roomProcessor,
			AppConfig appConfig) {
		this.analyticsTracker = analyticsTracker;
		this.faqRepository = faqRepository;
		this.localizer = localizer;
		this.eventSink = eventSink;
		this.viewModelFactory = viewModelFactory;
		this.taskFactory = taskFactory;
		this.roomProcessor = roomProcessor;
		this.appConfig = appConfig;
	}

	/**
	 * Registers this presenter as the client info listener before storing the controller as the
	 * clientInformation property.
	 */
	private void createClientInfoController() {
		clientInfoController = viewModelFactory.create(ClientInfoView.class);
		clientInfoController.setListener(this);
		setClientInformation(clientInfoController);
	}

	/**
	 * Placeholder status row built without a status; createStatusItem replaces it with the
	 * project's status after a successful load.
	 */
	private void createProjectStatusItem() {
		setProjectStatusItem(new ProjectStatusRowItem(
				localizer,
				this::openProjectEditor));
	}

	/**
	 * The PhotosView takes this presenter through setView instead of setListener, which is why
	 * cancel clears it with setView(null).
	 */
	private void createProductsController() {
		this.productsController = viewModelFactory.create(PhotosView.class);
		this.productsController.setView(this);
		setPhotosSection(productsController);
	}

	private void createPhotosController() {
		this.photosController = this.viewModelFactory.create(ProjectPlanView.class);
		this.photosController.setListener(this);
		this.setPlanSection(photosController);
	}

	/**
	 * Updates the screen with the loaded project
	 *
	 * @param result result of loading the project
	 */
	private void onProjectLoaded(StateData<Estimate> result) {
		// A failed load, or a successful one with no data, leaves the screen showing whatever it
		// last had.
		if (!result.isSuccess()) {
			return;
		}

		if (result.getData() == null) {
			return;
		}

		// Stored before the sections are updated, so later handlers such as sharing, deleting and
		// saving notes act on this same estimate.
		this.project = result.getData();

		// Update all views
		((ToolbarViewModel) getToolbar()).setTitle(ComponentFactory.createHiddenText(project.getCode()));
		// Each controller receives the whole estimate; setArguments must have created all of them,
		// and it returns before creating any when projectId is empty.
		this.clientInfoController.update(project);
		this.photosController.onEstimatorUpdate(project);
		this.notesController.updateFrom(project);
		this.optionsController.refresh(project);
		this.productsController.bindPhotos(project);
		this.estimatorController.setText(project);
		this.shareController.setProject(project);
		this.deleteController.updateEstimator(project);
		// The delete button is created with a no-op tap in setArguments and gets its real action
		// only here, so it does nothing until a project has loaded.
		bindDeleteButton();

		createStatusItem(project);
	}

	/**
	 * Casts the stored button model to ButtonControl in order to swap the action, so the model
	 * stored by createDeleteButton has to implement that interface or the cast throws.
	 */
	private void bindDeleteButton() {
		((ButtonControl) getDeleteButton()).setAction(this::showDeleteDialog);
	}

	/**
	 * Replaces the placeholder row with one showing the estimate's status and a chevron; both rows
	 * open the status editor on tap.
	 */
	private void createStatusItem(Estimate estimate) {
		setProjectStatusItem(new ProjectStatusRowItem(
				estimate.getStatus(),
				localizer,
				Icon.ICN_CHEVRON_RIGHT,
				this::openProjectEditor));
	}

	/**
	 * The dialog route is tagged DELETE_CURRENT_PROJECT_DIALOG_ID; the answer comes back through
	 * setNavigator, which matches on that same id.
	 */
	private void showDeleteDialog() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.onHide(NavigationLinks.projectDeleteDialogLink("DELETE_CURRENT_PROJECT_DIALOG_ID"));
	}

	/**
	 * Creates the products section, registers this presenter as its listener and stores it as the
	 * productSection property.
	 */
	private void createNotesController() {
		this.notesController = this.viewModelFactory.create(ProductsSectionListener.class);
		this.notesController.setListener(this);
		setProductSection(notesController);
	}

	/**
	 * The notes field gets no listener; shouldSaveOnExit, shareProject and onDismiss read its
	 * changed flag and value instead.
	 */
	private void createEstimatorController() {
		this.estimatorController = this.viewModelFactory.create(EditableNotesField.class);
		setNotes(estimatorController);
	}

	/**
	 * The recommended products section takes no listener and receives data only through refresh in
	 * onProjectLoaded.
	 */
	private void createOptionsController() {
		this.optionsController = this.viewModelFactory.create(RecommendedProducts.class);
		setRecommendedProductsSection(optionsController);
	}

	private void createDeleteController() {
		this.deleteController = this.viewModelFactory.create(RoomOptionsView.class);
		this.deleteController.setListener(this);
		setOptionSection(deleteController);
	}

	/**
	 * Subscribes for the whole visit: items passing ActivePredicate are delivered on eventSink, an
	 * item equal to the previous one is skipped, and the subscription is held in eventBus until
	 * onDismiss cancels it.
	 */
	private void loadProject(String projectId) {
		this.faqRepository.getProject(projectId)
				.observe()
				.filter(new ActivePredicate())
				.observeOn(eventSink)
				.distinctUntilChanged()
				.subscribeNext(eventBus, this::onProjectLoaded);
	}

	/**
	 * One-shot read used after a plan update: first() takes a single item, and unlike loadProject
	 * there is no observeOn, so delivery is not moved to eventSink.
	 */
	private void loadProjectForDialog(String projectId) {
		this.faqRepository.getProject(projectId)
				.observe()
				.filter(new ActivePredicate())
				.first()
				.subscribeNext(eventBus, this::handleProjectLoaded);
	}

	/**
	 * Prepends the picked photos to the project's options list and hands the new estimate to
	 * taskFactory; for example options [a, b] and picked [x, y] give [x, y, a, b]. The loading
	 * state is posted to eventSink first through a ParentedRunnable whose onParentAvailable calls
	 * refreshView, and the upload event records how many photos were picked.
	 */
	@Override
	public void addItems(List<PhotoSource> uris) {

		eventSink.submit2(new ParentedRunnable<ProjectDetailsPresenter>(this) {
			@Override
			protected void onParentAvailable(
					ProjectDetailsPresenter parent) {
				parent.refreshView();
			}
		});

		List currentOptions = project.getOptionsList();
		List newOptions = new ArrayList<>(currentOptions);
		newOptions.addAll(0, uris);

		// this.project is not replaced here, so it keeps the old options until a later load
		// delivers a new estimate.
		Estimate updatedEstimate = project.withOptions(newOptions);
		this.taskFactory.markCompleted(
				updatedEstimate,
				this.getEvents());

		analyticsTracker.trackEvent(AnalyticsEvents.uploadPhoto(uris.size()));
	}

	/**
	 * Tap action of both status rows: tracks the status event, then opens the status route for
	 * projectId.
	 */
	private void openProjectEditor() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		analyticsTracker.trackEvent(AnalyticsEvents.openStatus());
		view.showPlanDialog(NavigationLinks.statusLink(projectId));
	}

	/**
	 * Run from the runnable that addItems posts; it only switches the view to its loading state.
	 */
	private void refreshView() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.showLoading();
	}

	/**
	 * The route title is provisional until onProjectLoaded sets the project code; the back button
	 * calls openShareDialog and the trailing action shares the project.
	 */
	private void createToolbar(String title) {
		ToolbarModel toolbar = ComponentFactory.createHeader(
				ComponentFactory.createHiddenText(title),
				ComponentFactory.createBackButton(this::openShareDialog),
				this.createShareAction());

		this.setToolbar(toolbar);
	}

	/**
	 * Passes the view an empty route through onShow, the same call onSaveFailed makes after an
	 * archive.
	 */
	private void openShareDialog() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.onShow(NavigationLinks.emptyLink());
	}

	/**
	 * The toolbar action and the plain share button both call shareProject, so either of them
	 * saves pending notes first.
	 */
	private ButtonModel createShareAction() {
		return ComponentFactory.createButtonWithAction(
				Icon.ICN_SHARE,
				this::shareProject);
	}

	private void createShareButton() {
		this.setShareButton(ComponentFactory.createPlainButton(
				Icon.ICN_SHARE,
				localizer.translate(LocalizationKey.SHARE),
				this::shareProject));
	}

	/**
	 * Starts with a no-op tap; bindDeleteButton attaches showDeleteDialog after the first
	 * successful load.
	 */
	private void createDeleteButton() {
		this.setDeleteButton(ComponentFactory.createPlainButton(
				Icon.ICN_TRASH,
				localizer.translate(LocalizationKey.DELETE),
				new NoOpTapAction()));
	}

	/**
	 * Reached from setNavigator on a positive delete confirmation. It archives the current project
	 * and handles the outcome on eventSink: success goes to onSaveFailed, which sets wasShown and
	 * leaves through an empty route, and an error shows a generic delete message. Without a view
	 * or a loaded project nothing is archived.
	 */
	private void showDeleteConfirmation() {
		ProjectDetailsView view = this.view.get();
		if (view == null || project == null) return;

		this.taskFactory.archiveItem(project, this.getEvents())
				.observeOn(eventSink)
				.onSuccess(result -> this.onSaveFailed(view, result))
				.onError(error -> this.showDeleteError(view, error));
	}

	/**
	 * The TaskError is not shown; the message always uses the generic error title and the
	 * delete-error description.
	 */
	private void showDeleteError(ProjectDetailsView view, TaskError result) {
		String title = localizer.translate(LocalizationKey.ERROR_GENERIC_TITLE);
		String description = localizer.translate(LocalizationKey.ROOM_PROJECT_DETAILS_DELETE_ERROR_DESCRIPTION);
		view.onCommand(ResultStatus.ERROR, title, description);
	}

	/**
	 * Success handler of the archive; setting wasShown keeps shouldSaveOnExit from saving notes
	 * onto the archived project.
	 */
	private void onSaveFailed(ProjectDetailsView view, Estimate result) {
		wasShown = true;
		view.onShow(NavigationLinks.emptyLink());
	}

	/**
	 * Passes the current toolbar title text with the product list link, turning a missing title
	 * into an empty string; the title is the route title before the first load and the project
	 * code after it.
	 */
	@Override
	public void onViewAllClicked() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.showRenameDialog(NavigationLinks.projectProductListLink(
				projectId,
				UrlUtils.nullToEmpty(getToolbar().getTitle().getText())));
	}

	@Override
	public void openPlanOptions() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.showOptionsDialog(NavigationLinks.planProjectLink(projectId));
	}

	@Override
	public void onAddPlanClicked() {
	}

	@Override
	public void openVideos() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.showInfoPage(NavigationLinks.projectProductRequest(project));
	}

	@Override
	public void openDocuments() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.showProductsPage(NavigationLinks.projectProductRequest(project));
	}

	@Override
	public void showAddPhotoDialog() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.onPause2(NavigationLinks.addPhotoDialogLink());
	}

	/**
	 * Picks the dialog by estimate type and needs this.project to be loaded. A DitraHeat estimate
	 * opens the room questions for projectId. A generic one opens the multi-estimator choice when
	 * it has line items, tagged MULTI_ESTIMATOR_CHOICE_DIALOG_ID so that setNavigator can handle
	 * the pick, and otherwise its estimator navigation. Any other type does nothing.
	 */
	@Override
	public void openDitraOptions() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		switch (this.project.getEstimateType()) {
			case DITRA_HEAT_ESTIMATOR:
				view.showDitraHeatDialog(NavigationLinks.roomQuestionsLink(projectId));
				break;
			case GENERIC_ESTIMATOR:
				if (project.hasLineItems())
					view.showMultiEstimatorDialog(NavigationLinks.estimatorDialogLink(project, "MULTI_ESTIMATOR_CHOICE_DIALOG_ID"));
				else
					view.showErrorDialog(NavigationLinks.estimatorNavigationFor(project));
				break;
			default:
				break;
		}
	}

	/**
	 * True only when the notes field reports a change and this presenter has not archived the
	 * project; wasShown is never reset.
	 */
	private boolean shouldSaveOnExit() {
		return this.estimatorController.isChanged() && !wasShown;
	}

	/**
	 * Saves pending notes into a copy of the project before the view check, so the notes are
	 * stored even when no view is attached and the share dialog cannot open.
	 */
	private void shareProject() {
		// always store the values before sharing
		if (shouldSaveOnExit()) {
			analyticsTracker.trackEvent(AnalyticsEvents.editRoomNotes());
			taskFactory.markCompleted(project.withNote(estimatorController.value()), this.getEvents());
		}

		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.onPause2(NavigationLinks.shareProjectDetailsDialogLink());
	}

	@Override
	public void requestCameraPermission() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.askForCameraPermission();
	}

	@Override
	public void requestPhotoLibraryPermission() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.showPlanPage();
	}

	@Override
	public void openPhotoLibrary() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		analyticsTracker.trackEvent(AnalyticsEvents.photoLibraryUsage());
		view.showNotesEditor();
	}

	/**
	 * The index goes unchanged into the photo link for projectId.
	 */
	@Override
	public void showPhoto(int index) {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		analyticsTracker.trackEvent(AnalyticsEvents.openPhoto());
		view.showPhotoDialog(NavigationLinks.projectPhotoLink(projectId, index));
	}

	@Override
	public void showAllPhotos() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		analyticsTracker.trackEvent(AnalyticsEvents.viewAllPhotos());
		view.showNotesDialog(NavigationLinks.projectLink(projectId, ""));
	}

	/**
	 * The plan's label serves as the plan id. A local copy of this.project makes the null check
	 * and getUnit read the same object, and RoomType.UNDEFINED is passed when no project has
	 * loaded yet.
	 */
	@Override
	public void onItemSelected(Plan plan) {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		analyticsTracker.trackEvent(AnalyticsEvents.openRoomPlan(plan.getFloorPlanType()));
		String planId = plan.getLabel();
		Estimate project = this.project;
		view.showShareSheet(NavigationLinks.planEditLink(
				projectId,
				planId,
				project != null ? project.getUnit() : RoomType.UNDEFINED));
	}

	@Override
	public void onDismissed() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.showDeleteProjectDialog(NavigationLinks.projectDitraEditLink(projectId));
	}

	@Override
	public void onProductClicked(AbstractAddedProduct product, Estimate estimate) {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		analyticsTracker.trackEvent(AnalyticsEvents.openProduct(product.getProductId()));
		view.showProductDialog(NavigationLinks.variantLink(product, estimate));
	}

	@Override
	public void onEditRequested() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		analyticsTracker.trackEvent(AnalyticsEvents.openClientInformation());
		view.showEstimatorDialog(NavigationLinks.projectIdLink(projectId));
	}

	/**
	 * Routes asked for by a section open through the view's onHide, the same call showDeleteDialog
	 * uses.
	 */
	@Override
	public void showDialog(Route route) {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.onHide(route);
	}

	@Override
	public void navigateToSettings() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.navigateToDeviceSettings();
	}

	@Override
	public void openCamera() {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		analyticsTracker.trackEvent(AnalyticsEvents.takePhoto());
		view.showSettings();
	}

	@Override
	public void onShareRequested(String title, String subject, List<String> paths) {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.showShareOptions(title, subject, paths);
	}

	/**
	 * After a plan update, runs the room processor on the project's DitraHeat answers against its
	 * floor item; a project missing either one is skipped. Processed answers arrive on eventSink
	 * and go to onNotesChanged together with the originals, and only success is handled.
	 */
	private void loadProjectShare(Estimate projectNoteUpdated) {
		DitraHeatEstimator projectAnswers = projectNoteUpdated.getDimensionsInfo();
		Plan floorPlan = projectNoteUpdated.findFloorItem();
		if (projectAnswers == null || floorPlan == null) return;
		roomProcessor.process(projectAnswers, floorPlan, getEvents())
				.observeOn(eventSink)
				.onSuccess(answers -> this.onNotesChanged(projectAnswers, projectNoteUpdated, answers));
	}

	/**
	 * Saves and notifies only when processing changed the answers, judged by equals; equal answers
	 * leave the project untouched.
	 */
	private void onNotesChanged(DitraHeatEstimator originalAnswers,
	                            Estimate projectNoteUpdated,
	                            DitraHeatEstimator roomAnswers) {

		if (!roomAnswers.equals(originalAnswers)) {
			showAnswersChanged(roomAnswers, projectNoteUpdated);
		}
	}

	/**
	 * Saves the estimate with the new answers even when no view is attached; the info message
	 * needs a view.
	 */
	private void showAnswersChanged(DitraHeatEstimator roomAnswers, Estimate projectNoteUpdated) {
		taskFactory.markCompleted(projectNoteUpdated.withDimensions(roomAnswers), this.getEvents());
		// The view is used here through CommandListener, which ProjectDetailsView can be assigned
		// to.
		CommandListener movement = this.view.get();
		if (movement == null) return;
		movement.onCommand(ResultStatus.INFO,
				localizer.translate(LocalizationKey.ROOM_CONFIGURATOR_ANSWERS_CHANGED_TITLE),
				localizer.translate(LocalizationKey.ROOM_CONFIGURATOR_ANSWERS_CHANGED_DESCRIPTION));
	}

	/**
	 * Share controller with this presenter as listener, stored as the shareProject property;
	 * setNavigator also forwards dialog results to it.
	 */
	private void createShareController() {
		shareController = viewModelFactory.create(ShareController.class);
		shareController.setListener(this);
		setShareProject(shareController);
	}

	@Override
	public void onProjectSaved(String result) {
		ProjectDetailsView view = this.view.get();
		if (view == null) return;
		view.showProjectSaved(result);
	}

	/**
	 * Required first call. ViewBinder.bind runs before the id check, so the presenter is bound
	 * even when projectId is empty, but in that case no section, toolbar or button is created.
	 * Otherwise the route title, or an empty string, becomes the provisional toolbar title.
	 */
	@Override
	public void setArguments(Route planLink) {
		ViewBinder.bind(this);
		projectId = planLink.getParam("projectId");
		if (UrlUtils.isEmpty(projectId)) return;
		String title = UrlUtils.nullToEmpty(ParamReader.getTitle(planLink));

		createToolbar(title);
		createClientInfoController();
		createPhotosController();
		createNotesController();
		createProjectStatusItem();
		createDeleteController();
		createOptionsController();
		createProductsController();
		createEstimatorController();
		createShareController();
		createShareButton();
		createDeleteButton();
	}

	/**
	 * Runs on each visit: tracks the screen view and subscribes to the project again; onDismiss
	 * cancels what this subscribes.
	 */
	@Override
	public void onBack() {
		analyticsTracker.trackView(ScreenName.PROJECT_DETAILS);
		loadProject(projectId);
	}

	/**
	 * Saves edited notes by the same rule as shareProject, then cancels this visit's
	 * subscriptions.
	 */
	@Override
	public void onDismiss() {
		if (shouldSaveOnExit()) {
			analyticsTracker.trackEvent(AnalyticsEvents.editRoomNotes());
			taskFactory.markCompleted(project.withNote(estimatorController.value()), this.getEvents());
		}
		// drop the subscriptions of this visit
		eventBus.cancel();
		// A fresh group lets the next onBack subscribe into a new set.
		eventBus = new CancellableGroup();
	}

	/**
	 * Cancels the base property store first, then unhooks this presenter from the six controllers
	 * that received it; the notes field and the recommended products section never took a
	 * listener.
	 */
	@Override
	public synchronized void cancel() {
		super.cancel();
		photosController.setListener(null);
		notesController.setListener(null);
		clientInfoController.setListener(null);
		shareController.setListener(null);
		productsController.setView(null);
		deleteController.setListener(null);
	}

	/**
	 * Handles a route returned by a dialog. A plan update starts the one-shot reload that checks
	 * the room answers. A positive delete confirmation archives the project, and a multi-estimator
	 * pick looks up the line item by estimatorToken and opens its estimator list. The route then
	 * goes to the share and photos controllers, but the early returns in the multi-estimator
	 * branch skip that forwarding.
	 */
	@Override
	public void setNavigator(Route result) {
		if (ParamReader.isPlanUpdated(result)) {
			loadProjectForDialog(projectId);
		}
		String dialogId = result.getParam("dialogId");
		if (dialogId != null) {
			// All three must hold: the delete dialog id, a "confirmation" path segment and a
			// positive answer; any other answer reaches only the forwarding below.
			if ("DELETE_CURRENT_PROJECT_DIALOG_ID".equals(dialogId)
					&& result.getPathSegments().contains("confirmation")
					&& ParamReader.isPositiveAnswer(result)) {
				showDeleteConfirmation();
			} else if ("MULTI_ESTIMATOR_CHOICE_DIALOG_ID".equals(dialogId)) {
				String estimatorToken = result.getParam("estimatorToken");
				ProjectDetailsView view = this.view.get();
				if (view == null) return;
				Estimate project = this.project;
				if (project == null || estimatorToken == null) return;
				GenericEstimator estimator = project.findLineItem(estimatorToken);
				if (estimator == null) return;
				view.showDeleteConfirmation(NavigationLinks.estimatorListWithTokenLink(this.project, estimator));
			}
		}
		shareController.onResult(result);
		productsController.handleDialogResult(result);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Supplies the view; swapping the LazyValue lets every later handler find it through
	 * view.get().
	 */
	@Override
	public void validate(ProjectDetailsView view) {
		this.view = new LazyValue<>(view);
	}

	/**
	 * Receives the one-shot load from loadProjectForDialog; only a successful result with data
	 * goes on to loadProjectShare.
	 */
	private void handleProjectLoaded(StateData<Estimate> result) {
		Estimate project = result.getData();
		if (result.isSuccess() && project != null) {
			loadProjectShare(project);
		}
	}
}
