/*
 * Drives the product list screen of one project. setArguments reads the projectId route parameter
 * and, when it is present, builds the toolbar and attaches the child presenters. onBack subscribes
 * to that project in FaqRepository, and setProject passes each non-null project to every child and
 * to the empty-state dialog. Child callbacks arrive through the listener interfaces and become
 * navigation calls on the view held in viewRef, which validate sets. Subscriptions live in
 * pendingCommands, which onDismiss cancels and replaces; changed notes are saved through
 * TaskFactory.markCompleted.
 */
package app.product.detail;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import clientinfo.ClientInfoView;
import app.content.EventSink;
import app.content.ParentedResultObservable;
import app.content.ToolbarViewModel;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.estimate.Estimate;
import app.events3.StateData;
import app.events3.ValueConsumer;
import app.faq.FaqRepository;
import filter.ActivePredicate;
import app.listeners.CommandListener;
import app.listeners.LifecycleListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.notes.EditableNotesField;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.product3.AbstractAddedProduct;
import app.projectdetails.ProjectDetailsPresenterView;
import app.share.ShareController;
import app.task.TaskFactory;
import app.action.ButtonCallback;
import app.action.NoOpTapAction;
import app.action.TapAction;
import app.button.ButtonControl;
import app.button.ButtonModel;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;
import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;
import net.soltezo.Route;
import util.UrlUtils;

import java.util.List;

