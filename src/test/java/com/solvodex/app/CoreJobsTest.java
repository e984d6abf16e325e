package com.solvodex.app;

import android.app.Activity;
import android.app.Application;

import app.res.InjectionScope;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Screen;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Core's jobs from the program's start. The Products tab's path (AppStartTest) already runs a
 * RequestTask against the backend stand-in and maps its JSON; product details (ProductsJobsTest)
 * reach their screen through the data source's subject observed on the main-thread queue. These add
 * the killswitch and the file storage.
 */
public class CoreJobsTest extends AppJobTest {

    private static final String SWITCHED_OFF = "This version of the app is no longer supported. Please update it.";

    @Test
    public void aSwitchedOffVersionGetsTheKillswitchDialogAtStartAndItClosesTheApp() throws Exception {
        // The phone has an old version installed; the killswitch service's rules switch off versions below 1.12.
        // The debug panel has picked STAGING; production's address answers nothing here.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.8";
        app.getSharedPreferences("prefs_solvodex", 0).edit().putString("configOverrideKey", "STAGING").commit();
        startTheAppsProcess(app);
        System.setProperty("app.apiBaseUrl.production", server.baseUrl() + "/nowhere");
        Activity main = screen.launch();
        android.view.View dialog = screen.waitFor(SWITCHED_OFF);
        System.clearProperty("app.apiBaseUrl.production");
        assertNotNull(dialog);
        screen.back();
        screen.settle();
        assertNotNull("the dialog can't be dismissed", screen.find(SWITCHED_OFF));

        screen.tap("OK");
        screen.settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theCategoryListSavedAtOneStartIsReadBackFromItsFileAtTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startTheAppsProcess(app);
        screen.launch();
        screen.tap("Accept all");
        screen.tap("Products");
        assertNotNull(screen.waitFor("Waterproofing"));
        Path saved;
        try (Stream<Path> files = Files.walk(new File(app.getApplicationInfo().dataDir).toPath())) {
            saved = files.filter(p -> p.getFileName().toString().startsWith("categoryListV2")).findFirst().orElse(null);
        }
        assertNotNull("the category list is saved under the app's data dir", saved);
        String json = new String(Files.readAllBytes(saved), StandardCharsets.UTF_8);
        assertTrue(json.contains("\"Waterproofing\""));

        // The app's process ends; what the next start shows of the list comes from the file, not the backend.
        screen.top().finish();
        assertNull(screen.top());
        Files.write(saved, json.replace("\"Waterproofing\"", "\"Waterproofing (from the saved file)\"").getBytes(StandardCharsets.UTF_8));
        startTheAppsProcess(app);
        Screen next = new Screen();
        next.launch();
        next.tap("Accept all");
        next.tap("Products");
        assertNotNull(next.waitFor("Waterproofing (from the saved file)"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h1200dp")
    public void aProjectMadeOnThePhoneWhileLoggedInReachesTheBackend() throws Exception {
        int before = cloudProjects();
        screen.launch();
        tap("Accept all");
        signIn();
        tap("Projects");
        tap("Project empty view manually");
        fill("Width", "20");
        fill("Height", "12");
        tap("Next");
        waitLong("Edit plan add object");

        // The sync runs in the background while the app is in the foreground with a user logged in.
        for (int i = 0; i < 300 && cloudProjects() == before; i++) {
            screen.settle();
            Thread.sleep(20);
        }
        for (int i = 0; i < 25; i++) {
            screen.settle();
            Thread.sleep(20);
        }
        assertEquals("the one local project, created once in the cloud", before + 1, cloudProjects());
    }

    /** On a phone whose language writes its own digits (Arabic, Egypt), the cloud sync's project times stay ISO text. */
    @Test
    public void theSyncsProjectTimesStayIsoTextOnAPhoneWithArabicDigits() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("ar", "EG"));
        try {
            startTheAppsProcess(RuntimeEnvironment.getApplication());
            screen.launch();
            String time = InjectionScope.get().resolveClass(app.mapping.DateConverter.class).formatTimestamp(0L);
            assertTrue(time, time.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}[+-][0-9]{4}"));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /** The editor's start and the log-in wait on the app's other threads: a few rounds of waiting. */
    private android.view.View waitLong(String what) {
        for (int i = 0; i < 5; i++) {
            android.view.View v = screen.waitFor(what);
            if (v != null) return v;
        }
        return null;
    }
    /** The test user's projects the backend stand-in holds. */
    private static int cloudProjects() throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                server.baseUrl() + "/rest/v2/site/users/test%40example.com/projects").openConnection();
        try (java.io.InputStream in = connection.getInputStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return com.eclipsesource.json.Json.parse(json).asObject().get("projectLists").asArray().size();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A new process for the app: the container singletons are dropped (an earlier test's, or this
     * test's first start) and the application's onCreate sets them up again over this test's dirs.
     */
    private static void startTheAppsProcess(Application app) throws ReflectiveOperationException {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        Field instance = InjectionScope.class.getDeclaredField("instance");
        Field initializing = InjectionScope.class.getDeclaredField("initializing");
        instance.setAccessible(true);
        initializing.setAccessible(true);
        instance.set(null, null);
        initializing.set(null, new AtomicBoolean(false));
        app.onCreate();
    }
}
