/*
 * Drives the project list screen for one folder. setArguments reads the folder id and title from
 * the route, builds the toolbar, empty view, FilterView host, add button and folder actions view
 * through the inherited setters, and then calls start. The view is supplied through validate and
 * held in viewRef. User actions, dialog results and child-view callbacks become view navigation
 * calls and analytics events. The screen mode toggles between standard and edit, and a confirmed
 * delete dialog triggers a one-shot folder lookup whose data is passed to attachItems along with
 * the selected projects.
 */
package app.projects;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;

import app.button.ButtonControl;

import app.action.ButtonCallback;

import util.Lists;

import app.content.EventSink;
import app.content.ViewBinder;
import app.content.ViewCallbacks;

import app.estimate.EstimateAttributes;
import app.estimate.ProjectsAndFoldersBase;

import app.events3.PairConsumer;
import app.events3.StateData;
import app.events3.ValueConsumer;

import app.floorplan5.EstimatorNavigationDataSource;

import app.ui.icon.Icon;

import java.util.List;

import app.util.lazy.LazyValue;

import app.listeners.CommandListener;
import app.listeners.LifecycleListener;

import app.localization2.Localizer;

import app.navigation.NavigationLinks;
import app.navigation.ParamReader;

import app.operation.TaskError;

import app.projectlist.FilterView;
import app.projectlist.FolderActionsView;
import app.projectlist.FolderHeaderViewModel;
import app.projectlist.ProjectDeleteErrors;
import app.projectlist.ProjectListNavigator;
import app.projectlist.ScreenMode;

import app.faq.FaqRepository;

import net.soltezo.Route;

import app.platform.LocalizationKey;

import app.task.TaskFactory;

import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;

import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

/**
 * Shows a list of estimates/folders in the current folder.
 */
