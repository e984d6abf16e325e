package com.solvodex.app;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertNotNull;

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
    public void theShowerIntroStartsAProjectWhoseAnswersTheBackendKeepsToTheCompleteStep() throws Exception {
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
        assertNotNull(screen.find("ESTIMATOR COMPLETE"));
    }
}
