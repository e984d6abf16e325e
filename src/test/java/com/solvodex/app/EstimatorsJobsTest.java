package com.solvodex.app;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The estimator jobs, each followed from MainActivity as the user goes. */
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EstimatorsJobsTest extends AppJobTest {

    /** What the screen shows once the backend has answered (the machine may be slow). */
    private View shown(String text) {
        View v = null;
        for (int i = 0; i < 5 && v == null; i++) v = screen.waitFor(text);
        return v;
    }

    private void step(String text) {
        if (shown(text) == null) screen.scrollTo(text);
        assertNotNull(text, screen.find(text));
        screen.scrollTo(text);
        screen.tap(text);
        screen.settle();
    }

    @Test
    public void theEstimatorListShowsSixTypesEachLeadingWhereItsTypeGoes() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setRemoteValues(java.util.Collections.singletonMap("estimator_shower_new_label", "true"));
        try {
            screen.launch();
            step("Accept all");
            step("Projects");
            step("Project empty view estimator");
            assertNotNull(shown("Estimator shower ESTIMATOR NEW Estimator shower"));
            step("Estimator ditra heat  Estimator ditra heat");
            assertNotNull(shown("Estimator ditra dialog"));
            assertNotNull(screen.find("Add new project camera plan"));
            screen.back();
            screen.settle();
            step("Estimator membrane  Estimator membrane");
            assertNotNull(shown("Estimator project creation: Estimator membrane"));
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setRemoteValues(java.util.Collections.emptyMap());
        }
    }

    @Test
    public void theShowerIntroStartsAProjectThatASignedInUserCompletesIntoItsProducts() throws Exception {
        java.util.Set<String> before = cloudProjects("GET", null);
        try {
            complete(before);
        } finally {
            // The backend lives as long as the test classes: the project this test put there goes.
            for (String id : cloudProjects("GET", null)) if (!before.contains(id)) cloudProjects("DELETE", id);
        }
    }

    @Test
    public void aUserWhoIsNotSignedInCompletesTheShowerIntoItsProducts() throws Exception {
        complete(null);
    }

    /** The signed-in user's projects on the backend, by id (or one of them deleted). */
    private static java.util.Set<String> cloudProjects(String method, String id) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl()
                + "/rest/v2/site/users/test%40example.com/projects" + (id == null ? "" : "/" + id)).openConnection();
        connection.setRequestMethod(method);
        java.util.Set<String> ids = new java.util.HashSet<>();
        try (java.io.InputStream in = connection.getInputStream()) {
            String json = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            if (id == null) {
                for (com.eclipsesource.json.JsonValue p : com.eclipsesource.json.Json.parse(json).asObject().get("projectLists").asArray()) {
                    ids.add(p.asObject().getString("projectUid", ""));
                }
            }
        } finally {
            connection.disconnect();
        }
        return ids;
    }

    /** The shower estimator completed; given the cloud's projects before it, by a user who signs in midway. */
    private void complete(java.util.Set<String> cloudBefore) throws Exception {
        screen.launch();
        step("Accept all");
        step("Projects");
        step("Project empty view estimator");
        step("Estimator shower  Estimator shower");
        assertNotNull(shown("Everything for a waterproof shower."));
        assertNotNull(screen.find("5 min"));
        step("Estimator intro shower start");
        step("inputField");
        screen.type("Bath");
        step("Project folder creation confirmation");
        step("Shower kit");
        step("ESTIMATOR NEXT");
        assertNotNull(shown("32 x 60 in"));
        if (cloudBefore != null) {
            // Leaving keeps the answers, and the project goes to the cloud when the user signs in.
            screen.back();
            screen.settle();
            signIn();
            step("Projects");
            // The sync waits until the lists have been still for a while (ProjectSyncManager.TIMEOUT), then
            // sends the project and writes the cloud's copy back: the estimator opens on that copy.
            for (int i = 0; i < 150 && cloudProjects("GET", null).equals(cloudBefore); i++) Thread.sleep(200);
            for (int i = 0; i < 4; i++) {
                Thread.sleep(500);
                screen.settle();
            }
            // The list is bound again when the signed-in user's projects come back from the cloud.
            for (int i = 0; i < 20 && !(screen.top() instanceof com.solvodex.app.estimator.EstimatorActivityV2); i++) {
                see("Bath");
                screen.click("Bath");
                Thread.sleep(200);
            }
        }
        step("32 x 60 in");
        step("ESTIMATOR NEXT");
        assertNotNull(shown("How big are the shower walls?"));
        screen.scrollTo("Length");
        screen.tapField("Length");
        screen.type("6");
        screen.tapField("Width");
        screen.type("5");
        step("Estimators dropdown placeholder");
        step("Estimator tile option medium tile");
        screen.scrollTo("Estimator add dimension surface");
        screen.tapField("Height");
        screen.type("8");
        screen.tapField("Width");
        screen.type("4");
        step("Estimators dropdown placeholder");
        step("Estimator tile option small tile");
        step("ESTIMATOR NEXT");
        assertNotNull(shown("What else do you need?"));
        step("Linear drain");
        step("ESTIMATOR NEXT");
        // The answers the backend kept, with the areas it worked out from the dimensions (6 x 5 ft, 8 x 4 ft).
        assertNotNull(shown("Estimator completed"));
        assertNotNull(screen.find("FLOOR: 30"));
        assertNotNull(screen.find("WALL: 32"));
        // One wide button: the hidden previous button gives its room to ESTIMATOR COMPLETE.
        View bar = screen.find("ESTIMATOR COMPLETE");
        java.lang.reflect.Method nodes = start.Screen.class.getDeclaredMethod("virtualNodes", View.class);
        nodes.setAccessible(true);
        for (Object o : (java.util.List<?>) nodes.invoke(null, bar)) {
            android.view.accessibility.AccessibilityNodeInfo node = (android.view.accessibility.AccessibilityNodeInfo) o;
            android.graphics.Rect bounds = new android.graphics.Rect();
            node.getBoundsInParent(bounds);
            if ("ESTIMATOR COMPLETE".equals(String.valueOf(node.getText()))) assertTrue(bounds.toString(), bounds.width() > bar.getWidth() * 3 / 4);
        }
        step("ESTIMATOR COMPLETE");
        // Completed: the calculation's products are the project's, and the project opens.
        see("Shower kit 32 x 60 in");
        assertTrue(screen.top() instanceof com.solvodex.app.project.RoomProjectDetailsActivity);
        see("Thin-set mortar grey 50 lb");
        see("Linear drain 24 in");
    }

    /** A surface's length and width, typed and then switched to area and back, are still there. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theMeasuresTypedStayWhenTheToggleGoesToAreaAndBack() throws Exception {
        screen.launch();
        step("Accept all");
        step("Projects");
        step("Project empty view estimator");
        step("Estimator shower  Estimator shower");
        step("Estimator intro shower start");
        step("inputField");
        screen.type("Bath");
        step("Project folder creation confirmation");
        step("Shower kit");
        step("ESTIMATOR NEXT");
        step("32 x 60 in");
        step("ESTIMATOR NEXT");
        assertNotNull(shown("How big are the shower walls?"));
        screen.scrollTo("Length");
        screen.tapField("Length");
        screen.type("6");
        screen.tapField("Width");
        screen.type("5");
        step("Estimator thinset toggle area");
        assertNotNull(shown("Area"));
        step("Estimator thinset toggle length width");
        assertNotNull(screen.find("6"));
        assertNotNull(screen.find("5"));
    }

    @Test
    public void theCompletedEstimatorOpensItsProjectUnderTheWholeName() {
        // The route the finished estimator hands to the project screen, whose toolbar shows the title.
        String route = support.RouteBuilder.INSTANCE.buildProjectRoute("p1", "Bath & Shower");
        assertEquals("Bath & Shower", new net.soltezo.Route(route).getParam("title"));
    }

    @Test
    public void theShowerIntroPlaysItsVideo() throws Exception {
        screen.launch();
        step("Accept all");
        step("Projects");
        step("Project empty view estimator");
        step("Estimator shower  Estimator shower");
        see("Everything for a waterproof shower.");
        // The intro's play button shows only an icon: the unlabelled 42dp button of the Compose screen.
        tapUnlabelled((bounds, density) -> Math.abs(bounds.width() - Math.round(42 * density)) <= 1 && Math.abs(bounds.height() - Math.round(42 * density)) <= 1);
        screen.settle();
        for (int i = 0; i < 50 && !(screen.top() instanceof com.solvodex.app.estimator.VideoActivity); i++) screen.settle();
        // The player (drawn into the Compose screen, so not a view of the window) plays the intro's video.
        com.solvodex.app.estimator.VideoActivity video = (com.solvodex.app.estimator.VideoActivity) screen.top();
        android.os.Bundle extras = video.getIntent().getExtras();
        StringBuilder data = new StringBuilder();
        for (String key : extras.keySet()) data.append(extras.get(key));
        assertTrue(data.toString(), data.toString().contains("\"videoId\":\"intro-shower-system-estimator\""));
    }

    /**
     * No screen of the app opens the user survey (no file names its fragment, factory or tag): the
     * dialog is shown over the home screen as its fragment's newInstance would be, and the role
     * picked there is the analytics user type.
     */
    @Test
    public void theUserSurveyReportsThePickedRoleToAnalytics() throws Exception {
        com.google.firebase.analytics.FirebaseAnalytics analytics =
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        String before = analytics.getUserProperties().get("userType");
        try {
            screen.launch();
            step("Accept all");
            dialog.usersurvey.UserSurveyDialogFragment.Companion.newInstance()
                    .show(((androidx.fragment.app.FragmentActivity) screen.top()).getSupportFragmentManager(), "userSurvey");
            screen.settle();
            step("User survey choice contractor");
            step("User survey send");
            org.junit.Assert.assertEquals("contractor", analytics.getUserProperties().get("userType"));
        } finally {
            analytics.setUserProperty("userType", before);
        }
    }

    /**
     * A heated-floor room's options: the room configurator lists its questions, an answer picked
     * on a question's screen is the room's (the list shows it), and it is replayed onto the plan:
     * a tiled shower and its bench are placed and the floor-plan changes dialog says so.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void aRoomsHeatedFloorAnswerIsKeptAndReplayedOntoItsPlan() throws Exception {
        // A phone whose user hasn't seen the Projects tab's tutorial: it shows once the first room is made.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("prefs_solvodex", 0).edit().remove("MANAGE_PROJECTS_TUTORIAL_SEEN").commit();
        screen.launch();
        step("Accept all");
        step("Projects");
        step("Project empty view manually");
        fill("Width", "20");
        fill("Height", "12");
        step("Next");
        for (int i = 0; i < 10 && screen.waitFor("Edit plan add object") == null; i++) screen.settle();
        // The plan tutorial shows over a first plan: closed, then back past the editor to the Projects tab.
        if (screen.find("Plan tutorial") != null) {
            tap("closeButton");
            tap("Confirmation");
        }
        for (int i = 0; i < 5 && !(screen.top() instanceof com.solvodex.app.base.MainActivity); i++) {
            screen.back();
            screen.settle();
        }
        see("Room default name");
        // One Projects tutorial over the list: its close button and Confirmation dismiss it, then a finger on the room opens it.
        tap("closeButton");
        tap("Confirmation");
        assertNull(screen.find("Manage projects tutotial"));
        step("Room default name");
        step("Room project details plan ditra options empty value");
        see("Which room do you heat?");
        step("Is there a shower?");
        step("Tiled shower with bench");
        screen.back();
        screen.settle();
        see("Which thermostat?");
        assertTrue(screen.top() instanceof com.solvodex.app.roomconfiguration.RoomConfigurationActivity);
        // The answer replayed onto the plan: a shower, then its bench, are placed, and the dialog tells what changed.
        assertNotNull(shown("Floor plan changed"));
        see("Floor plan changes shower bench added\nFloor plan changes shower added");
        tap("Got it");
        assertNotNull(shown("Tiled shower with bench"));
        screen.back();
        screen.settle();
        // Back on the room: its heated-floor options hold the one answer.
        assertNotNull(shown("Room project details plan ditra options value: 1"));
    }

    /**
     * The legacy estimator, from a room whose project holds two estimators (made on the website:
     * two membrane sections of the user's cloud project): the room's estimator row lists both by
     * their products, the one picked opens in the legacy estimator at its first question, and the
     * answer changed there is calculated again into that estimator's products.
     */
    @Test
    public void aRoomWithTwoEstimatorsEditsOneInTheLegacyEstimator() throws Exception {
        String site = server.baseUrl() + "/rest/v2/site/";
        String projects = site + "users/test%40example.com/projects";
        java.util.Set<String> before = cloudProjects("GET", null);
        String id = com.eclipsesource.json.Json.parse(backend("POST", projects + "?name=Terrace", null)).asObject().getString("projectUid", "");
        try {
            // The floor's estimate is answered but not yet calculated, the walls' is calculated.
            for (String[] section : new String[][]{{"Floor", "uncoupling"}, {"Walls", "waterproofing"}}) {
                String sid = com.eclipsesource.json.Json.parse(backend("POST", projects + "/" + id + "/section?name=" + section[0], null)).asObject().getString("uid", "");
                String estimator = site + "estimators/v3/membrane-estimator/";
                String token = com.eclipsesource.json.Json.parse(backend("POST", estimator + "init", null)).asObject().getString("token", "");
                backend("POST", estimator + "tokens/" + token + "/step/membrane-type", "{\"code\":\"" + section[1] + "\"}");
                backend("POST", estimator + "tokens/" + token + "/step/membrane-dimensions",
                        "{\"surfaces\":[{\"surfaceType\":{\"code\":\"FLOOR\"},\"length\":10,\"width\":10}]}");
                if (section[0].equals("Walls")) {
                    backend("POST", estimator + "tokens/" + token + "/calculate?projectListUid=" + id + "&sectionUid=" + sid, null);
                } else {
                    String configurator = com.eclipsesource.json.Json.parse(backend("GET", site + "estimator/v3/membrane-estimator/configuration", null)).asObject().get("configurator").toString();
                    backend("PUT", projects + "/" + id + "/section/" + sid, "{\"configurator\":" + configurator + ",\"configuratorState\":{\"token\":\"" + token + "\"}}");
                }
            }
            screen.launch();
            step("Accept all");
            signIn();
            step("Projects");
            // The project's first estimator opens on its answers (the list shows the project once the
            // cloud has answered); completed, the room opens.
            for (int i = 0; i < 20 && !(screen.top() instanceof com.solvodex.app.estimator.EstimatorActivityV2); i++) {
                shown("Terrace");
                screen.click("Terrace");
                Thread.sleep(200);
            }
            step("ESTIMATOR COMPLETE");
            for (int i = 0; i < 50 && !(screen.top() instanceof com.solvodex.app.project.RoomProjectDetailsActivity); i++) {
                screen.settle();
                Thread.sleep(100);
            }
            assertNotNull(shown("Uncoupling membrane 54 sq ft"));
            // Two estimators: the room's estimator row asks which one, listing them by their products.
            step("Room project details estimator option value");
            assertNotNull(shown("Estimator multi dialog"));
            step("Uncoupling membrane 54 sq ft");
            assertNotNull(shown("What should the membrane do?"));
            assertTrue(screen.top() instanceof com.solvodex.app.project.estimators.EstimatorActivity);
            // A picked choice tapped again is taken back: with none picked, Next waits for one.
            step("Uncoupling");
            step("Uncoupling");
            assertFalse(screen.find("Estimator next").isEnabled());
            step("Waterproofing");
            step("Estimator next");
            // Calculated again, the estimator closes on the room: the floor's membrane is now waterproofing too.
            for (int i = 0; i < 300 && screen.top() instanceof com.solvodex.app.project.estimators.EstimatorActivity; i++) {
                screen.settle();
                Thread.sleep(100);
            }
            assertTrue(screen.top() instanceof com.solvodex.app.project.RoomProjectDetailsActivity);
            for (int i = 0; i < 20 && screen.find("Uncoupling membrane 54 sq ft") != null; i++) screen.settle();
            assertNull(screen.find("Uncoupling membrane 54 sq ft"));
            see("Waterproofing membrane 54 sq ft");
        } finally {
            for (String made : cloudProjects("GET", null)) if (!before.contains(made)) cloudProjects("DELETE", made);
        }
    }
}
