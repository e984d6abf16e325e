package app.projectlist;

import app.analytics.AnalyticsTracker;
import app.action.TapAction;
import app.content.EventSink;
import app.di3.AppConfig;
import app.estimate.Estimate;
import app.estimate.ProjectFolder2;
import app.estimate.ProjectsAndFolders;
import app.estimate.ProjectsAndFoldersBase;
import app.events3.StateData;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import com.dralanor.scratch.core.event.CancellableGroup;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The project list (FilterView) of the Projects tab and of a folder screen: it loads the
 * project/folder tree from the local store, turns it into list items (newest first), shows the
 * items the current filter type lets through, and reports taps to its listener. In edit mode a
 * tap selects or unselects an item and the listener gets the whole selection.
 * The arguments route carries a "folderId" on a folder screen: then only that folder's projects
 * are listed.
 */
public class FlowExtensionsKt extends ProjectItemsHolderImpl implements FilterView, ArgumentsReceiver<Route> {
    private final FaqRepository repository;
    private final EventSink scheduler;
    private final ViewModelFactory viewModelFactory;

    private CancellableGroup loading = new CancellableGroup();
    private FilterViewListener listener;
    private FilterType filterType = FilterType.ALL;
    private ScreenMode mode = ScreenMode.STANDARD_MODE;
    private String folderId;
    private List<ListItem> allItems = Collections.emptyList();

    public FlowExtensionsKt(FaqRepository repository, EventSink scheduler, AnalyticsTracker analyticsTracker,
                            Localizer localizer, ViewModelFactory viewModelFactory, AppConfig appConfig) {
        this.repository = repository;
        this.scheduler = scheduler;
        this.viewModelFactory = viewModelFactory;
        setItems(Collections.<ProjectListItem>emptyList());
        setIsHidden(false);
    }

    @Override
    public void setArguments(Route args) {
        folderId = args == null ? null : args.getParam("folderId");
    }

    @Override
    public void setListener(FilterViewListener listener) {
        this.listener = listener;
    }

    @Override
    public FilterType getFilterType() {
        return filterType;
    }

    @Override
    public void setFilterType(FilterType type) {
        filterType = type;
        showItems();
    }

    /** True when a filter hides every item of a non-empty list. */
    @Override
    public boolean isFiltered() {
        return !allItems.isEmpty() && getItems().isEmpty();
    }

    @Override
    public boolean isEmpty() {
        return allItems.isEmpty();
    }

    /** (Re)loads the tree; every change of the store builds the items again. */
    @Override
    public void reset() {
        loading.cancel();
        final CancellableGroup group = new CancellableGroup();
        loading = group;
        // From the next turn of the main loop: both presenters make this list their container
        // only after reset() returns, and a stored tree is delivered at once.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (loading != group) {
                return;
            }
            repository.getProjectsAndFolders(false).observe()
                    .observeOn(scheduler)
                    .subscribeWithParent(group, this, (state, list) -> list.onTreeLoaded(state));
        });
    }

    @Override
    public void showProjectList(ScreenMode mode) {
        this.mode = mode;
        if (mode == ScreenMode.STANDARD_MODE) {
            for (ListItem item : allItems) {
                item.setSelected(false);
            }
        }
    }

    @Override
    public synchronized void cancel() {
        loading.cancel();
        super.cancel();
    }

    void onTreeLoaded(StateData<ProjectsAndFoldersBase> state) {
        if (!state.isSuccess() || state.getData() == null) {
            return;
        }
        final List<ProjectItemWrapper> wrappers = new ArrayList<>();
        final ProjectsAndFoldersBase tree = state.getData();
        if (folderId != null) {
            for (ProjectFolder2 folder : tree.getFolders()) {
                if (folderId.equals(folder.getFolder().getUniqueId())) {
                    for (Estimate project : folder.getProjects()) {
                        wrappers.add(new ProjectItemWrapper(project));
                    }
                }
            }
        } else {
            for (ProjectFolder2 folder : tree.getFolders()) {
                wrappers.add(new ProjectItemWrapper(folder));
            }
            for (Estimate project : tree.getProjects()) {
                wrappers.add(new ProjectItemWrapper(project));
            }
        }
        Collections.sort(wrappers);

        final List<ListItem> items = new ArrayList<>();
        for (ProjectItemWrapper wrapper : wrappers) {
            final ListItem item = viewModelFactory.createWithArgs(ListItem.class, wrapper);
            ((ProjectItemBase) item).setAction(new ItemTap(this, item));
            items.add(item);
        }
        allItems = items;
        showItems();
    }

    private void showItems() {
        final List<ProjectListItem> shown = new ArrayList<>();
        for (ListItem item : allItems) {
            if (item.isAvailable(filterType)) {
                shown.add(item);
            }
        }
        setItems(shown);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    void onItemTapped(ListItem item) {
        if (listener == null) {
            return;
        }
        if (mode == ScreenMode.EDIT_MODE) {
            item.setSelected(!item.isSelected());
            listener.onProductSelected(selection());
            return;
        }
        final Estimate project = item.getPermissions();
        if (item.getType() == ListItem.ItemType.FOLDER) {
            listener.onProjectOpened(NavigationLinks.folderTitleLink(item.getDataSource().getFolder()));
        } else {
            switch (project.getEstimateType()) {
                case PRODUCT_LIST:
                    listener.onProjectLongPressed(NavigationLinks.projectProductListLinkFor(project));
                    break;
                case GENERIC_ESTIMATOR:
                    // A completed estimate (its recommended products) opens as a room, as the estimator's completion opens it; one in progress goes on in the estimator.
                    if (project.isGeneric()) {
                        listener.onProjectChanged(NavigationLinks.projectLinkFor(project));
                    } else {
                        listener.onFolderChanged(NavigationLinks.estimatorNavigationFor(project));
                    }
                    break;
                default:
                    listener.onProjectChanged(NavigationLinks.projectLinkFor(project));
                    break;
            }
        }
    }

    /** The selected folders and projects. */
    private ProjectsAndFoldersBase selection() {
        final List<ProjectFolder2> folders = new ArrayList<>();
        final List<Estimate> projects = new ArrayList<>();
        for (ListItem item : allItems) {
            if (Boolean.TRUE.equals(item.isSelected())) {
                if (item.getType() == ListItem.ItemType.FOLDER) {
                    folders.add(item.getDataSource());
                } else {
                    projects.add(item.getPermissions());
                }
            }
        }
        return ProjectsAndFolders.newBuilder().withFolders(folders).withProjects(projects).build();
    }

    private static final class ItemTap implements TapAction {
        private final FlowExtensionsKt list;
        private final ListItem item;

        ItemTap(FlowExtensionsKt list, ListItem item) {
            this.list = list;
            this.item = item;
        }

        @Override
        public void perform() {
            list.onItemTapped(item);
        }
    }
}
