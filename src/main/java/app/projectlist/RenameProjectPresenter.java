/*
 * Drives a dialog that names a project. It either renames an existing estimate loaded by id, or
 * creates a new product list from a product item carried in the route. setArguments reads the
 * route, builds the title, the name input and two buttons, then starts the load, and the first
 * active result fills the name field. Saving, from the confirm button or the keyboard's done
 * action, takes the typed name or a default, creates the estimate when needed, sends it through
 * markCompleted and reports the outcome to the ResultListener given to validate. Until validate
 * has run, showResult drops every outcome.
 */
package app.projectlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.content.ViewCallbacks;
import app.estimate.Estimate;
import app.events3.PairConsumer;
import app.events3.StateData;
import app.events3.ValueConsumer;
import app.faq.FaqRepository;
import filter.ActivePredicate;
import app.listeners.ResultListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.operation.TaskError;
import app.format.PriceFormatter;
import app.product3.AbstractAddedProduct;
import app.task.TaskFactory;
import app.ticket.TicketFactory;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.input.ImeAction;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import util.UrlUtils;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

import static app.platform.LocalizationKey.*;

public class RenameProjectPresenter extends ProjectItemModel implements ArgumentsReceiver<Route>, ViewCallbacks {

    @NonNull
    private final Localizer localizer;

    @NonNull
    private final TaskFactory projectService;

    @NonNull
    private final FaqRepository dataStore;

    @NonNull
    private final EventSink scheduler;

    @NonNull
    private final PriceFormatter resourceProvider;

    @NonNull
    private final AnalyticsTracker analytics;

    @NonNull
    private final TicketFactory productFactory;

    /**
     * The project id read from the route, and null means there is nothing to load.
     */
    @Nullable
    private String projectName;

    /**
     * Either the loaded estimate or one created during saving, and null while neither has
     * happened.
     */
    @Nullable
    private Estimate project;

    /**
     * A product built from the route. Together with a null project it selects product-list
     * creation.
     */
    @Nullable
    private AbstractAddedProduct productItem;

    /**
     * Empty until validate stores a listener, so results produced before then are dropped.
     */
    @NonNull
    private LazyValue<ResultListener> view = new LazyValue<>(null);

    public RenameProjectPresenter(@NonNull Localizer localizer,
                                  @NonNull TaskFactory projectService,
                                  @NonNull FaqRepository dataStore,
                                  @NonNull EventSink scheduler,
                                  @NonNull PriceFormatter resourceProvider,
                                  @NonNull AnalyticsTracker analytics,
                                  @NonNull TicketFactory productFactory) {

        this.localizer = localizer;
        this.projectService = projectService;
        this.dataStore = dataStore;
        this.scheduler = scheduler;
        this.resourceProvider = resourceProvider;
        this.analytics = analytics;
        this.productFactory = productFactory;
    }

    private boolean isProductListCreation() {
        // For example, a route with a product but no project id keeps project null, so this stays
        // true until saveProject creates the estimate. Once a load succeeds it turns false, even
        // if a product item is present.
        return project == null && productItem != null;
    }

    private void loadProject() {
        // Without an id the project stays null, and saving either creates a product list or does
        // nothing.
        if (projectName == null) {
            return;
        }
        // Keeps only the first state that passes ActivePredicate. The subscription belongs to
        // getEvents(), and the consumer gets the presenter as its second argument.
        dataStore.getProject(projectName)
                .observe()
                .filter(new ActivePredicate())
                .first()
                .subscribeWithParent(getEvents(), this,
                        new PairConsumer<StateData<Estimate>, RenameProjectPresenter>() {
                            @Override
                            public void accept(StateData<Estimate> result, RenameProjectPresenter pres) {
                                pres.applyLoadedProject(result);
                            }
                        });
    }

    public void onBack() {

    }

    public void onDismiss() {

    }

    public void setNavigator(Route args) {

    }

    /**
     * Reports the back press as not handled.
     */
    public boolean onBackPressed() {

        return false;
    }

    /**
     * Stores the listener that showResult reports to. It must be called before a save or cancel
     * for the outcome to reach anyone.
     */
    public void validate(@NonNull ResultListener view) {
        this.view = new LazyValue<>(view);
    }

