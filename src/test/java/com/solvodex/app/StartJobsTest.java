package com.solvodex.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CompoundButton;

import com.solvodex.app.base.MainActivity;
import com.solvodex.app.debug.DebugPanelActivity;
import com.solvodex.app.settings.RegionSelectionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start part's jobs, each followed from the launcher as a user does. */
public class StartJobsTest extends AppJobTest {

    /** Home lists the catalogue's categories; with location allowed its card shows the nearest store (to the default position, with no fix yet). */
    @Test
    public void homeShowsTheCategoriesAndTheNearestDealer() throws Exception {
        screen.launch();
        screen.tap("Accept all");
        assertNotNull(screen.waitFor("Waterproofing"));
        assertNotNull(screen.waitFor("Floor warming"));
        screen.tap("Home dealer empty");
        screen.tap("Allow");
        assertNotNull(screen.waitFor("Burlington Tile & Stone"));
        screen.tap("Waterproofing");
        assertNotNull(screen.waitFor("Membranes"));
    }

    /** A "deep_link" extra on the launcher intent opens the screen it names. */
    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        open("schl://settings");
        assertNotNull(screen.waitFor("Settings section"));
        open("schl://categories/waterproofing");
        assertNotNull(screen.waitFor("Membranes"));
        open("schl://products/MEMBRANE-U");
        assertNotNull(screen.waitFor("Uncoupling membrane"));
        assertEquals("ProductDetailsActivity", screen.top().getClass().getSimpleName());
        screen.back();
        open("schl://estimators");
        assertEquals("EstimatorListActivity", screen.top().getClass().getSimpleName());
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
        tapRow("Measurement system name metric");
        screen.settle();
        assertEquals("METRIC", prefs().getString("MEASUREMENT_SYSTEM_KEY", null));
        CompoundButton push = (CompoundButton) screen.find("toggle");
        assertTrue(push.isChecked());
        tapRow("toggle");
        screen.settle();
        assertFalse(push.isChecked());
        tapRow("Settings personal data item");
        assertNotNull(screen.waitFor("Privacy settings"));
    }

    /** The debug panel's environment picker stores the environment the next start reads. */
    @Test
    public void theDebugPanelStoresTheChosenEnvironment() {
        screen.start(DebugPanelActivity.class, new Intent(RuntimeEnvironment.getApplication(), DebugPanelActivity.class));
        screen.tap("PRODUCTION");
        screen.settle();
        screen.tap("STAGING");
        assertNotNull(screen.waitFor("Debug panel restart"));
        assertEquals("STAGING", prefs().getString("configOverrideKey", null));
    }

    /** Picking Canada (French) restarts the main screen in that region: contact-us then writes to Canada. */
    @Test
    public void regionSelectionRestartsTheAppInTheChosenRegion() throws Exception {
        screen.launch();
        screen.tap("Accept all");
        screen.tap("More");
        screen.waitFor("Settings region");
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
        tapRow("Contact us item");
        Intent email = opened().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"Contact us canada recipient"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs_solvodex", Context.MODE_PRIVATE);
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

    /** What the app last asked the phone to open (before the screen takes it). */
    private Intent opened() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
