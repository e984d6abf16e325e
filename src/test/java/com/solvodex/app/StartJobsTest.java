package com.solvodex.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.CompoundButton;

import com.solvodex.app.base.MainActivity;
import com.solvodex.app.debug.DebugPanelActivity;
import com.solvodex.app.settings.RegionSelectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start part's jobs, each followed from the launcher as a user does. */
public class StartJobsTest extends AppJobTest {

    /** Home lists the catalogue's categories; with location allowed its card shows the store nearest the phone once the Dealers tab has asked for its position. */
    @Test
    public void homeShowsTheCategoriesAndTheNearestDealer() throws Exception {
        screen.launch();
        screen.tap("Accept all");
        assertNotNull(screen.waitFor("Waterproofing"));
        assertNotNull(screen.waitFor("Floor warming"));
        tap("Home dealer empty");
        screen.tap("Allow");
        tap("Dealers");
        tap("Home");
        see("New York Heated Floors");
        screen.tap("Waterproofing");
        assertNotNull(screen.waitFor("Membranes"));
    }

    /** Home's projects section lists a project made on the Projects tab; a tap on it leads to that tab. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeListsTheProjectsAndLeadsToTheProjectsTab() throws Exception {
        launchWithAProductList("Walls");
        tap("Home");
        tap("Walls");
        assertEquals("Walls", ((android.widget.TextView) see("subtitleLabel")).getText().toString());
    }

    /** With no project on the phone, Home's projects section offers the create-project card and no view-all. */
    @Test
    public void homeOffersTheCreateCardWhileThereIsNoProject() throws Exception {
        screen.launch();
        screen.tap("Accept all");
        see("Home project create project");
        assertNull(screen.find("ROOM PROJECT DETAILS VIEW ALL"));
    }

