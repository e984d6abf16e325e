/*
 * Moves a set of projects into a folder, or out of their current folder into another folder or the
 * root, through a picker dialog. setArguments reads the project ids, a name and an optional
 * current folder id from the route; whether that id is present picks the title, the button label,
 * whether a root entry is offered, and the save path. loadFolders fills the dropdown. Confirming
 * with no current folder saves the destination with the project ids added. With a current folder
 * it first loads that folder, saves it with the ids removed, then saves the destination unless
 * that is the root. Every outcome reports to the dialog view and navigates back.
 */
package app.picker;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.EventSink;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.events3.StateData;
import app.operation.TaskError;
import app.events3.ValueConsumer;
import app.events3.PairConsumer;
import app.estimate.EstimateAttributes;
import app.list.Dropdown;
import app.list.LabeledValue;
import app.listeners.CommandListener;
import app.listeners.ResultListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.task.TaskFactory;
import app.ticket.TicketFactory;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;
import app.button.ButtonModel;
import util.Lists;
import filter.ActivePredicate;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import java.util.ArrayList;
import java.util.List;
import net.soltezo.Route;
import app.faq.FaqRepository;
import com.annimon.stream.Stream;
import app.action.ButtonCallback;
import viewmodel2.ArgumentsReceiver;

public class MoveToFolderPresenter extends PickerPresenterBase implements MoveToFolderScreen, ViewCallbacks, ArgumentsReceiver<Route> {

    private final FaqRepository repository;
    private final EventSink scheduler;
    private final TaskFactory projectService;
    private final TicketFactory folderService;
    /**
     * Wraps null until validate runs; helpers that read it do nothing while it is missing.
     */
    private LazyValue<DialogScreen> view = new LazyValue<>(null);
    private List<String> projectIds;
    /**
     * Non-null means the projects already sit in a folder.
     */
    private String currentFolderId;
    /**
     * Set only by loadRootFolder, which runs only when currentFolderId is non-null; otherwise it
     * stays null and isRootFolder is false for any folder with a non-null id.
     */
    private String rootFolderId;
    private String projectName;
    private Dropdown<EstimateAttributes> folderPicker;
    /**
     * Set by showMoveError; afterwards onConfirmMove returns without saving on the path with no
     * current folder.
     */
    private boolean moved = false;
    private final AnalyticsTracker analytics;
    private final Localizer strings;

    MoveToFolderPresenter(AnalyticsTracker analytics,
                          Localizer strings,
                          FaqRepository repository,
                          EventSink scheduler,
                          TaskFactory projectService,
                          TicketFactory folderService) {
        this.analytics = analytics;
        this.strings = strings;
        this.repository = repository;
        this.scheduler = scheduler;
        this.projectService = projectService;
        this.folderService = folderService;
    }

    private ButtonModel createMoveButton() {
        final LocalizationKey label = currentFolderId != null ?
                LocalizationKey.MOVE_PROJECTS_FROM_FOLDER_BUTTON :
                LocalizationKey.MOVE_PROJECTS_TO_FOLDER_BUTTON;
        return ComponentFactory.createLabelButton(
                strings.translate(label),
                new ButtonCallback<MoveToFolderPresenter>(this) {
                    @Override
                    protected void onTap(MoveToFolderPresenter presenter) {
                        presenter.onConfirmMove();
                    }
                });
    }

    private void showMoveError() {
        CommandListener listener = view.get();
        if (listener == null) {
            return;
        }
        // Set only when a view is present, since the early return comes first.
        moved = true;
        listener.onCommand(
                ResultStatus.ERROR,
                strings.translate(LocalizationKey.ERROR_GENERIC_TITLE),
                strings.translate(LocalizationKey.ERROR_MOVE_PROJECT_TO_FOLDER));
        // An error also ends the flow by sending the project-list link.
        navigateBack();
    }

    private void showMovedFromFolder(EstimateAttributes folder) {
        CommandListener listener = view.get();
        if (listener == null) {
            return;
        }
        // The analytics flag is true when the destination is the root entry built by
        // loadRootFolder.
        analytics.trackEvent(AnalyticsEvents.moveProjectFromFolder(isRootFolder(folder)));
        listener.onCommand(
                ResultStatus.SUCCESS,
                strings.translate(LocalizationKey.MOVE_PROJECTS_FROM_FOLDER_SUCCESS_TITLE),
                strings.translate(LocalizationKey.MOVE_PROJECTS_FROM_FOLDER_SUCCESS_MESSAGE, folder.getName()));
        navigateBack();
    }