public class ProjectProductListPresenter extends ProductScreenBase
        implements ViewCallbacks, ArgumentsReceiver<Route>, ClientInfoView.Listener,
        RecommendedProductsSection.RecommendedProductsSectionListener,
        ShareController.Listener {
    /**
     * Tags the delete dialog opened by showDeleteProjectDialog, so setNavigator can tell its
     * confirmation from other dialog results.
     */
    private static final String DELETE_CURRENT_PROJECT_DIALOG_ID = "DELETE_CURRENT_PROJECT_DIALOG_ID";

    private final AnalyticsTracker analytics;
    private final ViewModelFactory viewFactory;
    private String projectId;
    private Estimate project;
    /**
     * Owns the project subscriptions made by both observers. onDismiss cancels it and swaps in a
     * fresh group, so a later onBack subscribes into a live group.
     */
    private com.dralanor.scratch.core.event.CancellableGroup pendingCommands = new com.dralanor.scratch.core.event.CancellableGroup();
    private final FaqRepository projectRepository;
    private final Localizer resources;
    private final TaskFactory projectService;
    private final EventSink scheduler;
    private ClientInfoView clientInfoPresenter;
    private RecommendedProductsSection recommendedProductsSection;
    private EditableNotesField emptyViewPresenter;
    private ProductSummaryView costSummaryPresenter;
    /**
     * Starts empty and is replaced by validate, and each view call returns early while it holds
     * null. The stored ProductDialogListener is also used as a LifecycleListener, a
     * CommandListener and a ProjectDetailsPresenterView.
     */
    private LazyValue<ProductDialogListener> viewRef = new LazyValue<>(null);
    private ShareController shareProjectPresenter;

    public ProjectProductListPresenter(final AnalyticsTracker analytics,
            final FaqRepository projectRepository, final Localizer resources,
            final EventSink scheduler,
            final ViewModelFactory viewFactory,
            final TaskFactory projectService) {
        this.analytics = analytics;
        this.projectRepository = projectRepository;
        this.resources = resources;
        this.scheduler = scheduler;
        this.viewFactory = viewFactory;
        this.projectService = projectService;
    }

    /**
     * Called only by the delete-confirmation observer. It asks TaskFactory to refresh the
     * estimate, then, on the scheduler, either re-shows the view with an empty link or reports the
     * failure with the delete-error text. Does nothing when there is no view or no estimate.
     */
    private void loadProject(final Estimate estimate) {
        final ProductDialogListener view = viewRef.get();

        if (view == null || estimate == null) {
            return;
        }

        // The refreshed estimate given to onSuccess is ignored; refreshView only re-shows the
        // view.
        projectService.refreshDetails(estimate, getEvents())
                .observeOn(scheduler)
                .onSuccess(new ValueConsumer<Estimate>() {
                    @Override
                    public void accept(final Estimate estimate) {
                        refreshView();
                    }
                })
                .onError(new ValueConsumer<TaskError>() {
                    @Override
                    public void accept(final TaskError error) {
                        view.onCommand(ResultStatus.ERROR, resources.translate(LocalizationKey.ERROR_GENERIC_TITLE),
                                resources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_DELETE_ERROR_DESCRIPTION));
                    }
                });
    }

    /**
     * The dialog is hidden once the project holds any quantity: a getQuantityCount of 0 keeps it
     * visible, while 2 hides it.
     */
    private void updateProductListVisibility(final Estimate project) {
        final boolean hasAddedProducts = project.getQuantityCount() > 0;
        ((ProductDialog) getDialog()).setHidden(hasAddedProducts);
    }

    /**
     * Built after a confirmed delete dialog. Its subscription is registered in pendingCommands, so
     * onDismiss can still end it before any data arrives.
     */
    private ParentedResultObservable<Estimate, ProjectProductListPresenter> createProjectDeletedObserver() {
        return new ParentedResultObservable<Estimate, ProjectProductListPresenter>(pendingCommands,
                this) {
            @Override
            protected void handleValidWithParent(StateData<Estimate> stateData,
                    ProjectProductListPresenter presenter) {
                if (stateData.getData() != null) {
                    // Only the first available state is handled
                    getSubscription2().cancel();
                    presenter.loadProject(stateData.getData());
                }
            }
        };
    }

    /**
     * Unlike the delete observer, this one stays subscribed, so each later non-null project state
     * runs setProject again.
     */
    private ParentedResultObservable<Estimate, ProjectProductListPresenter> createProjectSetObserver() {
        return new ParentedResultObservable<Estimate, ProjectProductListPresenter>(pendingCommands,
                this) {
            @Override
            protected void handleValidWithParent(StateData<Estimate> stateData,
                    ProjectProductListPresenter presenter) {
                if (stateData.getData() != null) {
                    presenter.setProject(stateData.getData());
                }
            }
        };
    }

    /**
     * True when the notes field reports a change; onShareClicked and onDismiss use it to decide
     * whether to save the note.
     */
    private boolean hasProducts() {
        return emptyViewPresenter.isChanged();
    }

    /**
     * Wired to the empty-state dialog's add button. A tap goes through onProductRemoveRequested,
     * which navigates to the link for this estimate's unique id.
     */
    private TapAction createRefreshAction(final Estimate project) {
        return new ButtonCallback<ProjectProductListPresenter>(this) {
            @Override
            protected void onTap(final ProjectProductListPresenter presenter) {
                presenter.onProductRemoveRequested(project);
            }
        };
    }

    /**
     * Same effect as the back-button action from createViewRefreshAction: it re-shows the view
     * with an empty link.
     */
    private void refreshView() {
        final LifecycleListener listener = viewRef.get();
        if (listener == null) {
            return;
        }
        listener.onShow(NavigationLinks.emptyLink());
    }

    /**
     * Registers this presenter as the section's listener before the section is placed in the
     * summary slot, so taps in its rows reach the callbacks below.
     */
    private void initRecommendedProductsSection() {
        recommendedProductsSection = viewFactory.create(RecommendedProductsSection.class);
        recommendedProductsSection.setListener(this);
        setSummary(recommendedProductsSection);
    }

    private void showProductUpdateError(final TaskError taskError) {
        final CommandListener view = viewRef.get();
        if (view == null) {
            return;
        }
        view.onCommand(ResultStatus.ERROR, resources.translate(LocalizationKey.ERROR_GENERIC_TITLE),
                resources.translate(LocalizationKey.ERROR_PRODUCT_UPDATE));
    }

    private TapAction createViewRefreshAction() {
        return new ButtonCallback<ProjectProductListPresenter>(this) {
            @Override
            protected void onTap(final ProjectProductListPresenter presenter) {
                final LifecycleListener listener = viewRef.get();
                if (listener == null) {
                    return;
                }
                listener.onShow(NavigationLinks.emptyLink());
            }
        };
    }

    /**
     * The repository stream is filtered by ActivePredicate and moved onto the scheduler before the
     * observer sees it, so observer code runs on the scheduler.
     */
    private void subscribeToProject(final String projectId,
            final ParentedResultObservable<Estimate, ProjectProductListPresenter> observable) {
        projectRepository
                .getProject(projectId)
                .observe()
                .filter(new ActivePredicate())
                .observeOn(scheduler)
                .subscribe(observable);
    }

    /**
     * Null states are skipped, and analytics fire only for the first project, while this.project
     * is still null. setArguments must have run first, because this method casts and uses the
     * toolbar, the dialog and the children it sets up.
     */
    private void setProject(final Estimate project) {
        if (project == null) {
            return;
        }

        if (this.project == null) {
            analytics.trackEvent(AnalyticsEvents.openProjectProductList(project));
        }

        this.project = project;

        ((ToolbarViewModel) getToolbar())
                .setTitle(ComponentFactory.createHiddenText(project.getCode()));

        // Fills in the default button built in setupEmptyView with an action, translated text and
        // visibility, and does so again on every bind.
        final ButtonControl addButton = (ButtonControl) getDialog().getAddButton();

        addButton
                .setAction(createRefreshAction(project));
        addButton
                .setText(resources.translate(LocalizationKey.ADD_TO_PROJECT_ADD_PRODUCTS_BUTTON));
        addButton
                .setHidden(false);

        clientInfoPresenter.update(project);
        recommendedProductsSection.bindProject(project);
        emptyViewPresenter.setText(project);
        costSummaryPresenter.bind(project);
        shareProjectPresenter.setProject(project);
        // Swaps the no-op action set by addDeleteButton for one that opens the delete dialog, so
        // the trash button does nothing until a project is bound.
        bindDeleteButton();
        updateProductListVisibility(project);
    }

    /**
     * The user's answer comes back through setNavigator, matched by
     * DELETE_CURRENT_PROJECT_DIALOG_ID.
     */
    private void showDeleteProjectDialog() {
        final LifecycleListener view = viewRef.get();
        if (view == null) {
            return;
        }
        view.onHide(NavigationLinks.projectDeleteDialogLink(DELETE_CURRENT_PROJECT_DIALOG_ID));
    }

    private void attachClientInformation() {
        clientInfoPresenter = viewFactory.create(ClientInfoView.class);
        clientInfoPresenter.setListener(this);
        setSubtitle(clientInfoPresenter);
    }

    private void attachCostSummary() {
        costSummaryPresenter = viewFactory.create(ProductSummaryView.class);
        setBinder(costSummaryPresenter);
    }

    /**
     * Saves the notes first when they changed, then opens the share dialog; the save's result is
     * not observed here.
     */
    private void onShareClicked() {
        if (hasProducts()) {
            // project is whatever setProject last stored; withNote attaches the notes field's
            // current value.
            projectService.markCompleted(project.withNote(emptyViewPresenter.value()),
                    getEvents());
        }
        final LifecycleListener listener = viewRef.get();
        if (listener == null) {
            return;
        }
        listener.onPause2(NavigationLinks.shareProjectDetailsDialogLink());
    }

    /**
     * Built visible, with translated title and message and a default add button. setProject later
     * fills that button in, and updateProductListVisibility hides the dialog once products exist.
     */
    private void setupEmptyView() {
        final ProductDialog emptyView = ProductDialog.builder()
                .hidden(false)
                .title(ComponentFactory.createHiddenText(
                        resources.translate(LocalizationKey.PRODUCT_LIST_EMPTY_TITLE)))
                .message(ComponentFactory.createHiddenText(
                        resources.translate(LocalizationKey.PRODUCT_LIST_EMPTY_MESSAGE)))
                .addButton(ComponentFactory.createDefaultButton())
                .build();
        setDialog(emptyView);
    }

    private void attachEmptyView() {
        emptyViewPresenter = viewFactory.create(EditableNotesField.class);
        setNotes(emptyViewPresenter);
    }

    private ButtonModel createShareAction() {
        return ComponentFactory.createButtonWithAction(Icon.ICN_SHARE, new ButtonCallback<ProjectProductListPresenter>(this) {
            @Override
            protected void onTap(final ProjectProductListPresenter presenter) {
                presenter.onShareClicked();
            }
        });
    }

    /**
     * Targets getAddButton, the screen-level button set by addDeleteButton, not the dialog's own
     * add button.
     */
    private void bindDeleteButton() {
        ((ButtonControl) getAddButton())
                .setAction(new ButtonCallback<ProjectProductListPresenter>(this) {
                    @Override
                    protected void onTap(final ProjectProductListPresenter presenter) {
                        presenter.showDeleteProjectDialog();
                    }
                });
    }

    private void attachShareProject() {
        shareProjectPresenter = viewFactory.create(ShareController.class);
        shareProjectPresenter.setListener(this);
        setFooter(shareProjectPresenter);
    }

    /**
     * Placeholder action until bindDeleteButton runs in setProject.
     */
    private void addDeleteButton() {
        setAddButton(ComponentFactory
                .createPlainButton(Icon.ICN_TRASH, resources.translate(LocalizationKey.DELETE),
                        new NoOpTapAction()));
    }

    /**
     * The back button re-shows the view through createViewRefreshAction, and the trailing share
     * icon calls onShareClicked.
     */
    private void setToolbarTitle(final String title) {
        setToolbar(
                ComponentFactory.createHeader(ComponentFactory.createHiddenText(title),
                                ComponentFactory.createBackButton(createViewRefreshAction())
                        , createShareAction()));
    }

    @Override
    public void onProjectSaved(String projectId) {
        final ProjectDetailsPresenterView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.showProjectSaved(projectId);
    }

    /**
     * ViewBinder.bind runs before the id check, so binding happens even for an empty projectId.
     * With no id, the early return leaves every child presenter field unset.
     */
    @Override
    public void setArguments(final Route args) {
        ViewBinder.bind(this);
        projectId = args.getParam("projectId");

        if (UrlUtils.isEmpty(projectId)) {
            return;
        }

        // All of these must run before setProject, which casts and calls into each of them; a null
        // title from ParamReader becomes an empty string.
        setToolbarTitle(UrlUtils.nullToEmpty(ParamReader.getTitle(args)));
        attachClientInformation();
        addDeleteButton();
        initRecommendedProductsSection();
        attachCostSummary();
        attachEmptyView();
        setupEmptyView();
        attachShareProject();
    }

    /**
     * Starts a new subscription on every call and adds each one to pendingCommands, so repeated
     * calls without an onDismiss in between stack observers.
     */
    @Override
    public void onBack() {
        analytics.trackView(ScreenName.PRODUCT_LIST_PROJECT);
        subscribeToProject(projectId, createProjectSetObserver());
    }

    /**
     * Clears the listener links so the child presenters no longer call back into this one.
     */
    @Override
    public synchronized void cancel() {
        super.cancel();
        clientInfoPresenter.setListener(null);
        recommendedProductsSection.setListener(null);
    }

    /**
     * Stores the view that every navigation and error call goes to.
     */
    @Override
    public void validate(final ProductDialogListener view) {
        viewRef = new LazyValue<>(view);
    }

    /**
     * Also reached from the empty-state add button; maps the estimate's unique id to a navigation
     * link.
     */
    @Override
    public void onProductRemoveRequested(final Estimate estimate) {
        final ProductDialogListener view = viewRef.get();
        if (view == null) {
            return;
        }
        view.onAction(
                NavigationLinks.projectIdLink(estimate.getUniqueId()));
    }

    @Override
    public void onShareRequested(final String projectName, final String text,
            List<String> optionIds) {
        final ProjectDetailsPresenterView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.showShareOptions(projectName, text, optionIds);
    }

    /**
     * Saves changed notes, then cancels every subscription in pendingCommands and starts a fresh
     * group.
     */
    @Override
    public void onDismiss() {
        if (hasProducts()) {
            projectService.markCompleted(project.withNote(emptyViewPresenter.value()), getEvents());
        }
        pendingCommands.cancel();
        pendingCommands = new com.dralanor.scratch.core.event.CancellableGroup();
    }

    @Override
    public void showDialog(Route args) {
        final ProductDialogListener listener = viewRef.get();
        if (listener == null) {
            return;
        }
        listener.onDismiss(args);
    }

    /**
     * A delete counts as confirmed only when the route path has a confirmation segment, the answer
     * is positive and dialogId matches this screen's id; the project is then fetched once and
     * reloaded. Every result, matched or not, is also passed to the share presenter.
     */
    @Override
    public void setNavigator(Route args) {
        String dialogId = args.getParam("dialogId");
        if (args.getPathSegments().contains("confirmation") && ParamReader.isPositiveAnswer(args)
                && DELETE_CURRENT_PROJECT_DIALOG_ID.equals(dialogId)) {
            subscribeToProject(projectId, createProjectDeletedObserver());
        }
        shareProjectPresenter.onResult(args);
    }

    /**
     * Never consumes the back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onProductChanged(AbstractAddedProduct product, Estimate estimate) {
        final ProjectDetailsPresenterView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.showProductDialog(NavigationLinks.variantLink(product, estimate));
    }

    /**
     * Records analytics before navigating to the edit link for the current projectId.
     */
    @Override
    public void onEditRequested() {
        final ProjectDetailsPresenterView view = viewRef.get();
        if (view == null) {
            return;
        }
        analytics.trackEvent(AnalyticsEvents.openClientInformation());
        view.showEstimatorDialog(
                NavigationLinks.projectEditLink(projectId));
    }

    /**
     * Called by the section with an estimate that is already changed; only failures are handled,
     * and they are shown as a product-update error.
     */
    @Override
    public void showProductList(Estimate estimate) {
        projectService.markCompleted(estimate, getEvents())
                .observeOn(scheduler)
                .onError(this::showProductUpdateError);
    }
}
