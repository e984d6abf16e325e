/*
 * Drives the project-list screen. setArguments builds every screen model (toolbar, empty-state
 * header, add and filter buttons, filter label, filtered-empty view), creates the filter and
 * folder-actions child presenters and starts watching for the tutorial. After that, taps arrive
 * through ButtonCallback handlers and dialog results arrive through setNavigator. Each method that
 * reaches the view reads it from viewRef and does nothing until validate has supplied one. Edit
 * mode, the active filter and the open tutorial are shared state, while loadingSubject, fed by
 * onBack and onDismiss, gates when the tutorial may appear.
 */
package app.projectlist;

import app.action.ButtonCallback;
import app.analytics.AnalyticsEvents;
import app.button.ButtonModel;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.EventSink;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.estimate.ProjectsAndFoldersBase;
import app.events3.PairConsumer;
import app.events3.PairObservable;
import app.events3.PairObservable.PairValue;
import app.events3.ValueConsumer;
import app.floorplan5.EstimatorListNavigationData2;
import app.floorplan5.EstimatorNavigationDataSource;
import app.form.ImageLabelActionItem;
import app.form.ImageLabelActionItemImpl;
import app.listeners.CommandListener;
import app.listeners.LifecycleListener;
import app.localization2.Localizer;
import app.manageprojects.tutorial.ManageProjectsTutorialState;
import app.manageprojects.tutorial.ManageProjectsTutorialView;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.task.TaskFactory;
import app.preferences.Preferences;
import app.text2.TextItem;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;
import util.UrlUtils;
import app.button.ButtonControl;
import app.content.ToolbarModel;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Observables;
import net.soltezo.Route;
import predicates.Predicate;
import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

import java.util.List;

/** Presenter acting as controller in MVP architecture for managing projects. */

