package com.solvodex.app;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floor-plan jobs from the program's start, on a phone-sized screen (the editor's canvas needs the room). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class FloorPlanJobsTest extends AppJobTest {

    private void createPlan(String widthFeet, String heightFeet) throws Exception {
        screen.launch();
        screen.waitFor("Accept all");
        screen.tap("Accept all");
        screen.settle();
        screen.tap("Projects");
        screen.waitFor("Project empty view manually");
        screen.tap("Project empty view manually");
        screen.waitFor("Width");
        screen.tapField("Width");
        screen.type(widthFeet);
        screen.tapField("Height");
        screen.type(heightFeet);
        screen.settle();
        screen.waitFor("Next");
        screen.tap("Next");
    }

    /** The phone draws its screen (the editor fits the plan to its canvas when it is drawn). */
    private void look() {
        for (View root : screen.windows()) {
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(b));
        }
    }

    /** What shows once the phone has drawn its screen (the plan is published to its observers when drawn). */
    private View seeDrawn(String what) {
        for (int i = 0; i < 100; i++) {
            look();
            screen.settle();
            View v = screen.find(what);
            if (v != null) return v;
        }
        return null;
    }

    /** Saving may wait on the project store's thread: a few rounds of waiting. */
    private View waitLong(String what) {
        for (int i = 0; i < 15; i++) {
            View v = screen.waitFor(what);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void createPlanManuallyMakesTheRoomAndOpensItsPlanInTheEditor() throws Exception {
        createPlan("20", "12");
        // The editor's bottom bar on a fresh plan: add object, heat options, redo, undo.
        assertNotNull(waitLong("Edit plan add object"));
        assertNotNull(screen.find("Edit plan heat options"));
    }

    @Test
    public void aRoomOverFiveThousandSquareFeetIsRefusedWithItsMessage() throws Exception {
        createPlan("100", "60");
        assertNotNull(waitLong("Error invalid area"));
    }

    /** The wall lengths the plan editor draws on its canvas. */
    private java.util.List<String> drawnTexts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        View plan = screen.find("floorPlanView");
        plan.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(plan.getWidth(), plan.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void theEditorMovesADraggedCornerOneUndoTakesADragBackAndLeavingSavesThePlan() throws Exception {
        createPlan("20", "12");
        assertNotNull(waitLong("Edit plan add object"));
        dismissTutorial();
        look();
        // The room's lower left corner: tapped (selected), then dragged out and down.
        screen.drag("floorPlanView", 0.2f, 0.482f, 0.2f, 0.482f);
        screen.drag("floorPlanView", 0.2f, 0.482f, 0.05f, 0.62f);
        java.util.List<String> cornerDragged = drawnTexts();
        // Then the right wall, tapped and dragged out: one undo takes that drag back, redo gives it
        // again, and undo once more leaves the corner's drag to be saved.
        screen.drag("floorPlanView", 0.8f, 0.34f, 0.8f, 0.34f);
        screen.drag("floorPlanView", 0.8f, 0.34f, 0.88f, 0.34f);
        java.util.List<String> wallDragged = drawnTexts();
        assertFalse(cornerDragged.equals(wallDragged));
        tap("Edit plan undo");
        assertEquals(cornerDragged, drawnTexts());
        tap("Edit plan redo");
        assertEquals(wallDragged, drawnTexts());
        tap("Edit plan undo");
        screen.back();
        waitLong("Room default name");
        org.json.JSONObject corner = null;
        for (int i = 0; i < 50 && (corner == null || corner.getDouble("x") == 0); i++) {
            screen.waitFor("Room default name");
            corner = storedPlan().getJSONObject("floorPlan").getJSONObject("walls").getJSONArray("segments").getJSONObject(2).getJSONObject("to");
        }
        assertTrue(corner.getDouble("x") < -0.1);
        assertTrue(corner.getDouble("y") > 3.7);
    }

    @Test
    public void leavingAnUnchangedPlanSavesNothing() throws Exception {
        createPlan("20", "12");
        assertNotNull(waitLong("Edit plan add object"));
        String before = storedPlan().toString();
        screen.back();
        assertNotNull(waitLong("Room default name"));
        waitLong("nothing-else");
        assertEquals(before, storedPlan().toString());
    }

    /** A plan with a regular shower added through add object; the editor shows it selected. */
    private void addShower() throws Exception {
        createPlan("20", "12");
        assertNotNull(waitLong("Edit plan add object"));
        dismissTutorial();
        tap("Edit plan add object");
        tap("Plan object type shower");
        tap("Plan object shower regular");
        tap("captionText");
        // Back in the editor with the new shower selected: the object tools replace add object.
        assertNotNull(waitLong("Edit plan delete object"));
    }

    @Test
    public void addObjectPutsTheChosenShowerPresetIntoThePlanAndTheRotationControlTurnsIt() throws Exception {
        addShower();
        tap("Edit plan rotate object");
        see("Edit plan degree: 0");
        screen.drag("rotationSlider", 0.5f, 0.5f, 0.3f, 0.5f);
        String shown = String.valueOf(((android.widget.TextView) see("rotationControl").findViewById(app.R.id.textView)).getText());
        int degrees = Integer.parseInt(shown.substring(shown.lastIndexOf(' ') + 1));
        assertTrue(degrees != 0);
        screen.back();
        screen.back();
        waitLong("Room default name");
        org.json.JSONArray objects = null;
        for (int i = 0; i < 50 && (objects == null || objects.length() == 0); i++) {
            screen.waitFor("Room default name");
            objects = storedPlan().getJSONObject("floorPlan").getJSONArray("objects");
        }
        assertEquals(1, objects.length());
        // The shower's first side lay along x: it now lies at the degrees shown.
        org.json.JSONObject side = objects.getJSONObject(0).getJSONArray("segments").getJSONObject(0);
        double dx = side.getJSONObject("to").getDouble("x") - side.getJSONObject("from").getDouble("x");
        double dy = side.getJSONObject("to").getDouble("y") - side.getJSONObject("from").getDouble("y");
        assertEquals(degrees, Math.toDegrees(Math.atan2(dy, dx)), 0.5);
    }

    @Test
    public void heatOptionsOfTheShowerWarnBelowItsClearanceAndAreSaved() throws Exception {
        addShower();
        tap("Edit plan heat options");
        see("Edit plan heat options tiled");
        // A new shower is heated and tiled: its clearance field is off until heated is switched off.
        tap("rowSwitch");
        android.widget.EditText clearance = (android.widget.EditText) see("editText");
        assertEquals("2", clearance.getText().toString());
        assertNull(screen.find("Edit plan heat options minimum clearance warning"));
        clearance.setText("");
        screen.type("1");
        see("Edit plan heat options minimum clearance warning");
        tap("Edit plan save object");
        see("Edit plan delete object");
        screen.back();
        org.json.JSONObject shower = storedShower();
        assertFalse(shower.getBoolean("heated"));
        assertTrue(shower.getBoolean("tiled"));
        assertEquals(0.0254, shower.getJSONArray("segments").getJSONObject(0).getDouble("clearance"), 1e-4);
    }

    @Test
    public void heatOptionsReopenedOnAnUnheatedShowerKeepItUnheated() throws Exception {
        addShower();
        tap("Edit plan heat options");
        tap("rowSwitch");
        tap("Edit plan save object");
        see("Edit plan delete object");
        // Opened again on the tiled, unheated shower and saved as shown.
        tap("Edit plan heat options");
        assertEquals("2", ((android.widget.EditText) see("editText")).getText().toString());
        tap("Edit plan save object");
        see("Edit plan delete object");
        screen.back();
        org.json.JSONObject shower = storedShower();
        assertFalse(shower.getBoolean("heated"));
        assertTrue(shower.getBoolean("tiled"));
    }

    @Test
    public void thePlanAndObjectTutorialsShowOnceEach() throws Exception {
        createPlan("20", "12");
        assertNotNull(waitLong("Plan tutorial"));
        dismissTutorial();
        tap("Edit plan add object");
        tap("Plan object type shower");
        tap("Plan object shower regular");
        tap("captionText");
        // The editor hands the drawn plan to the tutorial: the phone draws its screen.
        assertNotNull(seeDrawn("Plan tutorial step object select title"));
        dismissTutorial();
        screen.back();
        // A second plan: the editor opens without the plan tutorial, and a new object brings no other.
        tap("fab");
        tap("Add new project manual plan");
        fill("Width", "10");
        fill("Height", "10");
        tap("Next");
        tap("Edit plan add object");
        tap("Plan object type shower");
        tap("Plan object shower regular");
        tap("captionText");
        see("Edit plan delete object");
        look();
        screen.settle();
        assertNull(screen.find("Plan tutorial"));
    }

    @Test
    public void theRoomDetailsShowTheSavedPlansAreasAndOptionsAreSaved() throws Exception {
        addShower();
        screen.back();
        waitLong("Room default name");
        tap("Room default name");
        see("ROOM PROJECT DETAILS PLAN");
        // 20 x 12 ft tiled; heated: less the walls' and the shower's clearances and the shower itself.
        see("240 sq ft");
        see("215 sq ft");
        see("12 sq ft");
        see("Room details thermostat distance section");
        // Plan options: metres and a new name, saved; the details show both.
        tap("Room project details plan options value");
        tap("Measurement unit name metre");
        // The unit is saved at once and the stored plan read back into the form: the name is typed after that.
        for (int i = 0; i < 50 && !"METRIC".equals(storedPlan().optString("measurementSystem")); i++) screen.settle();
        screen.settle();
        ((android.widget.EditText) see("input")).setText("Bathroom");
        screen.back();
        see("Bathroom");
        see("22.3 m\u00b2");
        assertEquals("METRIC", storedPlan().getString("measurementSystem"));
    }

    @Test
    public void arPointsMakeTheRoomAndFinishingOpensCreatePlanManuallyWithItsSizes() throws Exception {
        // A phone that has AR.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_AR, true);
        screen.launch();
        tap("Accept all");
        tap("Projects");
        tap("Project empty view with camera");
        screen.tap("Allow");
        tap("Next");
        tap("Next");
        tap("Next");
        tap("Lets go");
        see("Room measurements step empty");
        // The phone is carried over each corner of a 4 x 3 m room, then back over the first.
        String[] steps = {"first point placed", "second point placed", "third point placed", "third point placed"};
        float[][] corners = {{0, 0}, {4, 0}, {4, 3}, {0, 3}};
        for (int i = 0; i < corners.length; i++) {
            carryTo(corners[i][0], corners[i][1]);
            tap("textOne");
            see("Room measurements step " + steps[i]);
        }
        carryTo(0, 0);
        see("Room measurements complete plan");
        tap("textOne");
        tap("Room measurements done");
        // Create plan manually with the measured room: its name and type, then its plan in the editor.
        see("Plan application type ditra heat");
        tap("Next");
        assertNotNull(waitLong("Edit plan add object"));
        org.json.JSONArray walls = storedPlan().getJSONObject("floorPlan").getJSONObject("walls").getJSONArray("segments");
        double minX = 1e9, maxX = -1e9, minY = 1e9, maxY = -1e9;
        for (int i = 0; i < walls.length(); i++) {
            org.json.JSONObject p = walls.getJSONObject(i).getJSONObject("from");
            minX = Math.min(minX, p.getDouble("x"));
            maxX = Math.max(maxX, p.getDouble("x"));
            minY = Math.min(minY, p.getDouble("y"));
            maxY = Math.max(maxY, p.getDouble("y"));
        }
        assertEquals(4, walls.length());
        assertEquals(4.0, maxX - minX, 0.05);
        assertEquals(3.0, maxY - minY, 0.05);
    }

    /** The phone held over a point of the floor (the AR stand-in's camera looks straight down). */
    private void carryTo(float x, float z) {
        androidx.fragment.app.FragmentActivity ar = (androidx.fragment.app.FragmentActivity) screen.top();
        com.google.ar.sceneform.ux.ArFragment fragment = (com.google.ar.sceneform.ux.ArFragment) ar.getSupportFragmentManager().findFragmentById(app.res.ViewIds.ar_fragment);
        fragment.getArSceneView().getScene().getCamera().setWorldPosition(new com.google.ar.sceneform.math.Vector3(x, 1.5f, z));
        screen.settle();
    }

    /** A tutorial step's footer hole cleared by the next step as it opens closes: its grow stops. */
    @Test
    public void aFooterHoleClearedAsItOpensCloses() {
        com.solvodex.app.plan.tutorial.PlanTutorialOverlayView overlay =
                new com.solvodex.app.plan.tutorial.PlanTutorialOverlayView(org.robolectric.RuntimeEnvironment.getApplication());
        View button = new View(overlay.getContext());
        button.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 100, 100);
        overlay.getFooterButtonList().add(button);
        overlay.layout(0, 0, 400, 400);
        overlay.setViewModel(app.banner.HoleConfigModel.newBuilder().withFooterButtonHoleIndices(java.util.List.of(0))
                .withHoleShapes(java.util.List.of()).withCustomHoles(java.util.List.of()).withCloseKeyboard(false).build());
        overlay.setViewModel(app.banner.HoleConfigModel.newBuilder().withFooterButtonHoleIndices(java.util.List.of())
                .withHoleShapes(java.util.List.of()).withCustomHoles(java.util.List.of()).withCloseKeyboard(false).build());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A finger on the button's centre lands on the overlay, which takes it.
        assertTrue(overlay.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0)));
    }

    /** The tutorial's close button asks first; the confirmation ends the tutorial for good. */
    private void dismissTutorial() {
        tap("closeButton");
        tap("Confirmation");
        assertNull(screen.find("Plan tutorial"));
    }

    /** The first object of the stored plan, once the plan screen shows again and the plan holds one. */
    private org.json.JSONObject storedShower() throws Exception {
        org.json.JSONObject shower = null;
        for (int i = 0; i < 50 && shower == null; i++) {
            see("Room default name");
            org.json.JSONArray objects = storedPlan().getJSONObject("floorPlan").getJSONArray("objects");
            if (objects.length() > 0) shower = objects.getJSONObject(0);
        }
        return shower;
    }

    /**
     * The one plan the app keeps under its files (projectListV2/<project>/planList/<plan>; a .tmp
     * beside it is one being written), read once the project store's thread has finished writing it.
     */
    private org.json.JSONObject storedPlan() throws Exception {
        java.io.File projects = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir().getParentFile(), "data/projectListV2");
        for (int i = 0; ; i++) {
            try {
                for (java.io.File project : projects.listFiles()) {
                    java.io.File[] plans = new java.io.File(project, "planList").listFiles((dir, name) -> !name.endsWith(".tmp"));
                    if (plans != null && plans.length > 0) {
                        return new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(plans[0].toPath()), java.nio.charset.StandardCharsets.UTF_8));
                    }
                }
                return null;
            } catch (org.json.JSONException | java.io.IOException halfWritten) {
                if (i == 50) throw halfWritten;
                screen.settle();
            }
        }
    }
}
