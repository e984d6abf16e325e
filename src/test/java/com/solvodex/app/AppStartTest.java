package com.solvodex.app;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.navigation2.NavigationTab;

import com.solvodex.app.base.MainActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: SolvodexApplication wires the container, MainActivity comes up, and each tab opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static BackendServer server;

    /** Before the application is created, as the start command does: the app reads its base URL at start. */
    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start().useForApp();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @After
    public void tearDown() {        // The app starts Koin once a process; each test's application starts it again.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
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

    @Test
    public void theProductsTabLeadsThroughCategoriesToTheProductsOfASubCategory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectSection(NavigationTab.PRODUCTS);
        tap(activity, "Waterproofing");
        tap(activity, "Membranes");
        assertNotNull(waitFor(activity, "Uncoupling membrane"));
        assertNotNull(waitFor(activity, "Waterproofing membrane"));
    }

    /** Waits for the backend's answer to show the text, then clicks what shows it. */
    private static void tap(MainActivity activity, String text) {
        View view = waitFor(activity, text);
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View waitFor(MainActivity activity, String text) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            View found = find(decor, text);
            if (found != null) {
                return found;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
