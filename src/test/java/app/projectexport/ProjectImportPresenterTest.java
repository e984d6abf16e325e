/*
 * Tests how the import presenter resolves a project whose id is already stored, against a
 * reflective proxy of the task factory that records each removal and save in call order. The
 * registry binds a real clock, UUID ids, the ticket factory and that proxy, and then injects the
 * presenter. Each test builds a presenter holding one shared project made from the stored one,
 * runs it on immediate queues and reads the single result it emits. A flag makes the removal
 * reject, so the failure test can check that no save follows.
 */
package app.projectexport;

import android.app.Application;

import app.content.IdGenerator;
import app.content.UuidGenerator;
import app.di2.ServiceRegistry;
import app.estimate.Estimate;
import app.operation.ImmediateQueue;
import app.operation.OperationResult;
import app.operation.ScratchError;
import app.operation.SharedInstance;
import app.task.ServiceTask;
import app.task.TaskFactory;
import app.ticket.TicketFactory;
import app.ticket.TicketFactoryProvider;
import com.dralanor.scratch.core.event.Promise;
import export.ExportableProject;
import time.Clock;
import time.RealClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Import of a .schl file when a project with the same id is already stored: "replace" removes the
 * stored project before saving the imported one, "copy" saves it under a new id, and a failed
 * removal saves nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectImportPresenterTest {

    /** What the import asked the task factory to do, in order. */
    private final List<String> calls = new ArrayList<>();
    /**
     * Projects passed to the save call, so the copy test can read the id and code of what was
     * actually saved.
     */
    private final List<Estimate> saved = new ArrayList<>();
    /**
     * Set by a test before importWith runs; when true, the proxy's removal call returns a rejected
     * promise instead of a resolved one.
     */
    private boolean removalFails;

    /** The project store's tasks as the import sees them: removal (refreshDetails) and save (markCompleted). */
    private final TaskFactory tasks = (TaskFactory) Proxy.newProxyInstance(TaskFactory.class.getClassLoader(),
            new Class<?>[]{TaskFactory.class}, (proxy, method, args) -> {
                // Both handled methods take the project as their first argument, and its id is
                // what the recorded call strings carry.
                Estimate project = (Estimate) args[0];
                if (method.getName().equals("refreshDetails")) {
                    calls.add("remove " + project.getUniqueId());
                    // The rejection carries code 0, while the failure test expects 1000 as the
                    // first error code, so the result's error is not this one passed on unchanged.
                    return removalFails ? Promise.rejected(new ScratchError(0, "disk")) : Promise.resolved(project);
                } else if (method.getName().equals("markCompleted")) {
                    calls.add("save " + project.getUniqueId());
                    saved.add(project);
                    return Promise.resolved(project);
                }
                // Any other task call throws, so a test fails as soon as the import uses a call
                // these fakes don't model.
                throw new UnsupportedOperationException(method.getName());
            });

    /**
     * Registry for one test instance: ids come from the UUID generator, tickets from their
     * provider, and TaskFactory resolves to the recording proxy.
     */
    private final class Scope extends ServiceRegistry {
        @Override
        protected void configure() {
            bindInstance(Clock.class, new RealClock());
            bindInstance(IdGenerator.class, new UuidGenerator());
            bind(TicketFactory.class, new TicketFactoryProvider());
            bindInstance(TaskFactory.class, tasks);
            registerInjector(ProjectImportPresenter.class, new ProjectImportPresenterInjector(this));
            registerInjector(ServiceTask.class, new app.task.ServiceTaskInjector(this));
        }
    }

    private final Scope scope = new Scope();
    /**
     * Made through the scope's ticket factory, so it gets a generated id; the code "Kitchen" is
     * what the copy test expects on the saved project.
     */
    private final Estimate stored = scope.resolveClass(TicketFactory.class).createTicket("Kitchen");
    /**
     * The export form of the stored project carries the same id, which is what puts the import
     * into the conflict case.
     */
    private final ExportableProject shared = ExportableProject.fromProject(stored);

    /**
     * Builds a presenter from one shared project, the stored list and the replace choice, injects
     * it, runs it and returns the one result it emitted.
     */
    private OperationResult<SharedInstance> importWith(boolean replace) {
        ProjectImportPresenter task = new ProjectImportPresenter(Collections.singletonList(shared),
                Collections.singletonList(stored), replace, ImmediateQueue.getInstance(), ImmediateQueue.getInstance());
        scope.injectMembers(task);
        List<OperationResult<SharedInstance>> results = new ArrayList<>();
        // The subscription comes before start because the assertion right after start expects the
        // result to have arrived during that call.
        task.getObservable().subscribe((disposable, value) -> results.add(value));
        task.start();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void replaceRemovesTheStoredProjectThenSavesTheImportedOneUnderItsId() {
        OperationResult<SharedInstance> result = importWith(true);

        assertTrue(result.isSuccess());
        // The stored project is removed first and the import is then saved under the same id, so
        // replacing keeps the project's id.
        assertEquals(List.of("remove " + stored.getUniqueId(), "save " + stored.getUniqueId()), calls);
    }

    @Test
    public void copyKeepsTheStoredProjectAndSavesTheImportUnderANewId() {
        OperationResult<SharedInstance> result = importWith(false);

        assertTrue(result.isSuccess());
        // Without replace there is one call, the save, and no removal.
        assertEquals(1, calls.size());
        // The saved copy gets a new id but keeps the code "Kitchen" from the shared project.
        assertNotEquals(stored.getUniqueId(), saved.get(0).getUniqueId());
        assertEquals("Kitchen", saved.get(0).getCode());
    }

    @Test
    public void aFailedRemovalSavesNothingAndFailsTheImport() {
        removalFails = true;
        OperationResult<SharedInstance> result = importWith(true);

        assertFalse(result.isSuccess());
        assertEquals(1000, result.getErrors().get(0).getCode());
        // A rejected removal stops the import before any save.
        assertTrue(saved.isEmpty());
    }
}