    private void saveProject() {
        String newName = getName().getTextField().getText();
        String defaultName = isProductListCreation() ?
                localizer.translate(DEFAULT_PRODUCT_LIST_NAME) :
                localizer.translate(DEFAULT_PROJECT_NAME);
        // A blank entry falls back to the default name for the current mode. For example, an empty
        // field during creation saves under the translated DEFAULT_PRODUCT_LIST_NAME.
        if (!UrlUtils.isNotBlank(newName)) {
            newName = defaultName;
        }

        /* create estimate from product item if needed */
        if (isProductListCreation()) {
            // The new estimate first takes the default list name, and withName below renames it to
            // newName. From here project is non-null, so a second save renames this estimate
            // instead of creating another.
            this.project = productFactory.createTicketAtLocation(localizer.translate(DEFAULT_PRODUCT_LIST_NAME)).withAddition(productItem);
            analytics.trackEvent(AnalyticsEvents.projectCreatedFromProduct());
        }

        /* sanity check */
        if (project == null) {
            // With no loaded project and no product item nothing is saved, and no result is
            // reported.
            return;
        }

        // The result is handled on the scheduler. On success the returned estimate's code becomes
        // the name in the result, and on error an empty name is passed with failure. The project
        // field is not replaced by the returned estimate.
        projectService.markCompleted(project.withName(newName), getEvents())
                .observeOn(scheduler)
                .onSuccess(new ValueConsumer<Estimate>() {
                    @Override
                    public void accept(Estimate proj) {
                        showResult(true, proj.getCode());
                    }
                })
                .onError(new ValueConsumer<TaskError>() {
                    @Override
                    public void accept(TaskError err) {
                        showResult(false, "");
                    }
                });
    }

    private void applyLoadedProject(StateData<Estimate> result) {
        // Failed loads and empty data change nothing, so the name field keeps its empty text and
        // hint.
        if (result.isSuccess() && result.getData() != null) {
            this.project = result.getData();
            getName().getTextField().updateText(project.getCode());
        }
    }

    private TapAction createCancelAction() {

        return new ButtonCallback<RenameProjectPresenter>(this) {
            @Override
            protected void onTap(@NonNull RenameProjectPresenter pres) {
                // Cancelling reports failure, which sends the empty link and no product notice.
                pres.showResult(false, "");
            }
        };
    }

    private TapAction createSaveListener() {
        return new ButtonCallback<RenameProjectPresenter>(this) {
            @Override
            protected void onTap(@NonNull RenameProjectPresenter pres) {
                pres.saveProject();
            }
        };
    }

    private void showResult(boolean success, String name) {
        ResultListener resultListener = view.get();
        if (resultListener == null) {
            return;
        }

        // Success sends the link that refreshes the project list, and failure sends the empty
        // link.
        resultListener.onResult(success ? NavigationLinks.projectListStateUpdatedLink() : NavigationLinks.emptyLink());

        // The product-added notice needs success, a project and a product item. That also covers
        // renaming a loaded project when the route carried a product, and the message uses the
        // product name and the given name.
        if (success && project != null && productItem != null) {
            analytics.trackEvent(AnalyticsEvents.addProductToProject(productItem.getProductId()));

            String title = localizer.translate(ADD_PRODUCT_TO_PROJECT_PRODUCT_ADDED_TITLE);
            String message = localizer.translate(ADD_PRODUCT_TO_PROJECT_PRODUCT_ADDED_TO_PROJECT_MESSAGE, productItem.getName(), name);
            resultListener.onCommand(ResultStatus.SUCCESS, title, message);
        }

    }

    public void setArguments(Route args) {
        this.projectName = ParamReader.getProjectId(args);
        this.productItem = ParamReader.buildCartItem(args, resourceProvider);
        // A title in the route switches the confirm label to MANAGE_PROJECTS_SAVE and replaces the
        // default dialog title.
        final String title = args.getParam("title");
        final String positiveLabel = (title != null) ?
                localizer.translate(MANAGE_PROJECTS_SAVE) :
                localizer.translate(PROJECT_RENAME_CONFIRMATION_BUTTON);
        final String cancelLabel = localizer.translate(CANCEL);
        // Computed before loadProject, while project is still null, so the hint depends only on
        // whether the route carried a product item.
        final String nameHint = isProductListCreation() ?
                localizer.translate(DEFAULT_PRODUCT_LIST_NAME) :
                localizer.translate(DEFAULT_PROJECT_NAME);
        // One listener serves both the keyboard's done action and the confirm button, so both save
        // the same way.
        TapAction saveListener = createSaveListener();


        setTitle(ComponentFactory.createHiddenText((title != null) ? title : localizer.translate(PROJECT_RENAME_TITLE)));
        // Starts with empty text, which applyLoadedProject later fills with the project code.
        setName(ComponentFactory.createLabeledInputItem(
                localizer.translate(PROJECT_EDIT_NAME_LABEL),
                "",
                nameHint,
                ImeAction.DONE,
                saveListener
        ));
        setConfirmButton(ComponentFactory.createLabelButton(positiveLabel, saveListener));
        // The delete slot holds the cancel button here.
        setDeleteButton(ComponentFactory.createLabelButton(cancelLabel, createCancelAction()));
        // Runs last because applyLoadedProject writes into the name field created just above.
        loadProject();
    }
}
