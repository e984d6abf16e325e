/*
 * Drives a picker dialog that adds one product, parsed from the route arguments, to an existing
 * project, or starts naming a new project for it. setArguments builds the title, the add button
 * and the dropdown, then subscribes to the projects-and-folders stream. Each emission rebuilds the
 * options through showProjects and arms the button. A tap runs addProductToSelectedProject, which
 * opens project naming, saves the product into the chosen estimate through the task factory, or
 * falls back to the project list. The dialog view arrives separately through validate, and every
 * message and navigation goes to it.
 */
package app.picker;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.EventSink;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.estimate.Estimate;
import app.estimate.ProjectFolder2;
import app.estimate.ProjectsAndFoldersBase;
import app.events3.StateData;
import app.operation.TaskError;
import app.events3.ValidatedChildEvent;
import app.events3.ValueConsumer;
import app.list.Dropdown;
import app.list.LabeledValue;
import app.listeners.CommandListener;
import app.listeners.ResultListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.product3.AbstractAddedProduct;
import app.sorting.DescendingTimestampComparator;
import app.task.TaskFactory;
import app.ticket.TicketFactory;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;
import app.button.ButtonControl;
import app.button.ButtonModel;
import util.Lists;
import filter.ActivePredicate;
import java.util.ArrayList;
import java.util.List;
import net.soltezo.Route;
import app.format.PriceFormatter;
import app.faq.FaqRepository;
import com.annimon.stream.Stream;
import app.action.ButtonCallback;
import app.action.NoOpTapAction;
import viewmodel2.ArgumentsReceiver;

public class AddToProjectPresenter extends PickerPresenterBase implements AddToProjectScreen, ViewCallbacks, ArgumentsReceiver<Route> {

    private final FaqRepository repository;
    private final EventSink scheduler;
    private final PriceFormatter projectFactory;
    private final TaskFactory projectService;
    private final TicketFactory folderService;
    /**
     * Starts wrapping null, so each helper that reads it checks for a missing view and then does
     * nothing; validate replaces the wrapper.
     */
    private LazyValue<DialogScreen> view = new LazyValue<>(null);
    /**
     * The product to add, built from the route in setArguments; the add and rename paths both need
     * it to be non-null.
     */
    private AbstractAddedProduct project;
    /**
     * Created by setPickerTitle; showProjects and addProductToSelectedProject dereference it, so
     * setPickerTitle must run before the first emission arrives.
     */
    private Dropdown<Estimate> picker;
    private final AnalyticsTracker analytics;
    private final Localizer strings;

    AddToProjectPresenter(AnalyticsTracker analytics,
                          Localizer strings,
                          FaqRepository repository,
                          EventSink scheduler,
                          PriceFormatter projectFactory,
                          TaskFactory projectService,
                          TicketFactory folderService) {
        this.analytics = analytics;
        this.strings = strings;
        this.repository = repository;
        this.scheduler = scheduler;
        this.projectFactory = projectFactory;
        this.projectService = projectService;
        this.folderService = folderService;
    }

    /**
     * Index 0 is always the new-project entry that showProjects puts first, so it leads to naming
     * a project rather than an add. Example: with options [new, A, B], choosing B (index 2) adds
     * to B, while index 0 opens the rename link. A null selection or no parsed product returns to
     * the project list.
     */
    private void addProductToSelectedProject() {
        final Estimate selected = picker.getSelectedValue();
        if (selected == null || project == null) {
            navigateToProjectList();
        } else if (picker.getSelectedIndex() == 0) {
            navigateToProjectDetails();
        } else {
            addProductToProject(project, selected);
        }
    }

    private void addProductToProject(final AbstractAddedProduct product, Estimate estimate) {
        // The updated estimate is built before the save so that the success callback can report
        // its code as the project name; the task is tied to the main scheduler group and its
        // results are observed on the scheduler sink.
        final Estimate updated = estimate.withAddition(project);
        projectService.markCompleted(updated, getMainScheduler())
                .observeOn(scheduler)
                .onSuccess(new ValueConsumer<Estimate>() {
                    @Override
                    public void accept(Estimate value) {
                        // On success the event is tracked, the confirmation is shown and the list
                        // is opened, in that order.
                        analytics.trackEvent(AnalyticsEvents.addProductToProject(product.getProductId()));
                        showProductAddedMessage(product, updated.getCode());
                        navigateToProjectList();
                    }
                })
                .onError(new ValueConsumer<TaskError>() {
                    @Override
                    public void accept(TaskError error) {
                        // A failure only shows the generic error and does not navigate.
                        showAddError();
                    }
                });
    }

    private void showProductAddedMessage(AbstractAddedProduct product, String projectName) {
        CommandListener listener = view.get();
        if (listener == null) {
            return;
        }
        listener.onCommand(ResultStatus.SUCCESS,
                strings.translate(LocalizationKey.ADD_PRODUCT_TO_PROJECT_PRODUCT_ADDED_TITLE),
                strings.translate(LocalizationKey.ADD_PRODUCT_TO_PROJECT_PRODUCT_ADDED_TO_PROJECT_MESSAGE, product.getName(), projectName));
    }

