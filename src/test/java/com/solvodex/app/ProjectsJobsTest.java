package com.solvodex.app;

import com.solvodex.app.project.FolderActivity;
import com.solvodex.app.project.ProductListProjectDetailsActivity;

import android.content.Intent;
import android.net.Uri;

import app.estimate.Estimate;
import app.faq.FaqRepository;
import app.res.InjectionScope;
import app.task.TaskFactory;

import com.dralanor.scratch.core.event.CancellableGroup;

import app.bridge.CoreModelMapperKt;
import app.drawing2.FloorPlanFactory;
import app.plan.MeasurementSystem2;
import app.plan.PlanType;

import com.solvodex.app.project.RoomProjectDetailsActivity;
import com.solvodex.app.project.estimators.EstimatorListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Projects tab's jobs, from the program's start. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectsJobsTest extends AppJobTest {

    /** The phone waits (the store and the backend answer on other threads) until the check holds. */
    private void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            screen.settle();
            Thread.sleep(20);
        }
    }

    private void openProjects() throws Exception {
        screen.launch();
        if (screen.waitFor("Accept all") != null) tap("Accept all");
        tap("Projects");
        assertNotNull(screen.waitFor("Project list"));
    }

    /**
     * Picks an entry of the add menu: from the empty state's buttons while the tab has no
     * projects, else from the add button's menu (the app keeps its store for the whole run).
     */
    private void add(String emptyStateButton, String menuItem) {
        if (screen.find(emptyStateButton) != null) {
            tap(emptyStateButton);
        } else {
            tap("fab");
            tap(menuItem);
        }
    }

    /** Fills the name sheet the empty state or the add menu opened, and confirms it. */
    private void name(String name) throws InterruptedException {
        assertNotNull(screen.waitFor("inputField"));
        screen.type(name);
        tap("Project folder creation confirmation");
        // The sheet closes once the project or folder is stored.
        waitUntil(() -> screen.find("inputField") == null);
    }

    @Test
    public void projectsTabListsWhatWasCreatedAndFiltersByType() throws Exception {
        openProjects();
        add("Project empty view empty folder", "Add new project empty folder");
        name("Kitchen");
        assertNotNull(screen.waitFor("Kitchen"));
        add("Project empty view product list", "Add new project product list");
        name("Tiles");
        assertNotNull(screen.waitFor("Tiles"));
        assertNull(screen.find("Project empty view empty folder"));

        tap("PROJECTS FILTER");
        tap("Projects filters type folder");
        assertNotNull(screen.waitFor("PROJECTS FILTERS TYPE FOLDER"));
        assertNotNull(screen.find("Kitchen"));
        assertNull(screen.find("Tiles"));
    }

    @Test
    public void aFolderScreenListsTheProductListCreatedInIt() throws Exception {
        openProjects();
        add("Project empty view empty folder", "Add new project empty folder");
        name("Bathroom");
        assertNotNull(screen.waitFor("Bathroom"));
        tap("Bathroom");
        assertNotNull(screen.waitFor("Folder empty view"));
        assertTrue(screen.top() instanceof FolderActivity);
        tap("fab");
        tap("Add new project product list");
        name("Grout");
        assertNotNull(screen.waitFor("Product list empty"));
        assertTrue(screen.top() instanceof ProductListProjectDetailsActivity);
        screen.back();
        screen.settle();
        assertTrue(screen.top() instanceof FolderActivity);
        assertNotNull(screen.waitFor("Grout"));
    }

    @Test
    public void editModeRenamesAndDeletesAProject() throws Exception {
        openProjects();
        add("Project empty view product list", "Add new project product list");
        name("Walls");
        assertNotNull(screen.waitFor("Walls"));
        screen.click("badge");
        tap("Walls");
        screen.click("Manage projects rename project");
        // The sheet fills its field with the stored name once it has loaded the project.
        waitUntil(() -> screen.find("inputField") != null
                && "Walls".equals(String.valueOf(((android.widget.TextView) screen.find("inputField")).getText())));
        screen.type("2");
        tap("Project rename confirmation");
        waitUntil(() -> screen.find("inputField") == null);
        assertNotNull(screen.waitFor("Walls2"));
        screen.click("badge");
        tap("Walls2");
        screen.click("Delete");
        tap("Project delete confirmation positive");
        waitUntil(() -> screen.find("Walls2") == null);
        assertNull(screen.find("Walls2"));
    }

    @Test
    public void exportedProjectsComeBackThroughTheImportScreenAsACopy() throws Exception {
        openProjects();
        add("Project empty view product list", "Add new project product list");
        name("Deck");
        assertNotNull(screen.waitFor("Deck"));
        // The export the settings screen asks for: every stored project into one .schl file.
        InjectionScope scope = InjectionScope.get();
        List<Estimate> projects = new ArrayList<>();
        scope.resolveClass(FaqRepository.class).getProjects().observe()
                .subscribe((d, state) -> { if (state.getData() != null) projects.addAll(state.getData()); });
        List<String> file = new ArrayList<>();
        scope.resolveClass(TaskFactory.class).describeItems(projects, new CancellableGroup()).onSuccess(file::add);
        waitUntil(() -> !file.isEmpty());
        assertTrue(file.toString(), file.get(0).endsWith(".schl"));

        // The phone opens the file with the app: the project is there already, so it asks.
        Intent open = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(file.get(0))), "application/json");
        screen.start(ProjectImportActivity.class, open);
        assertNotNull(screen.waitFor("Project import conflict"));
        tap("Project import conflict option2");
        assertNotNull(screen.waitFor("Project import success"));
        List<Estimate> after = new ArrayList<>();
        scope.resolveClass(FaqRepository.class).getProjects().observe()
                .subscribe((d, state) -> { if (state.getData() != null) { after.clear(); after.addAll(state.getData()); } });
        int decks = 0;
        for (Estimate p : after) {
            if ("Deck".equals(p.getCode())) decks++;
        }
        assertEquals(2, decks);
    }

    @Test
    public void theCameraPlanFallsBackToTheManualPlanWithoutArAndTheEstimateOpensTheEstimators() throws Exception {
        openProjects();
        tap("Project empty view with camera");
        assertNotNull(screen.waitFor("Room measurements cant use ar"));
        assertNotNull(screen.find("Room measurements create plan manually"));
        screen.back();
        screen.settle();
        tap("Project empty view estimator");
        assertNotNull(screen.waitFor("Estimators"));
        assertTrue(screen.top() instanceof EstimatorListActivity);
    }

    /**
     * A 3 m x 4 m room project, saved as the manual-plan screen's save does (the floor-plan
     * editor behind that screen is the floor-plan part's), then opened from the Projects tab.
     */
    private void openRoomProject(String name) throws Exception {
        List<Estimate> made = new ArrayList<>();
        InjectionScope.get().resolveClass(TaskFactory.class).createRecord(name,
                CoreModelMapperKt.toCore(FloorPlanFactory.INSTANCE.create(3.0, 4.0, "METRIC")),
                "", PlanType.FLOOR_WARMING, MeasurementSystem2.METRIC, new CancellableGroup()).onSuccess(made::add);
        waitUntil(() -> !made.isEmpty());
        openProjects();
        assertNotNull(screen.waitFor(name));
        // The row sits under the tab bar on the placeholder layout: a screen reader's activation.
        assertTrue(screen.click(name));
        assertNotNull(screen.waitFor("ROOM PROJECT DETAILS PLAN"));
        assertTrue(screen.top() instanceof RoomProjectDetailsActivity);
    }

    @Test
    public void aRoomProjectShowsItsPlanStatusAndSections() throws Exception {
        openRoomProject("Living room");
        assertNotNull(screen.find("Living room"));
        assertNotNull(screen.waitFor("12 m"));
        assertNotNull(screen.find("Room project details status pending approval"));
        assertNotNull(screen.find("ROOM RECOMMENDED PRODUCT"));
        assertNotNull(screen.find("PROJECT NOTES"));
    }

    @Test
    public void sharingARoomProjectMakesItsPdf() throws Exception {
        openRoomProject("Den");
        tap("Share");
        tap("Project details share choice dialog one");
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        waitUntil(() -> pdfs(cache).length > 0);
        File[] pdf = pdfs(cache);
        assertEquals(1, pdf.length);
        assertTrue(pdf[0].getName(), pdf[0].getName().startsWith("Den_"));
        assertTrue(pdf[0].length() > 0);
    }

    private static File[] pdfs(File dir) {
        File[] found = dir.listFiles((d, n) -> n.endsWith(".pdf"));
        return found == null ? new File[0] : found;
    }
}