public class ProjectListPresenter extends BaseFolderPresenter implements
		ArgumentsReceiver<Route>, ViewCallbacks, FilterView.FilterViewListener, FolderActionsView.FolderActionsListener,
		ProjectListNavigator.Listener, ManageProjectsTutorialView.ManageProjectsTutorialListener {
	private final AnalyticsTracker analyticsTracker;
	private final Localizer stringProvider;
	private final ViewModelFactory componentFactory;
	private final TaskFactory observerProvider;
	private final EventSink scheduler;
	/**
	 * Filter child presenter created in initListPresenter; it is null until then, so setMode and
	 * applyFilter must not run before setArguments.
	 */
	private FilterView listPresenter;
	private final ProjectListNavigator navigator;
	/**
	 * Folder-actions child presenter from initManageTools; deleteSelectedProjects reads the
	 * selected folder from it.
	 */
	private FolderActionsView manageToolsPresenter;
	/**
	 * The tutorial while it is open: set by showSubPresenter and cleared by onTutorialFinished.
	 * While non-null it receives every route and close-step requests.
	 */
	private ManageProjectsTutorialView subPresenter = null;
	private final Preferences preferences;

	/**
	 * TRUE after onBack and FALSE after onDismiss; observeProjectsAvailable lets the tutorial
	 * through only on TRUE.
	 */
	private final BehaviorSubject<Boolean> loadingSubject = Observables.createSubject();

	/**
	 * Starts with null, so every view lookup returns null until validate replaces it.
	 */
	private LazyValue<FolderView> viewRef = new LazyValue<>(null);

	public ProjectListPresenter(AnalyticsTracker analyticsTracker, Localizer stringProvider,
								ViewModelFactory componentFactory, ProjectListNavigator navigator,
								TaskFactory observerProvider, EventSink scheduler,
								Preferences preferences) {
		this.analyticsTracker = analyticsTracker;
		this.stringProvider = stringProvider;
		this.componentFactory = componentFactory;
		this.navigator = navigator;
		this.observerProvider = observerProvider;
		this.scheduler = scheduler;
		this.preferences = preferences;
	}

	private boolean isManageProjectsTutorialSeen() {
		// An absent key reads as false, which counts as not seen.
		return preferences.getBoolean("MANAGE_PROJECTS_TUTORIAL_SEEN", false);
	}

	private void openEstimator() {
		final FolderView view = this.viewRef.get();

		if (view == null) {
			return;
		}

		analyticsTracker.trackEvent(AnalyticsEvents.createEstimate());
		view.showEstimatorList(EstimatorListNavigationData2
				.builder()
				.build()
		);
	}

	private void showInfoDialog() {
		showSubPresenter();
	}

	private void createFromCamera() {
		navigator.closeView();
	}

	/**
	 * Opens the project-filters dialog preset to the filter presenter's current type; the chosen
	 * filter is applied in setNavigator's projectFiltersDialogId branch.
	 */
	private void showSelectionCount() {
		final FolderView view = viewRef.get();

		if (view == null) {
			return;
		}

		view.showEditor(NavigationLinks.projectFiltersDialogLink(listPresenter.getFilterType()));
	}

	private void updateEditButton(ScreenMode mode) {
		boolean isEditMode = (mode == ScreenMode.EDIT_MODE);
		// ICN_EDIT_ACTIVE only in EDIT_MODE, ICN_EDIT in every other mode.
		Icon icon = isEditMode ? Icon.ICN_EDIT_ACTIVE : Icon.ICN_EDIT;
		ComponentFactory.setButtonBinding(icon, getToolbar().getRightButton());
	}

	/**
	 * observeProjectsAvailable reads getRouter(), which is registered here through setRouter, so
	 * setArguments calls this method first.
	 */
	private void initListPresenter() {
		listPresenter = componentFactory.createWithArgs(FilterView.class, NavigationLinks.emptyLink());
		listPresenter.setListener(this);
		listPresenter.reset();
		setRouter(listPresenter);
	}

	private void initFilterButton() {
		ButtonModel label = ComponentFactory.createButtonWithLabel(
				Icon.ICN_FILTER,
				stringProvider.translate(LocalizationKey.PROJECTS_FILTER_BUTTON).toUpperCase(),
				new ButtonCallback<ProjectListPresenter>(this) {
					@Override
					protected void onTap(ProjectListPresenter target) {
						target.showSelectionCount();
					}
				});

		// The filter button goes into the product-list-button slot, and onRefresh hides it through
		// getProductListButton when the list is empty.
		setProductListButton(label);
	}

	private void handleSettingsDialogResult(Route route) {
		FolderView view = viewRef.get();

		if (view == null) {
			return;
		}

		// Only a positive answer opens device settings; any other answer leaves the screen
		// unchanged.
		if (ParamReader.isPositiveAnswer(route)) {
			view.navigateToDeviceSettings();
		}
	}

	private void showFilterTitle() {
		TextItem filterLabel = ComponentFactory.createTextShown(
				stringProvider.translate(LocalizationKey.PROJECTS_FILTERS_TYPE_ALL).toUpperCase());
		// The filter label is stored in the empty-folder-button slot; setFilterLabel and onRefresh
		// read it back through getEmptyFolderButton.
		setEmptyFolderButton(filterLabel);
	}

	private void initFilteredEmptyView() {
		// The view starts hidden; onRefresh shows it when the filter presenter reports isFiltered,
		// and its clear button resets the filter to ALL.
		ImageLabelActionItem emptyViewModel = ImageLabelActionItemImpl.builder()
				.setIsHidden(true)
				.setImageView(ComponentFactory.createVisibleIcon())
				.setLabel(ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.PROJECTS_FILTERS_EMPTY_MESSAGE)))
				.setActionButton(ComponentFactory.createLabelButton(
						stringProvider.translate(LocalizationKey.PROJECTS_FILTERS_CLEAR_BUTTON),
						new ButtonCallback<ProjectListPresenter>(this) {
							@Override
							protected void onTap(ProjectListPresenter target) {
								target.filterAllProjects();
							}
						}))
				.build();
		setStatusItem(emptyViewModel);
	}

	private void initToolbar() {
		// updateEditButton later replaces the edit action's icon on getToolbar().getRightButton().
		final ToolbarModel model = ComponentFactory.createHeaderWithActions(
				ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.PROJECT_LIST_TITLE)),
				ComponentFactory.createDefaultButton(),
				ComponentFactory.createActionButton(
						Icon.ICN_EDIT, new ButtonCallback<ProjectListPresenter>(this) {
							@Override
							protected void onTap(ProjectListPresenter target) {
								target.toggleEditMode();
							}
						}),
				ComponentFactory.createActionButton(
						Icon.ICN_INFORMATION, new ButtonCallback<ProjectListPresenter>(this) {
							@Override
							protected void onTap(ProjectListPresenter target) {
								target.showInfoDialog();
							}
						}));

		setToolbar(model);
	}

	private void deleteSelectedProjects() {
		ProjectsAndFoldersBase folder = manageToolsPresenter.getFolder();
		// Nothing happens when no folder is selected.
		if (folder == null) {
			return;
		}

		// Results arrive on scheduler. Success returns to STANDARD_MODE, and failure shows the
		// delete error for whatever view viewRef currently holds.
		observerProvider.updateItem(folder, getEvents())
				.observeOn(scheduler)
				.onSuccess(new ValueConsumer<ProjectsAndFoldersBase>() {
									@Override
									public void accept(ProjectsAndFoldersBase p1) {
										setMode(ScreenMode.STANDARD_MODE);
									}
								})
				.onError(new ValueConsumer<TaskError>() {
					@Override
					public void accept(TaskError e) {
						ProjectDeleteErrors.showDeleteError(viewRef.get(), stringProvider);
					}
				});
	}

	private void showManualPlanCreation() {
		final FolderView view = this.viewRef.get();

		if (view == null) {
			return;
		}

		// Manual creation is tracked with true both from the empty view and from the picker.
		analyticsTracker.trackEvent(AnalyticsEvents.manualPlanOpened(true));
		view.showProgress(NavigationLinks.emptyProductRequest());
	}

	// Shows the tutorial once the screen is visible and the project list has items.
	private void observeProjectsAvailable() {
		// Pairs loadingSubject with the PROJECT_LIST property. For example, (TRUE, empty list) is
		// dropped, while (TRUE, one item) reaches showTutorialIfNeeded.
		new PairObservable<>(loadingSubject, getRouter().observeKey(ProjectListProperties.PROJECT_LIST))
				.filter(new Predicate<PairValue<Boolean, List<ProjectListItem>>>() {
					@Override
					public boolean test(PairValue<Boolean, List<ProjectListItem>> p1) {
						boolean isLoadingFinished = p1.getFirst();
						boolean isEmpty = p1.getSecond().isEmpty();
						return isLoadingFinished && !isEmpty;
					}
				})
				.serialize()
				.subscribeWithParent(getEvents(), this, new PairConsumer<PairValue<Boolean, List<ProjectListItem>>, ProjectListPresenter>() {
					@Override
					public void accept(PairValue<Boolean, List<ProjectListItem>> pair, ProjectListPresenter thisRef) {
						thisRef.showTutorialIfNeeded();
					}
				});
	}

	private void initAddProjectButton() {
		ButtonCallback<ProjectListPresenter> addButtonCallback = new ButtonCallback<ProjectListPresenter>(this) {
			@Override
			protected void onTap(ProjectListPresenter target) {
				final FolderView view = target.viewRef.get();

				if (view == null) {
					return;
				}

				// The exclude-create-folder flag is false, so the opened menu keeps its folder
				// entry.
				view.showFolder(NavigationLinks.excludeCreateFolderItemLink(false));
			}
		};

		// The add button starts visible, and onRefresh hides it whenever the list is empty.
		final ButtonModel addButton = ComponentFactory.createVisibilityButton(Icon.ICN_ADD, addButtonCallback, true);
		setCameraButton(addButton);
	}

	private ButtonModel createEmptyFolderView() {
		return ComponentFactory.createPlainButton(
				Icon.ICN_PROJECT_EMPTY_FOLDER,
				stringProvider.translate(LocalizationKey.PROJECT_EMPTY_VIEW_EMPTY_FOLDER),
				new ButtonCallback<ProjectListPresenter>(this) {
					@Override
					protected void onTap(ProjectListPresenter target) {
						target.createEmptyFolder(true);
					}
				});
	}

	/**
	 * needAddProjectView only feeds the analytics event; the navigation link carries whether the
	 * tutorial was already seen.
	 */
	private void createEmptyFolder(boolean needAddProjectView) {
		final FolderView view = this.viewRef.get();

		if (view == null) {
			return;
		}


		analyticsTracker.trackEvent(AnalyticsEvents.createFolder(needAddProjectView));
		view.showItemDetails(NavigationLinks.planOpenOnCreationLink(isManageProjectsTutorialSeen()));
	}

	private ButtonModel createEstimatorEmptyView() {
		return ComponentFactory.createPlainButton(
				Icon.ICN_PROJECT_ESTIMATOR,
				stringProvider.translate(LocalizationKey.PROJECT_EMPTY_VIEW_ESTIMATOR),
				new ButtonCallback<ProjectListPresenter>(this) {
					@Override
					protected void onTap(ProjectListPresenter target) {
						target.openEstimator();
					}
				});
	}

	private ButtonModel createProductListEmptyView() {
		return ComponentFactory.createPlainButton(
				Icon.ICN_PROJECT_PRODUCT_LIST,
				stringProvider.translate(LocalizationKey.PROJECT_EMPTY_VIEW_PRODUCT_LIST),
				new ButtonCallback<ProjectListPresenter>(this) {
					@Override
					protected void onTap(ProjectListPresenter target) {
						target.createFromProductList(true);
					}
				});
	}

	private ButtonModel createCameraEmptyView() {
		return ComponentFactory.createPlainButton(
				Icon.ICN_PROJECT_CAMERA,
				stringProvider.translate(LocalizationKey.PROJECT_EMPTY_VIEW_WITH_CAMERA),
				new ButtonCallback<ProjectListPresenter>(this) {
					@Override
					protected void onTap(ProjectListPresenter target) {
						target.createFromCamera();
					}
				});
	}

	private ButtonModel createManualEmptyView() {
		return ComponentFactory.createPlainButton(
				Icon.ICN_PROJECT_MANUALLY,
				stringProvider.translate(LocalizationKey.PROJECT_EMPTY_VIEW_MANUALLY),
				new ButtonCallback<ProjectListPresenter>(this) {
					@Override
					protected void onTap(ProjectListPresenter target) {
						target.showManualPlanCreation();
					}
				});
	}

	/**
	 * Each empty-state button runs the same action as the matching picker entry in setNavigator.
	 * The product-list and folder paths pass true here but false from the picker, so analytics can
	 * tell the two origins apart.
	 */
	private void initEmptyView() {
		final FolderHeader emptyViewModel = FolderHeaderViewModel
				.builder()
				.withHidden(false)
				.withTitle(ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.PROJECT_EMPTY_VIEW_TITLE)))
				.withSubtitle(ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.PROJECT_EMPTY_VIEW_SUBTITLE)))
				.withOrganizeTitle(ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.PROJECT_EMPTY_VIEW_ORGANIZE_TITLE)))
				.withCameraButton(createCameraEmptyView())
				.withManuallyButton(createManualEmptyView())
				.withEstimateButton(createEstimatorEmptyView())
				.withProductListButton(createProductListEmptyView())
				.withEmptyFolderButton(createEmptyFolderView())
				.build();

		this.setHeader(emptyViewModel);
	}

	private void showTutorialIfNeeded() {
		// The info button skips this check through showSubPresenter, but this path opens the
		// tutorial only while the seen flag is false.
		if (!isManageProjectsTutorialSeen()) {
			showSubPresenter();
		}
	}

	private void filterAllProjects() {
		applyFilter(FilterType.ALL);
	}

	private void toggleEditMode() {
		// STANDARD_MODE becomes EDIT_MODE; any other current mode, including EDIT_MODE, goes back
		// to STANDARD_MODE.
		ScreenMode newMode = getMode() == ScreenMode.STANDARD_MODE ? ScreenMode.EDIT_MODE : ScreenMode.STANDARD_MODE;
		updateEditButton(newMode);
		setMode(newMode);
		analyticsTracker.trackEvent(AnalyticsEvents.projectEditingToggled(newMode));
	}

	private void applyFilter(FilterType filter) {
		// Updates the visible label, then the filter presenter, then analytics.
		setFilterLabel(filter);
		listPresenter.setFilterType(filter);
		analyticsTracker.trackEvent(AnalyticsEvents.applyFilter(filter));
	}

	private void createFromProductList(boolean directlyFromProjectList) {
		final FolderView view = viewRef.get();

		if (view == null) {
			return;
		}

		analyticsTracker.trackEvent(AnalyticsEvents.createProductList(directlyFromProjectList));
		view.showPreview(NavigationLinks.folderOpenOnCreationLink(isManageProjectsTutorialSeen()));
	}

	/**
	 * Does nothing without a view. The created tutorial is kept in subPresenter so later routes
	 * and product selections reach it, and it is handed to the view through showError.
	 */
	private void showSubPresenter() {
		final FolderView view = this.viewRef.get();

		if (view == null) {
			return;
		}

		final ManageProjectsTutorialView subPresenter =
				(ManageProjectsTutorialView) componentFactory.create(ManageProjectsTutorialState.class);

		this.subPresenter = subPresenter;
		subPresenter.setListener(this);
		view.showError(subPresenter);
	}

	private void initManageTools() {
		this.manageToolsPresenter = componentFactory.createWithArgs(FolderActionsView.class, NavigationLinks.emptyLink());
		manageToolsPresenter.setListener(this);
		// onProductSelected reads this presenter back through getTapHandler to store the tapped
		// item.
		setTapHandler(manageToolsPresenter);
	}

	private void setFilterLabel(FilterType filterType) {
		// Writes the translated, upper-cased filter name into the label built by showFilterTitle.
		// A constant without a case leaves the text unchanged, and a null filter throws
		// NullPointerException at the switch.
		switch (filterType) {
			case ALL: {
				ComponentFactory.setTextValue(
						stringProvider.translate(LocalizationKey.PROJECTS_FILTERS_TYPE_ALL).toUpperCase(),
						getEmptyFolderButton());
				break;
			}
			case FOLDER: {
				ComponentFactory.setTextValue(
						stringProvider.translate(LocalizationKey.PROJECTS_FILTERS_TYPE_FOLDER).toUpperCase(),
						getEmptyFolderButton());
				break;
			}
			case ESTIMATORS: {
				ComponentFactory.setTextValue(
						stringProvider.translate(LocalizationKey.PROJECTS_FILTERS_TYPE_ESTIMATORS).toUpperCase(),
						getEmptyFolderButton());
				break;
			}
			case PRODUCT_LIST: {
				ComponentFactory.setTextValue(
						stringProvider.translate(LocalizationKey.PROJECTS_FILTERS_TYPE_PRODUCT_LIST).toUpperCase(),
						getEmptyFolderButton());
				break;
			}
		}
	}

	@Override
	public void setMode(ScreenMode mode) {
		// This override also redraws the list and the edit icon, so it needs listPresenter and the
		// toolbar; that is why setArguments calls setMode2 directly before they exist.
		setMode2(mode);
		listPresenter.showProjectList(mode);
		updateEditButton(mode);
	}

	@Override
	public void onRename(ProjectsAndFoldersBase item) {
		final FolderView view = this.viewRef.get();

		if (view == null) {
			return;
		}

		// Folders take priority over projects. If any folder is selected, only the first one is
		// opened by its id; otherwise the first project goes to rename; with neither, nothing
		// happens.
		if (!item.getFolders().isEmpty()) {
			view.showSelection(NavigationLinks.folderLink(item.getFolders().get(0).getFolder().getUniqueId()));
		} else if (!item.getProjects().isEmpty()) {
			view.showProject(NavigationLinks.renameProjectById(item.getProjects().get(0).getUniqueId()));
		}
	}

	@Override
	public void onAddToFolder(ProjectsAndFoldersBase item) {
		final FolderView view = this.viewRef.get();

		if (view == null) {
			return;
		}

		view.showList(NavigationLinks.projectsFolderLink(item, null));
	}

	@Override
	public void onDialogShown(Route params) {
		LifecycleListener view = viewRef.get();

		if (view == null) {
			return;
		}

		// onDelete also sends the delete confirmation dialog through this method.
		view.onHide(params);
	}

	@Override
	public void onDialogDismissed(Route params) {
		LifecycleListener view = viewRef.get();

		if (view == null) {
			return;
		}

		view.onResume2(params);
	}

	@Override
	public void onProjectOpened(Route params) {
		final FolderView view = viewRef.get();

		if (view == null) {
			return;
		}

		view.showMenu(params);
	}

	@Override
	public void setArguments(Route route) {
		// The order matters. The mode is recorded with setMode2 because setMode needs
		// listPresenter and the toolbar. initListPresenter must come before
		// observeProjectsAvailable, and refresh comes last, after every model has been set.
		ViewBinder.bind(this);
		this.navigator.setListener(this);

		setMode2(ScreenMode.STANDARD_MODE);
		initToolbar();
		initEmptyView();
		initAddProjectButton();
		initManageTools();
		showFilterTitle();
		initFilterButton();
		initFilteredEmptyView();
		initListPresenter();
		observeProjectsAvailable();
		refresh();
	}

	// Toggles the empty views and list controls depending on whether there are projects.
	@Override
	public void onRefresh() {
		// Example: an empty, unfiltered list gives isEmpty true and isFilteredEmpty false. Both
		// right toolbar buttons, the add button, the filter label and the filter button hide; the
		// header and its organize title show; the filtered-empty view stays hidden. The casts
		// expect the concrete types built in setArguments.
		boolean isEmpty = listPresenter.isEmpty();
		boolean isFilteredEmpty = listPresenter.isFiltered();
		FolderHeaderViewModel emptyView = (FolderHeaderViewModel) getHeader();
		ButtonControl addButton = (ButtonControl) getCameraButton();
		((ButtonControl) getToolbar().getRightButton()).setHidden(isEmpty);
		((ButtonControl) getToolbar().getSecondRightButton()).setHidden(isEmpty);
		emptyView.setHidden(!isEmpty);
		ComponentFactory.setTextHidden(emptyView.getOrganizeTitle(), !isEmpty);
		addButton.setHidden(isEmpty);
		ComponentFactory.setTextHidden(getEmptyFolderButton(), isEmpty);
		ComponentFactory.setButtonHidden(getProductListButton(), isEmpty);
		((ImageLabelActionItemImpl) getStatusItem()).setIsHidden(!isFilteredEmpty);
	}

	@Override
	public void onBack() {
		analyticsTracker.trackView(ScreenName.PROJECT_LIST);
		// Marks loading as finished, which lets a non-empty list trigger the tutorial check.
		loadingSubject.next(Boolean.TRUE);
	}

	@Override
	public synchronized void cancel() {
		// Runs the base cancel first, then detaches from both child presenters and the navigator
		// so none of them calls back afterwards. The child fields are set in setArguments, so this
		// must not run before it.
		super.cancel();

		listPresenter.setListener(null);
		manageToolsPresenter.setListener(null);
		this.navigator.setListener(null);
	}

	@Override
	public void onProjectChanged(Route route) {
		final FolderView view = this.viewRef.get();

		if (view == null) {
			return;
		}

		view.showHeader(route);
	}

	@Override
	public void onFolderChanged(EstimatorNavigationDataSource folder) {
		final FolderView view = viewRef.get();

		if (view == null) {
			return;
		}

		view.showMessage(folder);
	}

	@Override
	public void onDismiss() {
		// Blocks the tutorial filter until onBack pushes TRUE again.
		loadingSubject.next(Boolean.FALSE);
	}

	@Override
	public void onProjectLongPressed(Route route) {
		final FolderView view = this.viewRef.get();

		if (view == null) {
			return;
		}

		view.showCamera(route);
	}

	@Override
	public void validate(FolderView view) {
		// Passing null makes every view-dependent method return early again.
		this.viewRef = new LazyValue<>(view);
	}

	@Override
	public void setNavigator(Route navigation) {
		// The whole route is ignored when no view is bound.
		if (viewRef.get() == null) {
			return;
		}

		final String dialogId = navigation.getParam("dialogId");
		final String buttonId = navigation.getParam("itemPickerKey");

		// A picker key takes priority over dialogId for the first dispatch; the mode, delete,
		// filter and tutorial steps below then run for every route.
		if (buttonId != null) {
			// Keys are compared with name() of the same LocalizationKey constants the add-project
			// menu lists.
			if (buttonId.equals(LocalizationKey.ADD_NEW_PROJECT_MANUAL_PLAN.name())) {
				showManualPlanCreation();
			} else if (buttonId.equals(LocalizationKey.ADD_NEW_PROJECT_CAMERA_PLAN.name())) {
				createFromCamera();
			} else if (buttonId.equals(LocalizationKey.ADD_NEW_PROJECT_PRODUCT_LIST.name())) {
				createFromProductList(false);
			} else if (buttonId.equals(LocalizationKey.ADD_NEW_PROJECT_EMPTY_FOLDER.name())) {
				createEmptyFolder(false);
			} else if (buttonId.equals(LocalizationKey.ADD_NEW_PROJECT_ESTIMATE.name())) {
				openEstimator();
			}
		} else if (dialogId != null) {
			// An AR-unsupported error falls back to manual plan creation. The settings dialog must
			// carry the confirmation segment before its answer is checked.
			if ("AR_UNSUPPORTED_DIALOG_ID".equals(dialogId) && navigation.getPathSegments().contains("error")) {
				showManualPlanCreation();
			} else if("NAVIGATE_TO_SETTINGS_DIALOG_ID".equals(dialogId) && navigation.getPathSegments().contains("confirmation")){
				handleSettingsDialogResult(navigation);
			}
		}

		final ScreenMode projectListState = ParamReader.getProjectListStateUpdated(navigation);

		if (projectListState != null) {
			setMode(projectListState);
		}

		// Deletion needs all three: the delete dialog id, a confirmation path segment and a
		// positive answer.
		if ("DELETE_SELECTED_PROJECTS_DIALOG_ID".equals(navigation.getParam("dialogId"))
				&& navigation.getPathSegments().contains("confirmation")
				&& ParamReader.isPositiveAnswer(navigation)) {
			deleteSelectedProjects();
		}

		if("projectFiltersDialogId".equals(navigation.getParam("dialogId"))) {
			final String dialogResult = navigation.getParam("projectsFilter");

			// An empty result leaves the filter alone. A non-empty value must name a FilterType
			// constant, or valueOf throws IllegalArgumentException; for example, FOLDER applies
			// FilterType.FOLDER.
			if(UrlUtils.isNotEmpty(dialogResult)) {
				final FilterType filterType = FilterType.valueOf(dialogResult);
				applyFilter(filterType);
			}
		}

		if (subPresenter != null) {
			subPresenter.setNavigator(navigation);
		}
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onCameraPermissionsGranted() {
		final FolderView view = this.viewRef.get();

		if (view == null) {
			return;
		}

		// The flag is true while the empty-state header is visible, that is, when onRefresh last
		// found the list empty.
		analyticsTracker.trackEvent(AnalyticsEvents.arPlanOpened(!getHeader().isHidden()));
		view.showStatus(NavigationLinks.createWithArLink());
	}

	@Override
	public void onCameraPermissionsRequired() {
		FolderView view = this.viewRef.get();

		if (view == null) {
			return;
		}

		view.askForCameraPermission();
	}

	@Override
	public void onProductSelected(ProjectsAndFoldersBase item) {
		((FolderActionsView) getTapHandler()).setFolder(item);
		if (subPresenter != null && !item.hasContent()) {
			subPresenter.onCloseStepRequested();
		}
	}

	@Override
	public void onFilterSelected(String key, String value) {
		CommandListener view = viewRef.get();

		if (view == null) {
			return;
		}

		// The key and value reach the view as a command carrying ResultStatus.ERROR.
		view.onCommand(ResultStatus.ERROR, key, value);
	}

	@Override
	public void onDelete() {
		// The positive answer to this dialog comes back through setNavigator and triggers
		// deleteSelectedProjects.
		onDialogShown(NavigationLinks.projectDeleteDialogLink("DELETE_SELECTED_PROJECTS_DIALOG_ID"));
	}

	@Override
	public void onTutorialFinished() {
		// Cleared before the view check, so forwarding to the tutorial stops even when no view is
		// bound.
		this.subPresenter = null;

		FolderView view = this.viewRef.get();

		if (view == null) {
			return;
		}

		view.hideKeyboard();
	}
}
