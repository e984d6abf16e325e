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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Projects tab's jobs, from the program's start, on a phone-sized screen (the list's rows sit below the small default one). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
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

    /** The top screen's toolbar title. */
    private String title() {
        return String.valueOf(((android.widget.TextView) screen.top().findViewById(app.R.id.toolbarTitle)).getText());
    }

    /** A new project or folder opens once made (the phone's user has seen the tutorial): back to the list, which shows it. */
    private void backToTheList(String made) throws InterruptedException {
        waitUntil(() -> !(screen.top() instanceof com.solvodex.app.base.MainActivity));
        while (!(screen.top() instanceof com.solvodex.app.base.MainActivity)) {
            screen.back();
            screen.settle();
        }
        see(made);
    }

    @Test
    public void projectsTabListsWhatWasCreatedAndFiltersByType() throws Exception {
        openProjects();
        add("Project empty view empty folder", "Add new project empty folder");
        name("Kitchen");
        backToTheList("Kitchen");
        add("Project empty view product list", "Add new project product list");
        name("Tiles");
        backToTheList("Tiles");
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
        // The new folder opens under its name, and so it does from the list.
        waitUntil(() -> screen.top() instanceof FolderActivity);
        assertEquals("Bathroom", title());
        backToTheList("Bathroom");
        tap("Bathroom");
        assertNotNull(screen.waitFor("Folder empty view"));
        assertTrue(screen.top() instanceof FolderActivity);
        assertEquals("Bathroom", title());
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

    /** A product list deleted in its folder's edit mode is gone, and no delete error follows. */
    @Test
    public void aProductListDeletedInAFolderLeavesNoDeleteError() throws Exception {
        openProjects();
        add("Project empty view empty folder", "Add new project empty folder");
        name("Kitchen");
        waitUntil(() -> screen.top() instanceof FolderActivity);
        tap("fab");
        tap("Add new project product list");
        name("Sealant");
        assertNotNull(screen.waitFor("Product list empty"));
        screen.back();
        screen.settle();
        editMode("Sealant");
        tap("Sealant");
        tap("Delete");
        tap("Project delete confirmation positive");
        waitUntil(() -> screen.find("Sealant") == null);
        assertNull(screen.waitFor("Room project details delete error"));
    }

    /** Two variants of one product picked by search come in at 1 each; a row dragged away and deleted leaves the tab's count at one. */
    @Test
    public void twoVariantsOfOneProductComeInOnceAndARemovedRowLeavesTheTabsCount() throws Exception {
        openProjects();
        add("Project empty view product list", "Add new project product list");
        name("Mortar");
        // Opened again from its row, as the steps do (the open list holds the project's loader).
        backToTheList("Mortar");
        tap("Mortar");
        tap("Add to project add products");
        screen.type("TS-");
        tap("Thin-set mortar grey 50 lb");
        tap("Thin-set mortar white 50 lb");
        tap("Add to project add products");
        waitUntil(() -> screen.find("Project list many products: 2") != null);
        // TS-GREY and TS-WHITE at 1 each (each was added twice, 4 products, $132.00).
        assertNotNull("Project list many products: 2", screen.find("Project list many products: 2"));
        screen.back();
        see("TS-WHITE");
        see("$66.00");
        screen.drag("TS-WHITE", 0.9f, 0.5f, 0.1f, 0.5f);
        tap("Product delete");
        waitUntil(() -> screen.find("Project list one product") != null);
        screen.back();
        screen.settle();
        see("Project list one product");
        assertNull(screen.find("Project list many products: 2"));
    }

    @Test
    public void editModeRenamesAndDeletesAProject() throws Exception {
        openProjects();
        add("Project empty view product list", "Add new project product list");
        name("Walls");
        backToTheList("Walls");
        editMode("Walls");
        tap("Walls");
        tap("Manage projects rename project");
        // The sheet fills its field with the stored name once it has loaded the project.
        waitUntil(() -> screen.find("inputField") != null
                && "Walls".equals(String.valueOf(((android.widget.TextView) screen.find("inputField")).getText())));
        screen.type("2");
        tap("Project rename confirmation");
        waitUntil(() -> screen.find("inputField") == null);
        see("Walls2");
        // The list leaves edit mode once the rename is stored: its rows move back.
        waitUntil(() -> !shifted("Walls2"));
        editMode("Walls2");
        tap("Walls2");
        tap("Delete");
        tap("Project delete confirmation positive");
        waitUntil(() -> screen.find("Walls2") == null);
        assertNull(screen.find("Walls2"));
    }

    /** The edit button, and the rows moving over for their selection marks. */
    private void editMode(String row) throws InterruptedException {
        see("badge");
        screen.click("badge");
        waitUntil(() -> shifted(row));
        assertTrue(shifted(row));
    }

    /** Whether the list row that shows the text has moved over for its selection mark (edit mode). */
    private boolean shifted(String row) {
        for (android.view.View v = screen.find(row); v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) {
            if (v.getTranslationX() > 0) return true;
        }
        return false;
    }

    @Test
    public void exportedProjectsComeBackThroughTheImportScreenAsACopy() throws Exception {
        openProjects();
        add("Project empty view product list", "Add new project product list");
        name("Deck");
        backToTheList("Deck");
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

    /** An exported room's plan goes without its undo history: the room's own plan keeps it. */
    @Test
    public void anExportedRoomLeavesItsPlansUndoHistoryBehind() throws Exception {
        openProjects();
        TaskFactory tasks = InjectionScope.get().resolveClass(TaskFactory.class);
        app.floorplan4.FloorPlanItem plan = CoreModelMapperKt.toCore(FloorPlanFactory.INSTANCE.create(3.0, 4.0, "METRIC"));
        java.util.Stack<app.floorplan4.FloorPlanItem> undo = new java.util.Stack<>();
        undo.push(plan);
        List<Estimate> made = new ArrayList<>();
        tasks.createRecord("Attic", plan, "", PlanType.FLOOR_WARMING, MeasurementSystem2.METRIC, new CancellableGroup())
                .onSuccess(p -> made.add(p.withItemList(java.util.Collections.singletonList(p.getItemList().get(0)
                        .withFloorPlanAndUndo(plan, app.floorplan4.FloorPlanLayers.create(undo, new java.util.Stack<>()))))));
        waitUntil(() -> !made.isEmpty());
        List<String> file = new ArrayList<>();
        tasks.describeItems(made, new CancellableGroup()).onSuccess(file::add);
        waitUntil(() -> !file.isEmpty());
        String json = new String(java.nio.file.Files.readAllBytes(new File(file.get(0)).toPath()), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(json, json.contains("\"undo\":[]"));
        assertEquals(1, made.get(0).getItemList().get(0).getUndoStack().getObjects().size());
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
     * editor behind that screen is the floor-plan part's), with the products added to it, then
     * opened from the Projects tab.
     */
    private void openRoomProject(String name, app.product3.AddedProduct... products) throws Exception {
        List<Estimate> made = new ArrayList<>();
        TaskFactory tasks = InjectionScope.get().resolveClass(TaskFactory.class);
        tasks.createRecord(name, CoreModelMapperKt.toCore(FloorPlanFactory.INSTANCE.create(3.0, 4.0, "METRIC")),
                "", PlanType.FLOOR_WARMING, MeasurementSystem2.METRIC, new CancellableGroup())
                .onSuccess(p -> tasks.markCompleted(p.withAdditions(java.util.Arrays.asList(products)), new CancellableGroup()).onSuccess(made::add));
        waitUntil(() -> !made.isEmpty());
        openProjects();
        // The room card: a finger on its name.
        tap(name);
        assertNotNull(screen.waitFor("ROOM PROJECT DETAILS PLAN"));
        assertTrue(screen.top() instanceof RoomProjectDetailsActivity);
    }

    @Test
    public void aRoomProjectShowsItsPlanStatusAndSections() throws Exception {
        openRoomProject("Living room", app.product3.AddedProduct.builder().withProductId("MEMBRANE-U").withVariantId("MU-54")
                .withName("Uncoupling membrane 54 sq ft").withUnitPrice(89.90).withCount(2).build());
        assertNotNull(screen.find("Living room"));
        assertNotNull(screen.waitFor("12 m\u00b2"));
        assertNotNull(screen.find("Room project details status pending approval"));
        assertNotNull(screen.find("ROOM RECOMMENDED PRODUCT"));
        assertNotNull(screen.find("PROJECT NOTES"));
        // VIEW ALL lists the room's products under its name, with their total.
        tap("ROOM PROJECT DETAILS VIEW ALL");
        see("$179.80");
        assertTrue(screen.top() instanceof com.solvodex.app.project.RoomProjectProductListActivity);
        assertEquals("Living room", title());
        assertNotNull(screen.find("MU-54"));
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
        // The plan's rows as the room shows them: 3 m x 4 m less the walls' clearances heated, no shower.
        String text = new String(java.nio.file.Files.readAllBytes(pdf[0].toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(text, text.contains("(Room details heated section11.31 m"));
        assertTrue(text, text.contains("(Room details shower heated section--)"));
    }

    /** Share as PDF: a product with its variant shows its total price, not a dash. */
    @Test
    public void aSharedRoomProjectsPdfShowsTheProductsPrice() throws Exception {
        openRoomProject("Study", app.product3.AddedProduct.builder().withProductId("MEMBRANE-U").withVariantId("MU-54")
                .withName("Uncoupling membrane 54 sq ft").withUnitPrice(89.90).withCount(2).build());
        tap("Share");
        tap("Project details share choice dialog one");
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        waitUntil(() -> pdfs(cache).length > 0);
        String text = new String(java.nio.file.Files.readAllBytes(pdfs(cache)[0].toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(text, text.contains("(Product price: 179.80)"));
    }

    private static File[] pdfs(File dir) {
        File[] found = dir.listFiles((d, n) -> n.endsWith(".pdf"));
        return found == null ? new File[0] : found;
    }

    /** Whether a project the app keeps under its files (projectListV2/<project>/projectData) holds the text. */
    private static boolean stored(String text) {
        File[] projects = new File(RuntimeEnvironment.getApplication().getFilesDir().getParentFile(), "data/projectListV2").listFiles();
        for (File project : projects == null ? new File[0] : projects) {
            try {
                if (new String(java.nio.file.Files.readAllBytes(new File(project, "projectData").toPath()), java.nio.charset.StandardCharsets.UTF_8).contains(text)) return true;
            } catch (java.io.IOException e) {
                // not written yet
            }
        }
        return false;
    }

    /** The photos section's count once the store has the photos the room screen was given. */
    private void seePhotoCount(String count) throws InterruptedException {
        waitUntil(() -> screen.find("subtitleText") != null
                && count.equals(String.valueOf(((android.widget.TextView) screen.find("subtitleText")).getText())));
        assertEquals(count, String.valueOf(((android.widget.TextView) screen.find("subtitleText")).getText()));
    }

    /** A finger on the round button a card shows beside its label. */
    private void tapButtonBeside(String label) {
        fingerOn(((android.view.View) see(label).getParent()).findViewById(app.R.id.fab));
    }

    private void fingerOn(android.view.View button) {
        int[] at = new int[2];
        button.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0);
            button.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        screen.settle();
    }

    /** The last screen the activity started for a result with this action (the permission dialog's come first). */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult asked(android.app.Activity top, String action) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(top).getNextStartedActivityForResult();
            assertNotNull(action, asked);
        } while (!action.equals(asked.intent.getAction()));
        return asked;
    }

    /** The phone's camera app: it writes its picture where the app asked and answers OK. */
    private void answerCamera() throws Exception {
        android.app.Activity top = screen.top();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = asked(top, android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        Uri out = asked.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.write(new File(out.getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(top).receiveResult(asked.intent, android.app.Activity.RESULT_OK, null);
        screen.settle();
    }

    /** The phone's picture picker: one picture from its own store, handed back as a content URI. */
    private void answerLibrary(String picture) throws Exception {
        android.app.Activity top = screen.top();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = asked(top, Intent.ACTION_GET_CONTENT);
        File file = new File(top.getCacheDir(), picture);
        java.nio.file.Files.write(file.toPath(), new byte[]{4, 5, 6});
        Uri uri = androidx.core.content.FileProvider.getUriForFile(top, top.getPackageName() + ".provider", file);
        shadowOf(top).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        screen.settle();
    }

    @Test
    public void photosFromTheCameraAndTheLibraryShowInTheRoomAndTheGalleryDeletesOne() throws Exception {
        openRoomProject("Bath");
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "phone.camera";
        camera.activityInfo.name = "phone.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        seePhotoCount("0");
        tapButtonBeside("Room project details photos with camera");
        // The camera opens once the phone's user allows it.
        assertTrue(screen.answerPermissions(true));
        answerCamera();
        seePhotoCount("1");

        tap("ROOM PROJECT DETAILS PHOTOS ADD");
        tap("Room project details photos with library");
        answerLibrary("tiles.jpg");
        seePhotoCount("2");

        // The gallery from the first photo of the section: its delete, confirmed, takes it out.
        android.view.ViewGroup photos = ((android.view.View) see("ROOM PROJECT DETAILS PHOTOS").getParent()).findViewById(app.R.id.recyclerView);
        fingerOn(photos.getChildAt(0));
        assertNotNull(screen.waitFor("Photo gallery: 1 2"));
        tap("badge");
        see("Photo delete confirmation");
        tap("secondText");
        assertNotNull(screen.waitFor("Photo gallery: 1 1"));
        screen.back();
        seePhotoCount("1");
    }

    @Test
    public void aRoomsStatusAndNotesAreKeptAndItsPlanOptionsOpen() throws Exception {
        openRoomProject("Hall");
        tap("Room project details status pending approval");
        assertNotNull(screen.waitFor("Room project details status"));
        tap("Room project details status approved");
        // The choice is stored, then the list closes on the room.
        waitUntil(() -> screen.top() instanceof RoomProjectDetailsActivity);
        assertNotNull(screen.waitFor("Room project details status approved"));

        tap("Room project details plan options value");
        assertNotNull(screen.waitFor("Room project details plan options"));
        assertNotNull(screen.find("Plan application type ditra heat"));
        screen.back();
        screen.settle();

        // Notes typed on the room's screen are stored when it is left.
        tap("inputField");
        screen.type("Grout grey");
        screen.back();
        waitUntil(() -> stored("Grout grey"));
        tap("Hall");
        assertNotNull(screen.waitFor("Grout grey"));
        assertNotNull(screen.waitFor("Room project details status approved"));

        tap("Project details add client information");
        waitUntil(() -> screen.top() instanceof com.solvodex.app.project.EditClientInformationActivity);
        assertTrue(screen.top() instanceof com.solvodex.app.project.EditClientInformationActivity);
        assertNotNull(screen.waitFor("Client information name"));
    }

    @Test
    public void editModeMovesAProjectIntoAFolder() throws Exception {
        openProjects();
        add("Project empty view empty folder", "Add new project empty folder");
        name("Garage");
        backToTheList("Garage");
        add("Project empty view product list", "Add new project product list");
        name("Sealant");
        backToTheList("Sealant");
        editMode("Sealant");
        tap("Sealant");
        tap("Manage projects add to folder");
        // The folder picker's list, the folder, then the dialog's move button.
        see("Folder picker");
        tap("Garage");
        tap("Garage");
        tap("titleText");
        // The project leaves the top of the list and shows in the folder.
        waitUntil(() -> screen.find("Sealant") == null);
        assertNull(screen.find("Sealant"));
        tap("Garage");
        see("Sealant");
        assertTrue(screen.top() instanceof FolderActivity);
    }

    @Test
    public void aProjectInTheCloudShowsOnTheProjectsTabOnceLoggedIn() throws Exception {
        // Made on another phone: the backend holds it for the user (and drops it after the test).
        String projects = server.baseUrl() + "/rest/v2/site/users/test%40example.com/projects";
        String id = com.eclipsesource.json.Json.parse(backend("POST", projects + "?name=Porch", null)).asObject().getString("projectUid", "");
        try {
            screen.launch();
            tap("Accept all");
            signIn();
            tap("Projects");
            for (int i = 0; i < 5 && screen.find("Porch") == null; i++) screen.waitFor("Porch");
            see("Porch");
        } finally {
            backend("DELETE", projects + "/" + id, null);
        }
    }

    @Test
    public void theManageProjectsTutorialShowsOnceTheListHasAProjectAndNotOnceClosed() throws Exception {
        // A phone whose user hasn't seen it yet.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs_solvodex", 0).edit().clear().commit();
        openProjects();
        assertNull(screen.find("Manage projects tutotial"));
        add("Project empty view empty folder", "Add new project empty folder");
        name("Attic");
        see("Manage projects tutotial");
        tap("closeButton");
        see("Plan tutorial dismiss confirmation");
        tap("Confirmation");
        waitUntil(() -> screen.find("Manage projects tutotial") == null);
        assertNull(screen.find("Manage projects tutotial"));
        tap("Home");
        tap("Projects");
        see("Attic");
        assertNull(screen.find("Manage projects tutotial"));
    }

    /**
     * Edit dimensions: a heated floor worked out on the website from typed areas, no plan drawn
     * (the backend holds it for the user): its room shows the area card, whose tap opens the dimensions.
     */
    @Test
    public void aRoomWithoutADrawnPlanOpensItsDimensions() throws Exception {
        String projects = server.baseUrl() + "/rest/v2/site/users/test%40example.com/projects";
        String id = com.eclipsesource.json.Json.parse(backend("POST", projects + "?name=Sunroom", null)).asObject().getString("projectUid", "");
        String section = com.eclipsesource.json.Json.parse(backend("POST", projects + "/" + id + "/section?name=Sunroom", null)).asObject().getString("uid", "");
        backend("PUT", projects + "/" + id + "/section/" + section, "{\"ditraHeatCalculatorRequest\":{\"unit\":\"METRIC\",\"tiledArea\":12.0,\"heatedArea\":9.0}}");
        try {
            screen.launch();
            tap("Accept all");
            signIn();
            tap("Projects");
            for (int i = 0; i < 5 && screen.find("Sunroom") == null; i++) screen.waitFor("Sunroom");
            tap("Sunroom");
            tap("ROOM PROJECT DETAILS EDIT DIMENIONS");
            waitUntil(() -> screen.top() instanceof com.solvodex.app.project.ProjectEditDimensionsActivity);
            assertTrue(screen.top() instanceof com.solvodex.app.project.ProjectEditDimensionsActivity);
            // 9 m² heated becomes 95 m²: stored when the screen is left, and the room's card shows it.
            fill("Project edit dimensions heated area", "5");
            screen.back();
            waitUntil(() -> stored("\"heatedArea\":95"));
            see("95 m\u00b2");
            assertTrue(screen.top() instanceof RoomProjectDetailsActivity);
        } finally {
            backend("DELETE", projects + "/" + id, null);
        }
    }

    /** Edit dimensions: an area of a thousand or more shows with a group separator ("1,500") and still saves. */
    @Test
    public void aLargeRoomsDimensionsSaveWhenLeft() throws Exception {
        String projects = server.baseUrl() + "/rest/v2/site/users/test%40example.com/projects";
        String id = com.eclipsesource.json.Json.parse(backend("POST", projects + "?name=Warehouse", null)).asObject().getString("projectUid", "");
        String section = com.eclipsesource.json.Json.parse(backend("POST", projects + "/" + id + "/section?name=Warehouse", null)).asObject().getString("uid", "");
        backend("PUT", projects + "/" + id + "/section/" + section, "{\"ditraHeatCalculatorRequest\":{\"unit\":\"IMPERIAL\",\"tiledArea\":1500.0,\"heatedArea\":20.0}}");
        try {
            screen.launch();
            tap("Accept all");
            signIn();
            tap("Projects");
            for (int i = 0; i < 5 && screen.find("Warehouse") == null; i++) screen.waitFor("Warehouse");
            tap("Warehouse");
            tap("ROOM PROJECT DETAILS EDIT DIMENIONS");
            waitUntil(() -> screen.top() instanceof com.solvodex.app.project.ProjectEditDimensionsActivity);
            fill("Project edit dimensions heated area", "0");
            screen.back();
            waitUntil(() -> stored("\"heatedArea\":200"));
            assertTrue(stored("\"heatedArea\":200") && stored("\"tiledArea\":1500"));
        } finally {
            backend("DELETE", projects + "/" + id, null);
        }
    }

    /**
     * Related documents and videos: a completed shower estimate (its recommended products, as the
     * estimator's completion stores them) opens from the Projects tab as a room.
     */
    @Test
    public void aShowerRoomOpensItsRelatedDocumentsAndVideos() throws Exception {
        Estimate shower = InjectionScope.get().resolveClass(app.ticket.TicketFactory.class)
                .createInProgressTicket("Shower room", app.survey2.EstimatorType.SHOWER)
                .withItemsFor(java.util.Collections.singletonList(checkout.ProductEntryData.newBuilder()
                        .withBaseProduct(checkout.BaseProductData.newBuilder().withCode("SHOWER-KIT").withName("Shower kit").build())
                        .withVariant(checkout.VariantRecordData.newBuilder().withCode("KS-3260").withName("Shower kit 32 x 60 in")
                                .withImages(java.util.Collections.singletonList(app.product.model.ProductImage.builder().withUrl("/images/SHOWER-KIT.png").build())).build())
                        .withQuantity(1).build()));
        List<Estimate> made = new ArrayList<>();
        InjectionScope.get().resolveClass(TaskFactory.class).markCompleted(shower, new CancellableGroup()).onSuccess(made::add);
        waitUntil(() -> !made.isEmpty());
        openProjects();
        tap("Shower room");
        see("ROOM PROJECT DETAILS RELATED CONTENT");
        assertTrue(screen.top() instanceof RoomProjectDetailsActivity);
        tap("Room project details related content documents");
        waitUntil(() -> screen.top() instanceof com.solvodex.app.project.relatedcontent.ProjectRelatedDocumentsActivity);
        // The shower kit's documents from the catalogue, by section, each card showing its name; the first opens its file in a browser tab.
        see("PRODUCT DETAILS DOWNLOADS DATASHEETS SECTION");
        assertTrue(screen.tap("Shower kit brochure.pdf"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("https://example.invalid/dl/SHOWER-KIT/brochure.pdf", String.valueOf(shadowOf(screen.top()).getNextStartedActivity().getData()));
        screen.back();
        tap("Room project details related content videos");
        waitUntil(() -> screen.top() instanceof com.solvodex.app.project.relatedcontent.ProjectRelatedVideosActivity);
        // Its installation video, under the product's type; a finger on the thumbnail plays it.
        see("SHOWER-KIT");
        tapUnlabelled((bounds, density) -> bounds.height() >= 60 * density);
        screen.settle();
        waitUntil(() -> screen.top() instanceof com.solvodex.app.estimator.VideoActivity);
        assertTrue(String.valueOf(screen.top().getIntent().getExtras()), String.valueOf(screen.top().getIntent().getExtras()).contains("vid-SHOWER-KIT-install"));
    }

    /**
     * The delete rule for cloud-linked projects: a product list made while signed in goes to the
     * cloud once; deleted from the list, it is deleted in the cloud and doesn't come back at the
     * next sync (the app going to the background and back).
     */
    @Test
    public void aCloudLinkedProjectDeletedFromTheListStaysDeleted() throws Exception {
        String projects = server.baseUrl() + "/rest/v2/site/users/test%40example.com/projects";
        java.util.function.IntSupplier inCloud = () -> {
            try {
                return backend("GET", projects, null).split("\"Gazebo\"", -1).length - 1;
            } catch (java.io.IOException e) {
                return -1;
            }
        };
        screen.launch();
        tap("Accept all");
        signIn();
        tap("Projects");
        add("Project empty view product list", "Add new project product list");
        name("Gazebo");
        backToTheList("Gazebo");
        waitUntil(() -> stored("\"cloudData\":{"));
        assertEquals(1, inCloud.getAsInt());
        editMode("Gazebo");
        tap("Gazebo");
        tap("Delete");
        tap("Project delete confirmation positive");
        waitUntil(() -> inCloud.getAsInt() == 0);
        assertEquals(0, inCloud.getAsInt());
        screen.leaveAndReturn();
        waitUntil(() -> inCloud.getAsInt() != 0 || screen.find("Gazebo") != null);
        assertNull(screen.find("Gazebo"));
        assertEquals(0, inCloud.getAsInt());
    }
}
