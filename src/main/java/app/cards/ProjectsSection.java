/*
 * Builds the home-screen projects section and keeps it in step with the repository. The
 * constructor sets the title, a view-all header button, a hidden empty-state card and a hidden
 * empty item list, then subscribes to projects and folders. Each result switches between two
 * states. With no data or zero items, the card shows and the list and button hide. Otherwise the
 * list is filled with sorted rows and the button shows. Button taps and the rows all reach the one
 * listener given to setListener.
 */
package app.cards;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.content.EventSink;
import app.estimate.ProjectsAndFoldersBase;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import com.annimon.stream.function.Function;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.projectlist.ProjectItemWrapper;
import repository.ObservableSource;
import app.faq.FaqRepository;
import com.annimon.stream.Stream;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import filter.ActivePredicate;
import viewmodel2.ViewModelFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProjectsSection extends SectionBase implements ProjectsSectionWithListener {
    private final Localizer resources;
    private final EventSink itemFactory;
    private final ViewModelFactory injector;
    /**
     * Starts out holding null. The button callbacks read it when tapped, so taps before
     * setListener are ignored.
     */
    private LazyValue<ProjectsSectionListener> listener = new LazyValue<>(null);

    public ProjectsSection(FaqRepository repository, Localizer resources, EventSink itemFactory, ViewModelFactory injector) {
        this.resources = resources;
        this.itemFactory = itemFactory;
        this.injector = injector;
        // The translated title is upper-cased before it is wrapped as text.
        this.setTitle(ComponentFactory.createHiddenText(resources.translate(LocalizationKey.PROJECT_LIST_TITLE).toUpperCase()));
        this.setHeaderImage(ComponentFactory.createLabeledButton(resources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_VIEW_ALL).toUpperCase(), this.createViewAllAction()));
        this.setCard(this.createCreateCard());
        // Card and list are created here as CardImpl and ItemsList. The casts in showProjects and
        // showEmpty depend on that.
        this.setItemsList(this.createEmptyItemsList());
        // The subscription starts last, after every property it touches has been set.
        this.observeProjects(repository.getProjectsAndFolders(false));
    }

    private void observeProjects(ObservableSource<ProjectsAndFoldersBase> resource) {
        ActivePredicate predicate = new ActivePredicate();
        // Results go through ActivePredicate, are delivered on the itemFactory sink, and are
        // handled by a ValidatedChildEvent tied to this section's event group and to the section
        // itself.
        resource.observe().filter(predicate).observeOn(this.itemFactory).subscribe(new ValidatedChildEvent<StateData<ProjectsAndFoldersBase>, ProjectsSection>(this.getEvents(), this) {
            @Override
            protected void handleValidWithParent(StateData<ProjectsAndFoldersBase> result, ProjectsSection section) {
                ProjectsSection.onProjectsResult(section, result);
            }
        });
    }

    static void onProjectsResult(ProjectsSection section, StateData<ProjectsAndFoldersBase> result) {
        section.handleProjectsResult(result);
    }

    /**
     * Returns the raw LazyValue, so callers cast its value to ProjectsSectionListener.
     */
    static LazyValue getListener(ProjectsSection section) {
        return section.listener;
    }

    /**
     * A null payload and an empty one are treated the same. For example, itemCount() of 0 leads to
     * showEmpty, and 3 leads to showProjects.
     */
    private void handleProjectsResult(StateData<ProjectsAndFoldersBase> result) {
        ProjectsAndFoldersBase data = result.getData();
        if (data != null) {
            if (data.itemCount() == 0) {
                this.showEmpty();
            } else {
                this.showProjects(data);
            }
        } else {
            this.showEmpty();
        }

    }

    /**
     * The three updates mirror showEmpty. The list's hidden flag and rows change in one edit and
     * commit.
     */
    private void showProjects(ProjectsAndFoldersBase data) {
        ComponentFactory.setButtonHidden(this.getHeaderImage(), false);
        ((CardImpl) this.getCard()).setHidden(true);
        ((ItemsList) this.getItemsList()).edit().setHidden(false).setItems(this.buildItems(data)).commit();
    }

    /**
     * Starts hidden with no rows; the first repository result decides what shows.
     */
    private ItemsContainer createEmptyItemsList() {
        return ItemsList.builder().setHidden(true).setItems(Collections.emptyList()).build();
    }

    private void showEmpty() {
        ComponentFactory.setButtonHidden(this.getHeaderImage(), true);
        ((CardImpl) this.getCard()).setHidden(false);
        ((ItemsList) this.getItemsList()).edit().setHidden(true).setItems(Collections.emptyList()).commit();
    }

    /**
     * Built hidden with an icon, a translated title and description, and the create-project tap
     * action; showEmpty later reveals it.
     */
    private Card createCreateCard() {
        return CardImpl.builder().setImage(ComponentFactory.createHiddenIcon(Icon.EMPTY_PROJECTS_IMAGE)).setTitle(ComponentFactory.createHiddenText(this.resources.translate(LocalizationKey.HOME_PROJECT_CREATE_PROJECT))).setDescription(ComponentFactory.createHiddenText(this.resources.translate(LocalizationKey.HOME_PROJECT_CREATE_PROJECT_DESCRIPTION))).setHidden(true).setTapAction(this.createCreateAction()).build();
    }

    private TapAction createCreateAction() {
        return new ButtonCallback<ProjectsSection>(this) {
            @Override
            protected void onTap(ProjectsSection projectsSection) {
                ProjectsSection.ProjectsSectionListener sectionListener = (ProjectsSection.ProjectsSectionListener) ProjectsSection.getListener(projectsSection).get();
                if (sectionListener != null) {
                    sectionListener.onCreateClicked();
                }
            }
        };
    }

    /**
     * Folders and projects are both wrapped in ProjectItemWrapper and merged, then sorted by the
     * wrapper's natural ordering, so the final order does not follow the add order. For example, 2
     * folders and 3 projects give 5 sorted rows.
     */
    private List<ListItem> buildItems(ProjectsAndFoldersBase data) {
        ArrayList items = new ArrayList();
        items.addAll(Stream.of(data.getFolders()).map(ProjectItemWrapper::new).toList());
        items.addAll(Stream.of(data.getProjects()).map(ProjectItemWrapper::new).toList());
        return Stream.of(items).sorted().map(this.itemMapper()).toList();
    }

    private Function<ProjectItemWrapper, ListItem> itemMapper() {
        return this::createProjectItem;
    }

    private TapAction createViewAllAction() {
        return new ButtonCallback<ProjectsSection>(this) {
            @Override
            protected void onTap(ProjectsSection projectsSection) {
                ProjectsSection.ProjectsSectionListener sectionListener = (ProjectsSection.ProjectsSectionListener) ProjectsSection.getListener(projectsSection).get();
                if (sectionListener != null) {
                    sectionListener.onViewAllClicked();
                }
            }
        };
    }

    private ListItem createProjectItem(ProjectItemWrapper wrapper) {
        // Rows come from the view-model factory with the wrapper as argument.
        ListItemWithListener item = this.injector.createWithArgs(ListItemWithListener.class, wrapper);
        // Passes the listener held now. A later setListener reaches only rows built from the next
        // repository result.
        item.setListener(this.listener.get());
        return item;
    }

    @Override
    public void setListener(ProjectsSectionWithListener.ProjectsSectionListener listener) {
        this.listener = new LazyValue<>(listener);
    }


}
