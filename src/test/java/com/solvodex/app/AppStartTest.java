package com.solvodex.app;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.navigation2.NavigationTab;

import com.solvodex.app.base.MainActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: SolvodexApplication wires the container, MainActivity comes up, and each tab opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start().useForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mainActivityStartsOnHomeAndEachTabOpensItsScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SolvodexApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HomeFragment", shownTab(activity));
        String[] expected = {"HomeFragment", "ProductTabFragment", "ProjectTabFragment", "TalsaRenTabFragment", "RegionSettingsTarget"};
        for (NavigationTab tab : NavigationTab.values()) {
            activity.selectSection(tab);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[tab.ordinal()], shownTab(activity));
        }
    }

    private static String shownTab(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getClass().getSimpleName();
            }
        }
        return null;
    }
}