    private void setFolderPickerTitle(String title) {
        folderPicker = new Dropdown<>(title);
        setPicker(folderPicker);
    }

    private EstimateAttributes loadRootFolder() {
        // Each call creates a fresh summary and overwrites rootFolderId, so the id matches only
        // the root entry from the latest showFolderList.
        final EstimateAttributes rootFolder =
                folderService.createSummary(strings.translate(LocalizationKey.ROOT_FOLDER_NAME));
        rootFolderId = rootFolder.getUniqueId();
        return rootFolder;
    }

    /**
     * Saves the source folder with the projects removed. Success is reported here only when the
     * destination is root; other destinations are saved next and report from that save.
     */
    private void moveProjectsToFolder(EstimateAttributes folder, final EstimateAttributes destination) {
        // The folder passed in already has the project ids removed by resolveCurrentFolder.
        projectService.reloadSheet(folder, getMainScheduler())
                .observeOn(scheduler)
                .onSuccess(new ValueConsumer<EstimateAttributes>() {
                    @Override
                    public void accept(EstimateAttributes value) {
                        if (isRootFolder(destination)) {
                            showMovedFromFolder(destination);
                        } else {
                            saveDestination(destination);
                        }
                    }
                })
                .onError(new ValueConsumer<TaskError>() {
                    @Override
                    public void accept(TaskError error) {
                        showMoveError();
                    }
                });
    }

    private boolean isRootFolder(EstimateAttributes folder) {
        return folder.getUniqueId().equals(rootFolderId);
    }

    private void loadFolders() {
        // Unlike the other loaders there is no observeOn here; only success states fill the
        // picker, and the presenter is passed in as the parent.
        repository.getFolders().observe()
                .filter(new ActivePredicate())
                .serialize()
                .subscribeWithParent(getMainScheduler(), this, new PairConsumer<StateData<List<EstimateAttributes>>, MoveToFolderPresenter>() {
                            @Override
                            public void accept(StateData<List<EstimateAttributes>> folders,
                                               MoveToFolderPresenter screen) {
                                if (folders.isSuccess()) {
                                    screen.showFolderList(folders.getData());
                                }
                            }
                        });
    }

    private void onConfirmMove() {
        // Guard order: a null selection is an error; with a current folder every destination, root
        // included, goes through resolveCurrentFolder; otherwise a root destination or an earlier
        // failure stops the move.
        final EstimateAttributes destinationFolder = folderPicker.getSelectedValue();
        if (destinationFolder == null) {
            showMoveError();
            return;
        }

        if (currentFolderId != null) {
            resolveCurrentFolder(destinationFolder);
            return;
        }

        if (isRootFolder(destinationFolder) || moved) {
            return;
        }

        saveDestination(destinationFolder);
    }

    private void saveDestination(final EstimateAttributes destinationFolder) {
        // The destination gets the project ids added as tags; for the new-folder entry this is the
        // fresh summary from createSummary.
        final EstimateAttributes updated = destinationFolder.withTags(projectIds);

        projectService.reloadSheet(updated, getMainScheduler())
                .observeOn(scheduler)
                .onSuccess(new ValueConsumer<EstimateAttributes>() {
                    @Override
                    public void accept(EstimateAttributes value) {
                        // The same save serves both flows, and the success message is chosen by
                        // whether the projects came from a folder.
                        if (currentFolderId != null) {
                            showMovedFromFolder(destinationFolder);
                        } else {
                            showMovedToFolder(destinationFolder);
                        }
                    }
                })
                .onError(new ValueConsumer<TaskError>() {
                    @Override
                    public void accept(TaskError error) {
                        showMoveError();
                    }
                });
    }

