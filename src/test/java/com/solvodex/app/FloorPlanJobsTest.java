package com.solvodex.app;

import android.view.View;

import com.solvodex.app.plan.PlanDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
        screen.tap("Next");
    }

    /** Saving may wait on the project store's thread: a few rounds of waiting. */
    private View waitLong(String what) {
        for (int i = 0; i < 5; i++) {
            View v = screen.waitFor(what);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void createPlanManuallyMakesTheRoomAndOpensItsPlanInTheEditor() throws Exception {
        createPlan("20", "12");
        assertNotNull(waitLong("Edit plan add object"));
        assertTrue(screen.top() instanceof PlanDetailsActivity);
    }

    @Test
    public void aRoomOverFiveThousandSquareFeetIsRefusedWithItsMessage() throws Exception {
        createPlan("100", "60");
        assertNotNull(waitLong("Error invalid area"));
    }
}
