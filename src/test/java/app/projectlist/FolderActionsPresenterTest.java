/*
 * Tests which manage-projects tools a selection enables by giving the tools presenter different
 * mixes of projects and folders. Projects come from a ticket factory resolved from a small
 * registry, and folders from the mutable folder builder. Each selection is wrapped in a
 * ProjectsAndFolders value and passed to setFolder, after the presenter has been given an empty
 * route as its arguments. Buttons are then read for their enabled state.
 */
package app.projectlist;

import android.app.Application;

import app.button.ButtonModel;
import app.content.IdGenerator;
import app.content.UuidGenerator;
import app.di2.ServiceRegistry;
import app.estimate.Estimate;
import app.estimate.MutableProjectFolder;
import app.estimate.ProjectFolder2;
import app.estimate.ProjectsAndFolders;
import app.estimate.ProjectsAndFoldersBase;
import app.localization2.Localizer;
import app.localization2.TranslationKey;
import app.ticket.TicketFactory;
import app.ticket.TicketFactoryProvider;
import net.soltezo.Route;
import time.Clock;
import time.RealClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The manage-projects tools: which of add-to-folder, rename and delete a selection allows (one
 * project and its tools: ProjectsJobsTest's edit mode).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderActionsPresenterTest {

    /**
     * Binds a real clock, UUID ids and the ticket factory provider; the tests use it only to
     * resolve the ticket factory.
     */
    private static final class Scope extends ServiceRegistry {
        @Override
        protected void configure() {
            bindInstance(Clock.class, new RealClock());
            bindInstance(IdGenerator.class, new UuidGenerator());
            bind(TicketFactory.class, new TicketFactoryProvider());
        }
    }

    /** Hands back each key's name, so labels can be told apart. */
    private static final Localizer KEYS = new Localizer() {
        // Key names come back as labels, with locale and values ignored.
        @Override public String getLocale() { return "en"; }
        @Override public void setLocale(String locale) { }
        @Override public String lookup(String locale, TranslationKey key, Object... values) { return key.toString(); }
        @Override public String translate(TranslationKey key, Object... values) { return key.toString(); }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
    };

    /**
     * Resolved once per test instance and used to create named projects.
     */
    private final TicketFactory tickets = new Scope().resolveClass(TicketFactory.class);
    private FolderActionsPresenter tools() {
        FolderActionsPresenter tools = new FolderActionsPresenter(KEYS);
        // The tools are given an empty route before any selection is set.
        tools.setArguments(new Route());
        return tools;
    }

    /**
     * Wraps the projects and folders in one selection value for setFolder.
     */
    private static ProjectsAndFoldersBase selection(List<Estimate> projects, List<ProjectFolder2> folders) {
        return ProjectsAndFolders.newBuilder().withProjects(projects).withFolders(folders).build();
    }

    // The model stores add-to-folder as its confirm button, rename as its delete button and
    // delete as its cancel button.
    private static boolean enabled(ButtonModel button) {
        // Comparing with Boolean.TRUE counts anything other than true as disabled.
        return Boolean.TRUE.equals(button.isEnabled());
    }

    @Test
    public void twoProjectsCannotBeRenamedAndAFolderCannotGoIntoAFolder() {
        FolderActionsPresenter tools = tools();
        // Two projects can go into a folder, but rename stays off because it needs a single item.
        tools.setFolder(selection(Arrays.asList(tickets.createTicket("Kitchen"), tickets.createTicket("Bath")), Collections.emptyList()));
        assertTrue(enabled(tools.getConfirmButton()));
        assertFalse(enabled(tools.getDeleteButton()));

        // A single folder turns add-to-folder off but allows rename and delete.
        tools.setFolder(selection(Collections.emptyList(), Collections.singletonList(MutableProjectFolder.builder().build())));
        assertFalse(enabled(tools.getConfirmButton()));
        assertTrue(enabled(tools.getDeleteButton()));
        assertTrue(enabled(tools.getCancelButton()));
    }

    @Test
    public void projectsAndFoldersTogetherDisableEveryTool() {
        FolderActionsPresenter tools = tools();
        // A selection of one project and one folder together.
        tools.setFolder(selection(Collections.singletonList(tickets.createTicket("Kitchen")),
                Collections.singletonList(MutableProjectFolder.builder().build())));

        assertFalse(enabled(tools.getConfirmButton()));
        assertFalse(enabled(tools.getDeleteButton()));
        // Mixing projects and folders turns off all three tools, delete included.
        assertFalse(enabled(tools.getCancelButton()));
    }
}