    private void showFolderList(List<EstimateAttributes> folders) {
        List<LabeledValue<EstimateAttributes>> folderList = new ArrayList<>();
        // Built on every call, so each folder-list emission offers a fresh new-folder entry.
        EstimateAttributes newFolder =
                folderService.createSummary(strings.translate(LocalizationKey.DEFAULT_FOLDER_NAME));

        // The root folder is offered first when the projects currently live in a folder
        if (currentFolderId != null) {
            EstimateAttributes rootFolder = loadRootFolder();
            folderList.add(new LabeledValue<>(rootFolder, rootFolder.getName()));
        }

        folderList.add(new LabeledValue<>(
                newFolder,
                strings.translate(LocalizationKey.FOLDER_MOVE_TO_NEW_FOLDER_ACTION)));

        // Existing folders follow in repository order with the current folder left out; when
        // currentFolderId is null, equals(null) is false and none is left out.
        folderList.addAll(Stream.of(Lists.orEmpty(folders))
                .filter(new Predicate<EstimateAttributes>() {
                    @Override
                    public boolean test(EstimateAttributes value) {
                        return !value.getUniqueId().equals(currentFolderId);
                    }
                })
                .map(new Function<EstimateAttributes, LabeledValue<EstimateAttributes>>() {
                    @Override
                    public LabeledValue<EstimateAttributes> apply(EstimateAttributes folder) {
                        return new LabeledValue<>(folder, folder.getName());
                    }
                }).toList());

        folderPicker.setOptions(folderList);
        // Example: from folder F with folders F, A and B the list is [root, new, A, B] and index 1
        // picks the new folder; without a current folder, [new, A, B] picks A; with no folders,
        // [new] picks index 0.
        final int selectedIndex = folderList.size() == 1 ? 0 : 1;
        folderPicker.selectChoice(selectedIndex);
    }

    private void resolveCurrentFolder(final EstimateAttributes destinationFolder) {
        // first() takes only one emission, so later changes to the folder do not rerun the move; a
        // failed state or null data is reported as an error.
        repository.getFolder(currentFolderId).observe()
                .first()
                .subscribeNext(getMainScheduler(), new ValueConsumer<StateData<EstimateAttributes>>() {
                    @Override
                    public void accept(StateData<EstimateAttributes> event) {
                        if (event.isSuccess()) {
                            EstimateAttributes folder = event.getData();
                            if (folder == null) {
                                showMoveError();
                            } else {
                                // The source folder is saved without the ids before the
                                // destination is touched; if that save fails, the destination is
                                // not saved.
                                moveProjectsToFolder(folder.withoutTags(projectIds), destinationFolder);
                            }
                        } else {
                            showMoveError();
                        }
                    }
                });
    }

    private void showMovedToFolder(EstimateAttributes folder) {
        CommandListener listener = view.get();
        if (listener == null) {
            return;
        }
        // Reports the number of moved projects and the name read from the route.
        analytics.trackEvent(AnalyticsEvents.addToFolder(
                projectIds.size(), projectName));
        listener.onCommand(
                ResultStatus.SUCCESS,
                strings.translate(LocalizationKey.MOVE_PROJECTS_TO_FOLDER_SUCCESS_TITLE),
                strings.translate(LocalizationKey.MOVE_PROJECTS_TO_FOLDER_SUCCESS_MESSAGE, folder.getName()));
        navigateBack();
    }

    private void navigateBack() {
        ResultListener listener = view.get();
        if (listener == null) {
            return;
        }
        listener.onResult(NavigationLinks.projectListStateUpdatedLink());
    }

    @Override
    public void onBack() {
        analytics.trackView(ScreenName.ADD_PROJECTS_TO_FOLDER);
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
        this.view = new LazyValue<>((view));
    }

    @Override
    public void setArguments(Route parameter) {
        ViewBinder.bind(this);
        // Arguments are read before the title and button, since both depend on currentFolderId;
        // the picker must exist before loadFolders, because showFolderList fills it.
        projectIds = ParamReader.getProjectIds(parameter);
        projectName = ParamReader.getProjectTypes(parameter);
        currentFolderId = ParamReader.getFolderId(parameter);
        LocalizationKey moveToFolderTitle = currentFolderId != null ?
                LocalizationKey.MOVE_PROJECTS_FROM_FOLDER_TITLE :
                LocalizationKey.MOVE_PROJECTS_TO_FOLDER_TITLE;
        setTitle(ComponentFactory.createHiddenText(strings.translate(moveToFolderTitle)));
        setAddButton(createMoveButton());
        setFolderPickerTitle(strings.translate(LocalizationKey.FOLDER_PICKER_TITLE));
        loadFolders();
    }

}