    private ButtonModel createAddButton() {
        // The button starts with a no-op tap action; showProjects replaces it once options exist,
        // so taps before the first load do nothing.
        return ComponentFactory.createLabelButton(
                strings.translate(LocalizationKey.ADD_TO_PROJECT_ADD_PRODUCT_BUTTON),
                new NoOpTapAction());
    }

    private void setPickerTitle(String title) {
        picker = new Dropdown<>(title);
        setPicker(picker);
    }

    private void navigateToProjectList() {
        ResultListener listener = view.get();
        if (listener == null) {
            return;
        }
        listener.onResult(NavigationLinks.emptyLink());
    }

    private void navigateToProjectDetails() {
        ResultListener listener = view.get();
        if (listener == null) {
            return;
        }
        // Naming a new project needs the product, so nothing is sent when none was parsed.
        if (project != null) {
            listener.onResult(NavigationLinks.renameProductLink(strings.translate(LocalizationKey.MANAGE_PROJECTS_NAME_PROJECT), project));
        }
    }

    private static LabeledValue<Estimate> toProjectItem(Estimate project) {
        return new LabeledValue<>(project, project.getCode());
    }

    private static LabeledValue<Estimate> toFolderProjectItem(ProjectFolder2 folder, Estimate project) {
        // Folder projects are labelled "folder/code", so folder "Kitchen" with code "K1" gives
        // "Kitchen/K1", which sets them apart from top-level projects with the same code.
        return new LabeledValue<>(project, folder.getFolder().getName() + "/" + project.getCode());
    }

    private void loadProjectsList() {
        // Active states only, serialized and observed on the scheduler sink; the subscription
        // belongs to the main scheduler group and receives the presenter as its parent instead of
        // capturing it.
        repository.getProjectsAndFolders(false).observe()
                .filter(new ActivePredicate())
                .serialize()
                .observeOn(scheduler)
                .subscribe(new ValidatedChildEvent<StateData<ProjectsAndFoldersBase>, AddToProjectPresenter>(getMainScheduler(), this) {
                    @Override
                    protected void handleValidWithParent(StateData<ProjectsAndFoldersBase> event, AddToProjectPresenter parent) {
                        parent.showProjects(event.getData());
                    }
                });
    }

    private void showProjects(ProjectsAndFoldersBase projectsAndFolders) {
        // Null data leaves the current options and tap action as they were.
        if (projectsAndFolders == null) {
            return;
        }

        List<LabeledValue<Estimate>> options = new ArrayList<>();
        // The first option wraps a fresh estimate from createTicketAtLocation named with the
        // default list name; this is the new-project entry that index 0 stands for.
        options.add(new LabeledValue<>(folderService.createTicketAtLocation(strings.translate(LocalizationKey.DEFAULT_PRODUCT_LIST_NAME)),
                strings.translate(LocalizationKey.ADD_PRODUCT_TO_PROJECT_NEW_PROJECT)));

        // Top-level projects come first, then each folder's projects in folder order; each group
        // is sorted on its own with DescendingTimestampComparator, so groups never interleave.
        options.addAll(Stream.of(Lists.orEmpty(projectsAndFolders.getProjects()))
                .sorted(new DescendingTimestampComparator())
                .map(estimate -> toProjectItem(estimate))
                .toList());
        for (ProjectFolder2 folder : projectsAndFolders.getFolders()) {
            options.addAll(Stream.of(Lists.orEmpty(folder.getProjects()))
                    .sorted(new DescendingTimestampComparator())
                    .map(estimate -> toFolderProjectItem(folder, estimate))
                    .toList());
        }

        picker.setOptions(options);
        // Preselect the first existing project when there is one
        final int selectedIndex = options.size() == 1 ? 0 : 1;
        picker.selectChoice(selectedIndex);

        ((ButtonControl) getAddButton()).setTapAction(new ButtonCallback<AddToProjectPresenter>(this) {
            @Override
            protected void onTap(AddToProjectPresenter presenter) {
                presenter.addProductToSelectedProject();
            }
        });
    }

    private void showAddError() {
        CommandListener listener = view.get();
        if (listener == null) {
            return;
        }
        listener.onCommand(
                ResultStatus.ERROR,
                strings.translate(LocalizationKey.ERROR_GENERIC_TITLE),
                strings.translate(LocalizationKey.ERROR_ADD_OBJECT_MESSAGE));
    }

    @Override
    public void onBack() {
        // Records the ADD_PRODUCT_TO_PROJECT screen view whenever onBack is called.
        analytics.trackView(ScreenName.ADD_PRODUCT_TO_PROJECT);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setNavigator(Route value) {

    }

    @Override
    public void validate(DialogScreen view) {
        this.view = new LazyValue<>(view);
    }

    @Override
    public void setArguments(Route parameter) {
        // Order matters: the picker must exist and the product must be parsed before
        // loadProjectsList, because emissions fill the picker and taps read the product.
        ViewBinder.bind(this);
        setTitle(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.PRODUCT_DETAILS_CONFIGURE_ADD_TO_PROJECT)));
        setAddButton(createAddButton());
        setPickerTitle(strings.translate(LocalizationKey.ADD_TO_PROJECT_PROJECT_TITLE));
        project = ParamReader.buildCartItem(parameter, projectFactory);
        loadProjectsList();
    }

}
