package com.solvodex.app;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Core's jobs from the program's start: the killswitch, the dependency graph, requests, promises, storage. */
public class CoreJobsTest extends AppJobTest {

    private static final String SWITCHED_OFF = "This version of the app is no longer supported. Please update it.";

    @Test
    public void aSwitchedOffVersionGetsTheKillswitchDialogAtStartAndItClosesTheApp() throws Exception {
        // The phone has an old version installed; the killswitch service's rules switch off versions below 0.9.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.8";

        Activity main = screen.launch();
        assertNotNull(screen.waitFor(SWITCHED_OFF));
        screen.back();
        screen.settle();
        assertNotNull("the dialog can't be dismissed", screen.find(SWITCHED_OFF));

        screen.tap("OK");
        screen.settle();
        assertTrue(main.isFinishing());
    }
}
