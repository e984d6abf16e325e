/*
 * Runs AppRatingService against a project store in Robolectric's files directory wired through a
 * ServiceRegistry, a PreferenceStore, and a lifecycle whose states the test pushes through a
 * subject. storeProject saves a project, with or without a floor plan, under data/projectListV2;
 * startWithForegrounds builds a service and then pushes foreground/background pairs. Each test
 * then reads shouldShow, and the first also calls markShown and builds a second service over the
 * same preferences, lifecycle and repository.
 */
package apprating;

import android.app.Application;
import android.content.Context;

import app.content.IdGenerator;
import app.content.StateObserver;
import app.content.UuidGenerator;
import app.data.BaseLoader;
import app.data.BaseLoaderInjector;
import app.di2.ServiceRegistry;
import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.estimate.ProjectFolderSerializer;
import app.estimate.ProjectSerializer;
import app.faq.FaqRepository;
import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorType;
import app.floorplan4.PlanAttributesValue;
import app.http.BodySerializer;
import app.lifecycle.AppLifecycle;
import app.operation.ImmediateQueue;
import app.operation.PrioritizedRunnable;
import app.plan.MeasurementSystem2;
import app.plan.Plan;
import app.plan.PlanConverter;
import app.plan.PlanImpl;
import app.project3.ProjectListLoader;
import app.project3.ProjectListLoaderInjector;
import app.project3.ProjectLoader;
import app.project3.ProjectLoaderInjector;
import app.projects2.ProjectPlanListLoader;
import app.projects2.ProjectPlanListLoaderInjector;
import app.storage.LocalStorage;
import app.storage.LocalStorageImpl;
import app.storage2.FilePathFactory;
import app.storage2.FilePathFactoryImpl;
import app.storage2.FileStorage;
import app.storage2.FileStorageImplProvider;
import app.ticket.TicketFactory;
import app.ticket.TicketFactoryProvider;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import di.Resolver;
import prefstore.PreferenceStore;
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
import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rating prompt: offered once the app came to the foreground at least 10 times and a stored
 * project holds a floor plan, and never again once shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppRatingServiceTest {

    /** Wired as InjectionScope wires the local project store. */
    private static final class Scope extends ServiceRegistry {
        /**
         * Registers fixed instances with bindInstance, providers with bind, and injectors for the
         * loader types; the loader injectors and FaqRepository are each handed this registry, so
         * they resolve their needs from these bindings.
         */
        @Override
        protected void configure() {
            File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
            bindInstance(Resolver.class, new Resolver() {
                @SuppressWarnings("unchecked")
                @Override
                public <T> BodySerializer<T> resolve(Class<T> clazz) {
                    // Picks a serializer by the requested class: EstimateAttributes gets
                    // ProjectFolderSerializer, Plan gets PlanConverter, and every other class,
                    // Estimate included, gets ProjectSerializer.
                    if (clazz.equals(EstimateAttributes.class)) return (BodySerializer<T>) new ProjectFolderSerializer();
                    if (clazz.equals(Plan.class)) return (BodySerializer<T>) new PlanConverter();
                    return (BodySerializer<T>) new ProjectSerializer();
                }
            });
            bindInstance(LocalStorage.class, new LocalStorageImpl());
            // Both the storage root and its tmp folder sit under the Robolectric application's
            // files directory.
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
            // FileStorage and TicketFactory come from providers, the other services from the fixed
            // instances bound here.
            bind(FileStorage.class, new FileStorageImplProvider());
            bindInstance(Clock.class, new RealClock());
            bindInstance(IdGenerator.class, new UuidGenerator());
            bind(TicketFactory.class, new TicketFactoryProvider());
            // This repository is also the one each AppRatingService receives.
            bindInstance(FaqRepository.class, new FaqRepository(this));
            registerInjector(ProjectListLoader.class, new ProjectListLoaderInjector(this));
            registerInjector(ProjectLoader.class, new ProjectLoaderInjector(this));
            registerInjector(ProjectPlanListLoader.class, new ProjectPlanListLoaderInjector(this));
            registerInjector(BaseLoader.class, new BaseLoaderInjector(this));
            registerInjector(ObservableSource.class, new ObservableSourceInjector(this));
        }
    }

    /**
     * Field initializers run top to bottom, so the scope must exist before files and paths are
     * resolved from it.
     */
    private final Scope scope = new Scope();
    private final FileStorage files = scope.resolveClass(FileStorage.class);
    private final FilePathFactory paths = scope.resolveClass(FilePathFactory.class);
    /**
     * Backed by a private SharedPreferences file of the Robolectric application; a second service
     * built with this store sees what the first wrote.
     */
    private final PreferenceStore preferences = new PreferenceStore(RuntimeEnvironment.getApplication()
            .getSharedPreferences("prefs_solvodex", Context.MODE_PRIVATE), true);
    /**
     * Returned by the lifecycle stub; calling next on it stands for the app entering foreground or
     * background.
     */
    private final BehaviorSubject<AppLifecycle.State> states = Observables.createSubject();
    private final AppLifecycle lifecycle = new AppLifecycle() {
        @Override
        public SCRATCHObservable<State> observeState() {
            return states;
        }
    };

    private void storeProject(boolean withFloorPlan) {
        // TicketFactory creates the project named "Bathroom", and its unique id becomes the folder
        // name.
        Estimate project = scope.resolveClass(TicketFactory.class).createTicket("Bathroom");
        files.saveObject(paths.createDescriptor("data/projectListV2/" + project.getUniqueId(), "projectData"), Estimate.class, project);
        if (withFloorPlan) {
            // The floor plan has no points, is metric, and is a heatable floor.
            FloorPlanItem floor = FloorPlanItem.create(Collections.emptyList(), MeasurementSystem2.METRIC,
                    PlanAttributesValue.builder().floorPlanType(FloorType.FLOOR).heatable(true).build());
            Plan plan = PlanImpl.builder().setFloorPlan(floor).setUniqueId("plan-1").setProjectId(project.getUniqueId())
                    .setMeasurementSystem(MeasurementSystem2.METRIC).setCreationDate(0L).setModificationDate(0L).build();
            // Saved as "plan-1" in the project's planList folder, next to the project's own data.
            files.saveObject(paths.createDescriptor("data/projectListV2/" + project.getUniqueId() + "/planList", "plan-1"), Plan.class, plan);
        }
    }

    private AppRatingService startWithForegrounds(int count) {
        // Built before any state is pushed, so it observes each one; count 10 pushes ten
        // FOREGROUND and ten BACKGROUND states alternately.
        AppRatingService service = new AppRatingService(lifecycle, preferences, scope.resolveClass(FaqRepository.class));
        for (int i = 0; i < count; i++) {
            states.next(AppLifecycle.State.FOREGROUND);
            states.next(AppLifecycle.State.BACKGROUND);
        }
        return service;
    }

    @Test
    public void tenForegroundsAndAFloorPlanOfferThePromptOnce() {
        storeProject(true);
        AppRatingService service = startWithForegrounds(10);
        assertTrue(service.shouldShow());

        service.markShown();

        assertFalse(service.shouldShow());
        // A new service with five more foregrounds still says no, so the shown mark outlives the
        // service that set it.
        assertFalse(startWithForegrounds(5).shouldShow());
    }

    @Test
    public void theTenthForegroundMakesTheUserEligible() {
        storeProject(true);
        AppRatingService service = startWithForegrounds(9);
        assertFalse(service.shouldShow());

        // Nine pairs then one FOREGROUND with no BACKGROUND after it make the service eligible, so
        // entering foreground is what is counted.
        states.next(AppLifecycle.State.FOREGROUND);
        assertTrue(service.shouldShow());
    }

    @Test
    public void projectsWithoutAFloorPlanNeverMakeTheUserEligible() {
        storeProject(false);
        // Twelve foregrounds pass ten, yet the answer stays false because the only project has no
        // floor plan.
        assertFalse(startWithForegrounds(12).shouldShow());
    }
}
