package app.project3;

import android.app.Application;

import app.content.IdGenerator;
import app.content.StateObserver;
import app.content.UuidGenerator;
import app.di2.ServiceRegistry;
import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.estimate.ProjectFolder;
import app.estimate.ProjectFolderSerializer;
import app.estimate.ProjectSerializer;
import app.estimate.ProjectsAndFoldersBase;
import app.events3.StateData;
import app.faq.FaqRepository;
import app.http.BodySerializer;
import app.operation.ImmediateQueue;
import app.operation.PrioritizedRunnable;
import app.storage.LocalStorage;
import app.storage.LocalStorageImpl;
import app.storage2.FilePathFactory;
import app.storage2.FilePathFactoryImpl;
import app.storage2.FileStorage;
import app.storage2.FileStorageImplProvider;
import app.data.BaseLoader;
import app.data.BaseLoaderInjector;
import app.projects2.ProjectPlanListLoader;
import app.projects2.ProjectPlanListLoaderInjector;
import app.ticket.TicketFactory;
import app.ticket.TicketFactoryProvider;
import com.dralanor.scratch.core.event.CancellableGroup;
import di.Resolver;
import repository.ObservableSource;
import repository.ObservableSourceInjector;
import time.Clock;
import time.RealClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Projects tab's tree: projects and folders stored under the app's files dir, loaded through
 * the local store and grouped by the folders' tags.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectFolderTreeTest {

    /** Wired as InjectionScope wires the local project store. */
    private static final class Scope extends ServiceRegistry {
        @Override
        protected void configure() {
            File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
            bindInstance(Resolver.class, new Resolver() {
                @SuppressWarnings("unchecked")
                @Override
                public <T> BodySerializer<T> resolve(Class<T> clazz) {
                    return clazz.equals(EstimateAttributes.class)
                            ? (BodySerializer<T>) new ProjectFolderSerializer()
                            : (BodySerializer<T>) new ProjectSerializer();
                }
            });
            bindInstance(LocalStorage.class, new LocalStorageImpl());
            bindInstance(FilePathFactory.class, new FilePathFactoryImpl(filesDir.getAbsolutePath(), filesDir.getAbsolutePath() + "/tmp"));
            bindInstance(StateObserver.class, new StateObserver() {
                @Override
                public boolean isSerial() {
                    return true;
                }

                @Override
                public void submit2(PrioritizedRunnable task) {
                    ImmediateQueue.getInstance().submit2(task);
                }
            });
            bind(FileStorage.class, new FileStorageImplProvider());
            bindInstance(Clock.class, new RealClock());
            bindInstance(IdGenerator.class, new UuidGenerator());
            bind(TicketFactory.class, new TicketFactoryProvider());
            bindInstance(FaqRepository.class, new FaqRepository(this));
            registerInjector(ProjectFolderTree.class, new ProjectFolderTreeInjector(this));
            registerInjector(ProjectListLoader.class, new ProjectListLoaderInjector(this));
            registerInjector(ProjectLoader.class, new ProjectLoaderInjector(this));
            registerInjector(FolderList.class, new FolderListInjector(this));
            registerInjector(ProjectPlanListLoader.class, new ProjectPlanListLoaderInjector(this));
            registerInjector(BaseLoader.class, new BaseLoaderInjector(this));
            registerInjector(ObservableSource.class, new ObservableSourceInjector(this));
        }
    }

    private final Scope scope = new Scope();
    private final FileStorage files = scope.resolveClass(FileStorage.class);
    private final FilePathFactory paths = scope.resolveClass(FilePathFactory.class);
    private final TicketFactory tickets = scope.resolveClass(TicketFactory.class);

    private Estimate storeProject(String name, boolean trashed) {
        Estimate project = tickets.createTicket(name);
        if (trashed) {
            project = project.withLocked();
        }
        files.saveObject(paths.createDescriptor("data/projectListV2/" + project.getUniqueId(), "projectData"), Estimate.class, project);
        return project;
    }

    private void storeFolder(String name, Estimate... projects) {
        List<String> tags = new ArrayList<>();
        for (Estimate project : projects) {
            tags.add(project.getUniqueId());
        }
        EstimateAttributes folder = ProjectFolder.newBuilderFrom(tickets.createSummary(name)).setProjectIds(tags).build();
        files.saveObject(paths.createDescriptor("data/folderList", folder.getUniqueId()), EstimateAttributes.class, folder);
    }

    private ProjectsAndFoldersBase loadTree() {
        List<StateData<ProjectsAndFoldersBase>> states = new ArrayList<>();
        scope.resolveClass(FaqRepository.class).getProjectsAndFolders(false).observe()
                .subscribeNext(new CancellableGroup(), states::add);
        assertTrue(states.size() > 0);
        StateData<ProjectsAndFoldersBase> last = states.get(states.size() - 1);
        assertTrue(String.valueOf(last), last.isSuccess());
        return last.getData();
    }

    private static List<String> names(List<Estimate> projects) {
        List<String> names = new ArrayList<>();
        for (Estimate project : projects) {
            names.add(project.getCode());
        }
        return names;
    }

    @Test
    public void eachProjectGoesToTheFirstFolderTaggingItOthersStayOnTheirOwn() {
        Estimate kitchen = storeProject("Kitchen", false);
        Estimate bath = storeProject("Bath", false);
        Estimate hall = storeProject("Hall", false);
        storeProject("Garage", false);
        storeFolder("House", kitchen, bath);
        storeFolder("Annex", bath, hall);

        ProjectsAndFoldersBase tree = loadTree();

        assertEquals(2, tree.getFolders().size());
        int houseIndex = tree.getFolders().get(0).getName().equals("House") ? 0 : 1;
        List<String> house = names(tree.getFolders().get(houseIndex).getProjects());
        List<String> annex = names(tree.getFolders().get(1 - houseIndex).getProjects());
        assertEquals(4, house.size() + annex.size() + tree.getProjects().size());
        assertEquals(Arrays.asList("Garage"), names(tree.getProjects()));
        assertTrue(house.contains("Kitchen") && annex.contains("Hall"));
    }

    @Test
    public void trashedProjectsAreLeftOutOfTheTree() {
        Estimate kitchen = storeProject("Kitchen", false);
        Estimate old = storeProject("Old", true);
        storeFolder("House", kitchen, old);

        ProjectsAndFoldersBase tree = loadTree();

        assertEquals(Arrays.asList("Kitchen"), names(tree.getFolders().get(0).getProjects()));
        assertTrue(tree.getProjects().isEmpty());
    }
}
