/*
 * Starts the app through the shared job-test base and checks two start-up paths. MainActivity
 * should open on the home screen, and each NavigationTab should show its own fragment. The
 * Products tab should lead from a category through a sub-category to its products, which come from
 * the backend the base class starts. shownTab reports the visible fragment by its simple class
 * name.
 */
package com.solvodex.app;

import androidx.fragment.app.Fragment;

import app.navigation2.NavigationTab;

import com.solvodex.app.base.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The program's start: SolvodexApplication wires the container, MainActivity comes up, and each tab opens. */
public class AppStartTest extends AppJobTest {

    @Test
    public void mainActivityStartsOnHomeAndEachTabOpensItsScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SolvodexApplication);
        MainActivity activity = (MainActivity) screen.launch();
        assertEquals("HomeFragment", shownTab(activity));
        // These names are indexed by ordinal, so their order must match NavigationTab's
        // declaration order. A tab added beyond these five makes the loop throw
        // ArrayIndexOutOfBoundsException.
        String[] expected = {"HomeFragment", "ProductTabFragment", "ProjectTabFragment", "DealerLocatorTabFragment", "RegionSettingsTarget"};
        for (NavigationTab tab : NavigationTab.values()) {
            activity.selectSection(tab);
            // settle lets the fragment transaction run before the visible fragment is read.
            screen.settle();
            assertEquals(expected[tab.ordinal()], shownTab(activity));
        }
    }

    @Test
    public void theProductsTabLeadsThroughCategoriesToTheProductsOfASubCategory() throws Exception {
        screen.launch();
        screen.tap("Products");
        // waitFor yields null when the text never shows, which assertNotNull turns into a failure
        // before the next tap.
        assertNotNull(screen.waitFor("Waterproofing"));
        screen.tap("Waterproofing");
        assertNotNull(screen.waitFor("Membranes"));
        screen.tap("Membranes");
        assertNotNull(screen.waitFor("Uncoupling membrane"));
        assertNotNull(screen.waitFor("Waterproofing membrane"));
    }

    private static String shownTab(MainActivity activity) {
        // The first visible fragment wins. If none is visible, null comes back and the caller's
        // assertEquals fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getClass().getSimpleName();
            }
        }
        return null;
    }
}
