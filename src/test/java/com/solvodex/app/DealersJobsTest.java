package com.solvodex.app;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dealer jobs, from the Dealers tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
public class DealersJobsTest extends AppJobTest {
    /** Answers the phone's location-permission question once the app has asked it. */
    private void answer(boolean allow) throws InterruptedException {
        boolean asked = false;
        for (int i = 0; i < 250 && !asked; i++) {
            asked = screen.answerPermissions(allow);
            if (!asked) Thread.sleep(20);
        }
        assertTrue(asked);
    }

    @Test
    public void d1_theDealersTabListsTheStoresByDistanceFromThePhone() throws Exception {
        // The phone stands by Times Square (start.Screen's default fix).
        screen.launch();
        tap("Accept all");
        tap("Dealers");
        answer(true);
        // New York, then Boston (300 km), Burlington (430 km), Chicago (1,150 km).
        seeInOrder("New York Heated Floors", "Boston Floor Supply", "Burlington Tile & Stone", "Chicago Distribution");
        see("3.3 mi");
    }


    /** Waits, as see() does, until the texts show one above the other in this order (the list may still be moving rows). */
    private void seeInOrder(String... texts) throws InterruptedException {
        for (int i = 0; i < 250 && !inOrder(texts); i++) Thread.sleep(20);
        assertTrue(String.join(" above ", texts), inOrder(texts));
    }

    private boolean inOrder(String... texts) {
        for (int i = 1; i < texts.length; i++) {
            if (top(texts[i - 1]) >= top(texts[i])) return false;
        }
        return true;
    }

    /** What the app asks the phone to open when the text or id is tapped. */
    private Intent opened(String what) {
        see(what);
        screen.tap(what);
        Intent asked = null;
        for (int i = 0; i < 50 && asked == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(what, asked);
        return asked;
    }

    @Test
    public void d3_aDealersDetailsCallMailBrowseAndGuide() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("Dealers");
        answer(true);
        tap("New York Heated Floors");
        see("3.3 mi");
        assertEquals("tel:212-555-0108", opened("212-555-0108").getDataString());
        assertEquals(Intent.ACTION_SENDTO, opened("newyork@example.com").getAction());
        assertEquals("https://example.com/newyork", opened("https://example.com/newyork").getDataString());
        assertTrue(opened("dealerDetailsNavigateButton").getDataString().startsWith("geo:40.7128,-74.006"));
    }

    @Test
    public void d2_aPlaceChosenInTheSearchMovesTheListThere() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("Dealers");
        answer(true);
        see("New York Heated Floors");
        tap("Search dealer placeholder");
        see("SEARCH_INPUT");
        screen.type("Chic");
        tap("Chicago, IL, USA");
        // Back on the tab: the place is in the search bar and the list is ordered from there.
        see("Chicago, Chicago, IL, USA");
        seeInOrder("Chicago Distribution", "New York Heated Floors", "Burlington Tile & Stone", "Boston Floor Supply");
    }

    @Test
    public void d1_refusedTheLocationTheTabOffersTheSettings() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("Dealers");
        answer(false);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened("Location is off: open settings to see dealers near you").getAction());
    }
}