    /** App feedback with a project on the phone: the user agrees to send the projects, and the email carries their file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFeedbackEmailCarriesTheProjectsWhenTheUserAgrees() throws Exception {
        launchWithAProductList("Walls");
        tap("More");
        tap("App feedback item");
        see("App feedback confirmation positive option");
        screen.tap("App feedback confirmation positive option");
        Intent email = opened().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"App feedback recipient"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        android.net.Uri file = email.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.toString(), file.getPath().endsWith(".schl"));
        assertTrue(new String(java.nio.file.Files.readAllBytes(new java.io.File(file.getPath()).toPath()), "UTF-8").contains("Walls"));
    }

    /** A "deep_link" extra on the launcher intent opens the screen it names. */
    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        open("schl://settings");
        assertNotNull(screen.waitFor("Settings section"));
        open("schl://categories/waterproofing");
        assertNotNull(screen.waitFor("Membranes"));
        // collection and category: the collection is fetched and its category's products listed
        open("schl://categories/waterproofing/membranes");
        assertNotNull(screen.waitFor("Waterproofing membrane"));
        open("schl://products/MEMBRANE-U");
        assertNotNull(screen.waitFor("Uncoupling membrane"));
        assertEquals("ProductDetailsActivity", screen.top().getClass().getSimpleName());
        screen.back();
        open("schl://estimators");
        assertEquals("EstimatorListActivity", screen.top().getClass().getSimpleName());
        screen.back();
        open("schl://projects");
        assertNotNull(screen.waitFor("Project empty view manually"));
        open("schl://Stores"); // the first segment in any case
        assertNotNull(screen.waitFor("dealerRecyclerview"));
        // a web link goes to a custom tab (before the phone's finger takes what the app opens)
        Intent web = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName())
                .putExtra("deep_link", "https://example.com/tiles");
        Robolectric.buildActivity(MainActivity.class, web).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tab = opened();
        while (!Intent.ACTION_VIEW.equals(tab.getAction())) tab = opened();
        assertEquals("https://example.com/tiles", tab.getDataString());
    }

    /** The More tab's rows: emails as intents, web pages in a browser, the units and push toggles, the consent layer again, the version. */
    @Test
    public void theMoreTabRowsOpenWhatTheyName() throws Exception {
        screen.launch();
        screen.tap("Accept all");
        screen.tap("More");
        assertNotNull(screen.waitFor("Version number: 1.12.1"));
        tapRow("Contact us item");
        Intent email = opened().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertArrayEquals(new String[]{"Contact us usa recipient"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        tapRow("Terms item");
        assertTrue(opened().getDataString().startsWith("https://"));
        CompoundButton push = (CompoundButton) screen.find("toggle");
        assertTrue(push.isChecked());
        tapRow("toggle");
        screen.settle();
        assertFalse(push.isChecked());
        tapRow("Settings personal data item");
        assertNotNull(screen.waitFor("Privacy settings"));
    }

    /** The More tab's units row switches to metric: the plan made by hand then measures in metres, not feet. */
    @Test
    public void theUnitsRowChangesHowThePlanScreenMeasures() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("More");
        tap("Measurement system name metric");
        tap("Projects");
        tap("Project empty view manually");
        see("Measurement unit metre");
        assertNull(screen.find("Measurement unit feet"));
    }

    /** The debug panel (its own launcher entry) and its environment picker: the app's next start runs in the chosen environment (a stale stored name falls back to the build's). */
    @Test
    public void theDebugPanelsEnvironmentIsTheOneTheNextStartUses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("prefs_solvodex", Context.MODE_PRIVATE).edit().putString("configOverrideKey", "TEST3").commit();
        startTheAppsProcessAgain(app);
        Intent panel = debugPanelLauncherEntry(app);
        screen.start(DebugPanelActivity.class, panel);
        tap("PRODUCTION");
        tap("STAGING");
        see("Debug panel restart");
        screen.top().finish();
        assertNull(screen.top());
        startTheAppsProcessAgain(app);
        screen.start(DebugPanelActivity.class, panel);
        see("STAGING");
        assertNull(screen.find("PRODUCTION"));
    }

    /** A signed-in user picks Canada (French): signed out, the main screen restarts in that region and contact-us writes to Canada. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "h1200dp")
    public void regionSelectionRestartsTheAppInTheChosenRegion() throws Exception {
        screen.launch();
        tap("Accept all");
        signIn();
        tapRow("Settings region");
        screen.settle();
        assertTrue(screen.top() instanceof RegionSelectionActivity);
        screen.tap("Settings region canada french");
        screen.settle();
        screen.tap("Confirmation");
        screen.settle();
        assertTrue(screen.top() instanceof MainActivity);
        screen.tap("More");
        assertNotNull(screen.waitFor("Settings region canada french"));
        see("Settings account login");
        assertNull(screen.find("Test User"));
        tapRow("Contact us item");
        Intent email = opened().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"Contact us canada recipient"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /** With a plan made and the app brought to the foreground ten times, the app asks for a rating. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    public void theRatingPromptFollowsOnePlanAndTenForegrounds() throws Exception {
        screen.launch();
        screen.tap("Accept all");
        screen.tap("Projects");
        screen.waitFor("Project empty view manually");
        screen.tap("Project empty view manually");
        screen.waitFor("Width");
        screen.tapField("Width");
        screen.type("20");
        screen.tapField("Height");
        screen.type("12");
        screen.tap("Next");
        for (int i = 0; i < 5 && screen.waitFor("Edit plan add object") == null; i++) { }
        // a first plan brings the plan tutorial: closed, confirmed
        tap("closeButton");
        tap("Confirmation");
        screen.back();
        for (int i = 0; i < 5 && screen.waitFor("Room default name") == null; i++) { }
        // the launch was the first time in the foreground: nine returns make ten
        for (int i = 0; i < 9; i++) {
            assertNull(screen.find("App rating dialog"));
            screen.leaveAndReturn();
        }
        assertNotNull(screen.waitFor("App rating dialog"));
    }

    private void launchWithAProductList(String name) throws Exception {
        screen.launch();
        tap("Accept all");
        tap("Projects");
        tap("Project empty view product list");
        see("inputField");
        screen.type(name);
        tap("Project folder creation confirmation");
        // The new product list opens once made (the phone's user has seen the Projects tutorial).
        see("Product list empty");
        screen.back();
        see("subtitleLabel");
    }

    /** The panel's own entry among the launcher entries the phone lists for the app. */
    private Intent debugPanelLauncherEntry(Application app) {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo found : app.getPackageManager().queryIntentActivities(launch, 0)) {
            if (found.activityInfo.name.equals(DebugPanelActivity.class.getName())) return launch.setClassName(app, found.activityInfo.name);
        }
        throw new AssertionError("no launcher entry for the debug panel");
    }

    private void startTheAppsProcessAgain(Application app) throws ReflectiveOperationException {
        stopKoin();
        app.onCreate();
    }

    private void open(String link) throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName())
                .putExtra("deep_link", link);
        screen.start(MainActivity.class, launch);
        screen.tap("Accept all");
    }

    private void tapRow(String row) {
        screen.scrollTo(row);
        screen.tap(row);
    }

    /** What the app asked the phone to open next (before the screen takes it), once it has asked. */
    private Intent opened() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        assertNotNull(next);
        return next;
    }
}
