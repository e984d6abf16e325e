/*
 * Drives a dialog that creates either a product-list project or a generic-estimator project.
 * setArguments reads the route and builds the title, the name input and the confirm and cancel
 * buttons; validate hands over the view. Confirming builds an Estimate through the ticket factory,
 * using the typed name or a translated default, and passes it to markCompleted. It then optionally
 * calls findByCode with the route's folder, and finally either navigates through the view or sends
 * an empty link. Async results are observed on the event sink, and every failure shows the same
 * generic error.
 */
package app.project4;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.content.EventSink;
import app.content.ViewCallbacks;
import app.di3.AppConfig;
import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.events3.ValueConsumer;
import app.input.ImeAction;
import app.listeners.CommandListener;
import app.listeners.ResultListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.survey2.EstimatorType;
import app.task.TaskFactory;
import app.ticket.TicketFactory;
import app.ui3.ResultStatus;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;

import util.UrlUtils;

import net.soltezo.Route;

import viewmodel2.ArgumentsReceiver;

public class ProjectPresenter extends BaseObservableModel implements ArgumentsReceiver<Route>, ViewCallbacks {
    /**
     * Empty until validate supplies the view. Every method that reaches the view returns quietly
     * when it is absent, so results arriving before validate are dropped.
     */
    private LazyValue<ProjectFolderListView> viewRef = new LazyValue<>();
    private final Localizer translator;
    private final TaskFactory projectService;
    private final TicketFactory projectFactory;
    private final EventSink eventBus;
    private final AppConfig appConfig;
    private String folderName;
    /**
     * Starts as EMPTY, which every type switch rejects with IllegalStateException. setArguments
     * replaces it, defaulting to PRODUCT_LIST when the route names no type.
     */
    private Estimate.EstimateType projectType = Estimate.EstimateType.EMPTY;
    private EstimatorType estimator;
    /**
     * When true, a successful creation navigates into the new project; when false, only the empty
     * link is sent as the result.
     */
    private Boolean creating = false;

    public ProjectPresenter(
            final Localizer translator,
            final TaskFactory projectService,
            final TicketFactory projectFactory,
            final EventSink eventBus,
            final AppConfig appConfig
    ) {
        this.translator = translator;
        this.projectService = projectService;
        this.projectFactory = projectFactory;
        this.eventBus = eventBus;
        this.appConfig = appConfig;
    }

    /**
     * Picks the ticket-factory call by project type. GENERIC_ESTIMATOR also needs an estimator
     * from the route, and EMPTY or any other type is rejected.
     */
    private Estimate createProject(final String title) {
        switch (projectType) {
            case PRODUCT_LIST:
                return projectFactory.createTicketAtLocation(title);
            case GENERIC_ESTIMATOR:
                // Read into a local once, so the null check and the call see the same value; the
                // other type switches follow the same pattern.
                final EstimatorType estimator = this.estimator;
                if (estimator == null) {
                    throw new IllegalStateException("Estimator not supplied for project type GENERIC_ESTIMATOR");
                }
                return projectFactory.createInProgressTicket(title, estimator);
            case EMPTY:
            default:
                throw new IllegalStateException("Unsupported project type " + projectType);
        }
    }

    /**
     * The view also acts as a ResultListener here and receives the empty link as the result.
     */
    private void closeScreen() {
        final ResultListener listener = viewRef.get();
        if (listener == null) {
            return;
        }
        listener.onResult(NavigationLinks.emptyLink());
    }

    /**
     * Second step, used only when the route named a folder. findByCode gets the saved estimate and
     * the folder name; success continues to showProjectResult with the response ignored, and
     * failure goes to the shared error handler.
     */
    private void createWithLocalName(final Estimate estimate, final String title) {
        projectService.findByCode(estimate, title, getBindings())
                .observeOn(eventBus)
                .onSuccess(_folderCreated -> handleCreated(estimate, _folderCreated))
                .onError(this.createErrorHandler());
    }

    /**
     * For GENERIC_ESTIMATOR, the estimator's translated title is substituted into the
     * DEFAULT_ESTIMATOR_PROJECT_NAME text; a product list uses its fixed default text.
     */
    private String getDefaultProjectName() {
        switch (projectType) {
            case PRODUCT_LIST:
                return translator.translate(LocalizationKey.DEFAULT_PRODUCT_LIST_NAME);
            case GENERIC_ESTIMATOR:
                final EstimatorType estimator = this.estimator;
                if (estimator == null) {
                    throw new IllegalStateException("Estimator not supplied for project type GENERIC_ESTIMATOR");
                }
                return translator.translate(LocalizationKey.DEFAULT_ESTIMATOR_PROJECT_NAME, translator.translate(estimator.getTitle()));
            case EMPTY:
            default:
                throw new IllegalStateException("Unsupported project type " + projectType);
        }
    }

    @Override
    public void onBack() {
    }

    @Override
    public void setNavigator(final Route route) {
    }

    @Override
    public void setArguments(final Route route) {
        // These fields must be set before the helpers below, since each helper switches on
        // projectType or reads estimator. Example: a route with no type and no estimator gives
        // PRODUCT_LIST and the product-list title, placeholder and default name.
        projectType = ParamReader.getProjectTypeOrDefault(route, Estimate.EstimateType.PRODUCT_LIST);
        folderName = ParamReader.getFolderId(route);
        estimator = ParamReader.getEstimator(route);
        creating = ParamReader.getOpenOnCreation(route);

        final String button1Text = translator.translate(LocalizationKey.PROJECT_FOLDER_CREATION_CONFIRMATION_BUTTON);
        final String button2Text = translator.translate(LocalizationKey.CANCEL);

        final String defaultName = getDefaultProjectName();
        // One confirm action serves both the name field's Done key and the confirm button, so both
        // paths create the project the same way.
        final TapAction confirm = createConfirmAction();
        setTitle(ComponentFactory.createHiddenText(getCreationTitle()));
        setName(ComponentFactory.createLabeledInputItem(getCreationPlaceholder(), "", defaultName, ImeAction.DONE, confirm));

        setConfirmButton(ComponentFactory.createLabelButton(button1Text, confirm));
        setDeleteButton(ComponentFactory.createLabelButton(button2Text, createCancelAction()));
    }