public class ProjectListPresenter extends BaseProjectList
        implements ArgumentsReceiver<Route>, ViewCallbacks,
        FilterView.FilterViewListener,
        FolderActionsView.FolderActionsListener,
        ProjectListNavigator.Listener {

    /**
     * Analytics tracker behind every trackEvent and trackView call in this class.
     */
    private final AnalyticsTracker navigator;
    /**
     * Localizer that translates the empty-view texts and is passed to ProjectDeleteErrors.
     */
    private final Localizer context;
    /**
     * Builds the FilterView and FolderActionsView children from folder links.
     */
    private final ViewModelFactory viewFactory;
    /**
     * Navigator whose listener is this presenter from setArguments until cancel; the camera-plan
     * option also closes its view.
     */
    private final ProjectListNavigator dialogs;
    /**
     * Task factory whose attachItems call receives the folder data and the selected projects.
     */
    private final TaskFactory projectUseCase;
    /**
     * Event sink on which both the folder lookup and the attachItems result are observed.
     */
    private final EventSink schedulers;
    /**
     * Repository queried for the current folder's data once a delete is confirmed.
     */
    private final FaqRepository dataQuery;

    /**
     * Starts out wrapping null, so the view-dependent handlers return early until validate
     * supplies the view.
     */
    private LazyValue<ProjectListView> viewRef = new LazyValue<>(null);

    /**
     * Read from the route in setArguments; every folder link built here uses it, so it has to be
     * set before the child views are created.
     */
    private String folderId;
    /**
     * Folder actions child view; the folder it holds is the selection that deleteProjects reads.
     */
    private FolderActionsView projectList;
    /**
     * FilterView child that shows the list for the current screen mode and also serves as the list
     * container.
     */
    private FilterView fragment;

    public ProjectListPresenter(AnalyticsTracker navigator, Localizer context, ViewModelFactory viewFactory, ProjectListNavigator dialogs, TaskFactory projectUseCase, EventSink schedulers, FaqRepository dataQuery) {
        this.navigator = navigator;
        this.context = context;
        this.viewFactory = viewFactory;
        this.dialogs = dialogs;
        this.projectUseCase = projectUseCase;
        this.schedulers = schedulers;
        this.dataQuery = dataQuery;
    }

    /**
     * Any mode other than STANDARD_MODE, null included, flips to STANDARD_MODE. For example,
     * STANDARD_MODE becomes EDIT_MODE, which is then applied and tracked.
     */
    private void toggleEditMode() {
        ScreenMode newState = (getState() == ScreenMode.STANDARD_MODE) ? ScreenMode.EDIT_MODE : ScreenMode.STANDARD_MODE;
        updateEditIcon(newState);
        applyState(newState);

        // Tracking (toggle edit mode in projects)
        navigator.trackEvent(AnalyticsEvents.projectEditingToggled(newState));
    }

    /**
     * Rebinds the toolbar's right button, the edit action made in configureToolbar, to the active
     * icon in edit mode and the plain icon otherwise, so the toolbar must already be set.
     */
    private void updateEditIcon(ScreenMode newState) {
        // Update edit icon
        Icon editIcon = (newState == ScreenMode.EDIT_MODE) ? Icon.ICN_EDIT_ACTIVE : Icon.ICN_EDIT;
        ComponentFactory.setButtonBinding(editIcon, getToolbar().getRightButton());
    }

    /**
     * Stores the mode, asks the list to show it and syncs the edit icon; it relies on setArguments
     * having created the fragment.
     */
    private void applyState(ScreenMode newState) {
        setState(newState);
        fragment.showProjectList(newState);
        updateEditIcon(newState);
    }

    /**
     * Opens device settings only on a positive answer in the route, and only while a view is
     * attached.
     */
    private void navigateToSettingsIfNeeded(Route parser) {
        ProjectListView view = viewRef.get();
        if (view == null) return;

        boolean yes = ParamReader.isPositiveAnswer(parser);

        if (yes) {
            view.navigateToDeviceSettings();
        }
    }

    /**
     * Creates the button to add a new project/folder.
     */
    private void addAddButton() {
        // The callback gets the presenter as its argument and reads the view at tap time, so a tap
        // before validate does nothing.
        ButtonCallback<ProjectListPresenter> callback = new ButtonCallback<ProjectListPresenter>(this) {
            @Override
            protected void onTap(ProjectListPresenter presenter) {
                ProjectListView view = presenter.viewRef.get();
                if (view == null) return;

                view.showProjectOptions(NavigationLinks.excludeCreateFolderItemLink(Boolean.TRUE));
            }
        };

        this.setAddProjectButton(ComponentFactory.createVisibilityButton(Icon.ICN_ADD, callback, false));
    }

    /**
     * The empty view starts hidden; onRefresh shows it when the list has no items.
     */
    private void configureEmptyView() {
        this.setEmptyView(
                FolderHeaderViewModel.builder()
                        .withHidden(Boolean.TRUE)
                        .withTitle(ComponentFactory.createHiddenText(context.translate(LocalizationKey.FOLDER_EMPTY_VIEW_TITLE)))
                        .withSubtitle(ComponentFactory.createHiddenText(context.translate(LocalizationKey.FOLDER_EMPTY_VIEW_SUBTITLE)))
                        .withOrganizeTitle(ComponentFactory.createVisibleText())
                        .withCameraButton(ComponentFactory.createDefaultButton())
                        .withProductListButton(ComponentFactory.createDefaultButton())
                        .withEstimateButton(ComponentFactory.createDefaultButton())
                        .withEmptyFolderButton(ComponentFactory.createDefaultButton())
                        .withManuallyButton(ComponentFactory.createDefaultButton())
                        .build()
        );
    }

    /**
     * Creates the project management tools for the current folder.
     */
    private void createProjectListView() {
        // Created with this folder's entry link, with this presenter registered as its listener
        // and then stored as the manage tools.
        projectList = viewFactory.createWithArgs(FolderActionsView.class, NavigationLinks.folderEntryLink(folderId));
        projectList.setListener(this);
        this.setManageProjectsTools(projectList);
    }

    /**
     * Creates the project list container for the current folder.
     */
    private void createFragmentHost() {
        // reset runs after the listener is set and before the host becomes the list container that
        // onRefresh reads.
        fragment = viewFactory.createWithArgs(FilterView.class, NavigationLinks.folderSelectionLink(folderId));
        fragment.setListener(this);
        fragment.reset();

        setProjectListContainer(fragment);
    }

    /**
     * Configures the header and toolbar.
     *
     * @param title The title to show.
     */
    private void configureToolbar(String title) {
        // The back button asks the view to show an empty link, and the right action button toggles
        // edit mode; updateEditIcon later swaps that button's icon.
        this.setToolbar(ComponentFactory.createHeader(
                ComponentFactory.createHiddenText(title),
                ComponentFactory.createBackButton(new ButtonCallback<ProjectListPresenter>(this) {
                    @Override
                    protected void onTap(ProjectListPresenter presenter) {
                        LifecycleListener view = presenter.viewRef.get();
                        if (view == null) return;

                        view.onShow(NavigationLinks.emptyLink());
                    }
                }),
                ComponentFactory.createActionButton(
                        Icon.ICN_EDIT,
                        new ButtonCallback<ProjectListPresenter>(this) {
                            @Override
                            protected void onTap(ProjectListPresenter presenter) {
                                presenter.toggleEditMode();
                            }
                        }
                )
        ));
    }

    /**
     * Subscribes to the data of the current folder.
     */
    private void observeProjects() {
        // The first emission is delivered on schedulers and passed to deleteProjects.
        dataQuery
                .getFolder(folderId)
                .observe()
                .first()
                .observeOn(schedulers)
                .subscribeWithParent(getProperties(), this, new PairConsumer<StateData<EstimateAttributes>, ProjectListPresenter>() {
                    @Override
                    public void accept(StateData<EstimateAttributes> event, ProjectListPresenter item) {
                        item.deleteProjects(event);
                    }
                });
    }

    /**
     * Deletes the selected projects.
     *
     * @param event The data used to delete the projects.
     */
    private void deleteProjects(StateData<EstimateAttributes> event) {
        // The selection comes from the folder actions view, where onProductSelected stores it; if
        // it or the folder data is null, the error is shown without calling attachItems.
        ProjectsAndFoldersBase folder = projectList.getFolder();
        EstimateAttributes data = event.getData();

        if (data != null && folder != null) {
            // The task receives getProperties as its group; on success the screen returns to
            // STANDARD_MODE, and on failure the delete error is shown.
            projectUseCase.attachItems(data, folder.getProjects(), getProperties())
                    .observeOn(schedulers)
                    .onSuccess(new ValueConsumer<EstimateAttributes>() {
                        @Override
                        public void accept(EstimateAttributes value) {
                            applyState(ScreenMode.STANDARD_MODE);
                        }
                    })
                    .onError(new ValueConsumer<TaskError>() {
                        @Override
                        public void accept(TaskError value) {
                            ProjectDeleteErrors.showDeleteError(viewRef.get(), context);
                        }
                    });
        } else {
            ProjectDeleteErrors.showDeleteError(viewRef.get(), context);
        }
    }

    @Override
    public void setArguments(Route route) {
        // Order matters: folderId must be read before the child views and links are built, the
        // toolbar must exist before applyState rebinds its icon, and start commits last.
        ViewBinder.bind(this);

        dialogs.setListener(this);

        folderId = ParamReader.getFolderId(route);

        // Set directly rather than through applyState, because the fragment does not exist yet at
        // this point.
        this.setState(ScreenMode.STANDARD_MODE);

        configureToolbar(ParamReader.getTitle(route));
        configureEmptyView();

        createFragmentHost();
        addAddButton();

        createProjectListView();

        start();
    }

    @Override
    public void onRename(ProjectsAndFoldersBase projects) {
        ProjectListView view = viewRef.get();
        if (view == null) return;

        // An empty selection is ignored. Only the first project is renamed.
        if (projects.getProjects().isEmpty()) return;

        Route link = NavigationLinks.renameProjectById(projects.getProjects().get(0).getUniqueId());
        view.showProjectDetails(link);
    }

    @Override
    public void onAddToFolder(ProjectsAndFoldersBase projects) {
        ProjectListView view = viewRef.get();
        if (view == null) return;

        // The link carries both the selected projects and the current folder id.
        view.showProjectSelection(NavigationLinks.projectsFolderLink(projects, folderId));
    }

    @Override
    public void onDialogShown(Route route) {
        // An opening dialog pauses the view through onHide, and onDialogDismissed resumes it
        // through onResume2.
        LifecycleListener view = viewRef.get();
        if (view == null) return;

        view.onHide(route);
    }

    @Override
    public void onDialogDismissed(Route route) {
        LifecycleListener view = viewRef.get();
        if (view == null) return;

        view.onResume2(route);
    }

    @Override
    public void onProjectOpened(Route route) {
    }

    @Override
    public void onRefresh() {
        // With zero items, the toolbar's edit button is hidden and the empty view is shown; with
        // any items, the reverse happens. The casts expect the right button to be a ButtonControl
        // and the empty view to be the FolderHeaderViewModel from configureEmptyView.
        List<?> items = getProjectListContainer().getItems();
        boolean noItems = Lists.isEmpty(items);

        FolderHeaderViewModel emptyView = (FolderHeaderViewModel) getEmptyView();

        ((ButtonControl) getToolbar().getRightButton()).setHidden(noItems);
        emptyView.setHidden(!noItems);
    }

    @Override
    public void validate(ProjectListView view) {
        viewRef = new LazyValue<>(view);
    }

    @Override
    public void onBack() {
        navigator.trackView(ScreenName.PROJECT_FOLDER_LIST);
    }

    @Override
    public synchronized void cancel() {
        // After the store is cancelled, the listeners on both children and on the navigator are
        // cleared so they stop calling into this presenter; this relies on setArguments having
        // created both children.
        super.cancel();

        fragment.setListener(null);
        projectList.setListener(null);
        dialogs.setListener(null);
    }

    @Override
    public void onFolderChanged(EstimatorNavigationDataSource estimatorNavigationDataSource) {
        ProjectListView view = viewRef.get();
        if (view == null) return;

        view.showNotice(estimatorNavigationDataSource);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onProjectLongPressed(Route eventRoute) {
        ProjectListView view = viewRef.get();
        if (view == null) return;

        view.showProjectMenu(eventRoute);
    }

    @Override
    public void setNavigator(Route route) {
        // Without a view, none of the route handling below runs, including the state update and
        // the delete confirmation.
        ProjectListView view = viewRef.get();
        if (view == null) return;

        // itemPickerKey is matched against LocalizationKey enum names. For example,
        // ADD_NEW_PROJECT_ESTIMATE tracks createEstimate and opens the estimator list for this
        // folder, while the camera-plan key only closes the navigator's view.
        String item = route.getParam("itemPickerKey");
        String dialog = route.getParam("dialogId");

        // An item key takes priority: dialog ids are examined only when no itemPickerKey is
        // present.
        if (item != null) {
            if (item.equals(LocalizationKey.ADD_NEW_PROJECT_MANUAL_PLAN.name())) {
                navigator.trackEvent(AnalyticsEvents.manualPlanOpened(false));

                view.showDialog(NavigationLinks.productRequest(folderId));
            } else if (item.equals(LocalizationKey.ADD_NEW_PROJECT_CAMERA_PLAN.name())) {
                dialogs.closeView();
            } else if (item.equals(LocalizationKey.ADD_NEW_PROJECT_PRODUCT_LIST.name())) {
                navigator.trackEvent(AnalyticsEvents.createProductList(false));

                view.showProductList(NavigationLinks.planProductListLink(folderId));
            } else if (item.equals(LocalizationKey.ADD_NEW_PROJECT_ESTIMATE.name())) {
                navigator.trackEvent(AnalyticsEvents.createEstimate());

                view.showEstimatorList(NavigationLinks.roomRequest(folderId));
            }
        } else if (dialog != null) {
            // Each dialog case also needs a path segment: error for the unsupported-AR dialog,
            // which falls back to the manual plan, and confirmation for the settings dialog.
            if ("AR_UNSUPPORTED_DIALOG_ID".equals(dialog) && route.getPathSegments().contains("error")) {
                navigator.trackEvent(AnalyticsEvents.manualPlanOpened(false));

                view.showDialog(NavigationLinks.productRequest(folderId));
            } else if ("NAVIGATE_TO_SETTINGS_DIALOG_ID".equals(dialog) && route.getPathSegments().contains("confirmation")) {
                navigateToSettingsIfNeeded(route);
            }
        }

        // Update the state if the navigation parameter is present.
        ScreenMode params = ParamReader.getProjectListStateUpdated(route);

        if (params != null) {
            applyState(params); // The state of the screen changed.
        }

        // Checked apart from the branches above, so a confirmed delete starts observeProjects even
        // if an earlier branch ran; the id matches the dialog that onDelete opens.
        if ("DELETE_SELECTED_PROJECTS_DIALOG_ID".equals(route.getParam("dialogId")) && route.getPathSegments().contains("confirmation")) {
            if (ParamReader.isPositiveAnswer(route)) {
                observeProjects();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false.
        return false;
    }

    @Override
    public void onCameraPermissionsGranted() {
        // Tracks the AR plan with a flag that is true while the empty view is showing, then opens
        // the camera plan for this folder.
        ProjectListView view = viewRef.get();
        if (view == null) return;

        // Tracking (create plan with ar)
        navigator.trackEvent(AnalyticsEvents.arPlanOpened(!getEmptyView().isHidden()));

        view.showCameraPlan(NavigationLinks.createWithArFolderLink(folderId));
    }

    @Override
    public void onCameraPermissionsRequired() {
        ProjectListView view = viewRef.get();
        if (view == null) return;

        view.askForCameraPermission();
    }

    @Override
    public void onProjectChanged(Route route) {
        ProjectListView view = viewRef.get();
        if (view == null) return;

        view.showProjectActions(route);
    }

    @Override
    public void onFilterSelected(String name, String value) {
        CommandListener handler = viewRef.get();
        if (handler == null) return;

        // Forwards the filter name and value to the view as a command with ResultStatus.ERROR.
        handler.onCommand(ResultStatus.ERROR, name, value);
    }

    /**
     * The cast expects the manage tools set in createProjectListView; the folder stored there is
     * what deleteProjects reads later.
     */
    @Override
    public void onProductSelected(ProjectsAndFoldersBase projects) {
        // Notify child component to set the new values
        ((FolderActionsView) getManageProjectsTools()).setFolder(projects);
    }

    @Override
    public void onDelete() {
        LifecycleListener view = viewRef.get();
        if (view == null) return;

        // setNavigator checks this same dialog id and starts observeProjects once the user
        // confirms.
        view.onHide(NavigationLinks.projectDeleteDialogLink("DELETE_SELECTED_PROJECTS_DIALOG_ID"));
    }
}
