package app.projectexport;

import android.app.Application;

import app.estimate.Estimate;
import app.content.IdGenerator;
import app.content.UuidGenerator;
import app.ticket.TicketFactory;
import app.ticket.TicketFactoryProvider;
import time.Clock;
import time.RealClock;
import app.http.BodySerializer;
import app.operation.ImmediateQueue;
import app.operation.OperationResult;
import app.operation.PrioritizedRunnable;
import app.storage.LocalStorageImpl;
import app.storage2.FilePathFactoryImpl;
import app.storage2.FileStorageImplProvider;
import app.storage2.FileStorage;
import app.storage2.FilePathFactory;
import app.storage.LocalStorage;
import app.content.StateObserver;
import app.di2.ServiceRegistry;
import app.task.ServiceTask;
import app.task.ServiceTaskInjector;
import di.Resolver;
import export.ExportableProjectList;
import export.ExportableProjectListSerializer;
import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Export of projects to a .schl file (the settings' "export projects" job). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectsWriterTest {

    /** A new project as the app makes it. */
    private static Estimate project(String name) {
        return new Scope().resolveClass(TicketFactory.class).createTicket(name);
    }

    /** A registry wired for the export as InjectionScope wires it (files under the app's files dir). */
    private static final class Scope extends ServiceRegistry {
        @Override
        protected void configure() {
            File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
            bindInstance(Resolver.class, new Resolver() {
                @SuppressWarnings("unchecked")
                @Override
                public <T> BodySerializer<T> resolve(Class<T> clazz) {
                    return (BodySerializer<T>) new ExportableProjectListSerializer();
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
            registerInjector(ProjectsWriter.class, new ProjectsWriterFactory(this));
            registerInjector(ServiceTask.class, new ServiceTaskInjector(this));
        }
    }

    private static OperationResult<String> write(List<Estimate> projects) {
        ProjectsWriter writer = new ProjectsWriter(projects, ImmediateQueue.getInstance(), ImmediateQueue.getInstance());
        new Scope().injectMembers(writer);
        List<OperationResult<String>> results = new ArrayList<>();
        writer.getObservable().subscribe((disposable, value) -> results.add(value));
        writer.start();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void allProjectsGoToOneVersion2File() throws Exception {
        OperationResult<String> result = write(Arrays.asList(project("Kitchen"), project("Bath")));

        assertTrue(String.valueOf(result.getErrors()), result.isSuccess());
        assertTrue(result.getValue(), result.getValue().endsWith("projects.schl"));
        String text = new String(Files.readAllBytes(new File(result.getValue()).toPath()), StandardCharsets.UTF_8);
        JsonObject json = Json.parse(text).asObject();
        assertEquals("2", json.getString("version", null));
        assertEquals(2, json.get("projects").asArray().size());
    }

    @Test
    public void aSingleProjectIsNamedByItsCode() {
        Estimate kitchen = project("Kitchen");
        OperationResult<String> result = write(Collections.singletonList(kitchen));

        assertTrue(String.valueOf(result.getErrors()), result.isSuccess());
        assertTrue(result.getValue(), result.getValue().endsWith("/" + kitchen.getCode() + ".schl"));
    }
}