    @Override
    public void onDismiss() {
    }

    private String getCreationTitle() {
        switch (projectType) {
            case PRODUCT_LIST:
                return translator.translate(LocalizationKey.PRODUCT_LIST_CREATION_TITLE);
            case GENERIC_ESTIMATOR:
                final EstimatorType estimator = this.estimator;
                if (estimator == null) {
                    throw new IllegalStateException("Estimator not supplied for project type GENERIC_ESTIMATOR");
                }
                return translator.translate(LocalizationKey.ESTIMATOR_PROJECT_CREATION_TITLE,
                        translator.translate(estimator.getTitle()));
            case EMPTY:
            default:
                throw new IllegalStateException("Unsupported project type " + projectType);
        }
    }

    /**
     * Unlike the other type switches, GENERIC_ESTIMATOR here needs no estimator.
     */
    private String getCreationPlaceholder() {
        switch (projectType) {
            case PRODUCT_LIST:
                return translator.translate(LocalizationKey.PRODUCT_LIST_CREATION_PLACEHOLDER);
            case GENERIC_ESTIMATOR:
                return translator.translate(LocalizationKey.ESTIMATOR_PROJECT_CREATION_PLACEHOLDER);
            case EMPTY:
            default:
                throw new IllegalStateException("Unsupported project type " + projectType);
        }
    }

    /**
     * The error itself is not shown: every failure produces the same generic title and the
     * product-list creation message.
     */
    private void showError(final TaskError error) {
        final ResultListener listener = viewRef.get();
        if (listener == null) {
            return;
        }
        listener.onCommand(ResultStatus.ERROR,
                translator.translate(LocalizationKey.ERROR_GENERIC_TITLE),
                translator.translate(LocalizationKey.PRODUCT_LIST_CREATION_ERROR));
    }

    private void handleCreated(Estimate project, final EstimateAttributes response) {
        showProjectResult(project);
    }

    /**
     * When UrlUtils.isBlank reports the route's folder name blank, the result is shown at once;
     * otherwise the project first goes to findByCode with that folder.
     */
    private void handleSaveResult(Estimate project) {
        String folderToFetch = folderName;
        if (UrlUtils.isBlank(folderToFetch)) {
            showProjectResult(project);
        } else {
            createWithLocalName(project, folderToFetch);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Replaces any earlier view; results that arrive before this call find no view and are
     * dropped.
     */
    @Override
    public void validate(final ProjectFolderListView instance) {
        viewRef = new LazyValue<>(instance);
    }

    private TapAction createCancelAction() {
        return new ButtonCallback<ProjectPresenter>(this) {

            @Override
            protected void onTap(ProjectPresenter state) {
                state.closeScreen();
            }
        };
    }

    /**
     * Uses the typed text unless UrlUtils.isBlank reports it blank, in which case the translated
     * default is used; for example, an emptied field on a product list gives the
     * DEFAULT_PRODUCT_LIST_NAME text. Needs the name item that setArguments creates. The default
     * is computed even when it is not used, so a GENERIC_ESTIMATOR route without an estimator
     * throws here.
     */
    private void createProjectFromInput() {
        final String title = this.getName().getTextField().getText();
        final String defaultProjectName = getDefaultProjectName();
        final Estimate project = createProject(
                UrlUtils.isBlank(title) ? defaultProjectName: title);
        // Passes this model's cancellable group with the request; the result is handled on the
        // event sink, and success continues to handleSaveResult.
        projectService.markCompleted(project, getBindings())
                .observeOn(eventBus)
                .onSuccess(this::handleSaveResult)
                .onError(this.createErrorHandler());
    }

    /**
     * Both async steps share this handler, which routes every failure to showError.
     */
    private ValueConsumer<TaskError> createErrorHandler() {
        return _error -> showError(_error);
    }

    private TapAction createConfirmAction() {
        return new ButtonCallback<ProjectPresenter>(this) {

            @Override
            protected void onTap(ProjectPresenter state) {
                state.createProjectFromInput();
            }
        };
    }

    /**
     * When creating is true, navigates by type: a product list opens its project-details link, and
     * an estimator project gets the estimator navigation through showCandidates. Otherwise the
     * empty link is sent as the result.
     */
    private void showProjectResult(final Estimate estimate) {
        final ProjectFolderListView listener = viewRef.get();
        if (listener == null) {
            return;
        }
        if (creating) {
            switch (projectType) {
                case PRODUCT_LIST:
                    listener.showProjectDetails(NavigationLinks.projectProductListLinkFor(estimate));
                    break;
                case GENERIC_ESTIMATOR:
                    final EstimatorType estimator = this.estimator;
                    if (estimator == null) {
                        throw new IllegalStateException("Estimator not supplied for project type GENERIC_ESTIMATOR");
                    }
                    listener.showCandidates(NavigationLinks.estimatorNavigationWith(estimate, estimator));
                    break;
                case EMPTY:
                default:
                    throw new IllegalStateException("Unsupported project type " + projectType);
            }
        } else {
            listener.onResult(NavigationLinks.emptyLink());
        }
    }
}
