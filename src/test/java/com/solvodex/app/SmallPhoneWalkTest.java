package com.solvodex.app;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The screens within a few touches of the start on a phone of 360 by 740 dp, drawn with native
 * graphics: on each, every control and text the app shows has a size, lies in the window (or in
 * something that scrolls) and is what a finger at its middle reaches (or a tap target laid over it).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneWalkTest extends AppJobTest {

    @Test
    public void theScreensNearTheStartFitASmallPhone() throws Exception {
        screen.launch();
        see("Accept all");
        check("consent");
        tap("Accept all");
        see("Home dealer empty");
        check("home");
        tap("Products");
        see("Waterproofing");
        check("products");
        tap("Waterproofing");
        see("Membranes");
        check("category");
        tap("Membranes");
        see("Uncoupling membrane");
        check("product list");
        tap("Projects");
        see("Project empty view manually");
        check("projects");
        tap("Dealers");
        see("Burlington Tile & Stone");
        check("dealers");
        tap("More");
        see("Settings account login");
        check("more");
        tap("Settings account login");
        see("Login email hint");
        check("login");
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private final List<String> faults = new ArrayList<>();

    /** The faults of the top window's controls and texts, named by the screen. */
    private void check(String where) {
        List<View> windows = screen.windows();
        View window = windows.get(windows.size() - 1);
        check(where, window, window);
    }

    private void check(String where, View window, View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (text || v.isClickable()) {
            String name = describe(v);
            Rect shown = new Rect();
            boolean visible = v.getGlobalVisibleRect(shown);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(where + ": " + name + " is 0 px");
            } else if (!visible || shown.width() < v.getWidth() || shown.height() < v.getHeight()) {
                if (!scrolls(v)) faults.add(where + ": " + name + " is off the screen");
            } else if (v.isClickable()) {
                View reached = touched(window, shown.centerX(), shown.centerY());
                if (reached != v && !isAncestor(v, reached) && !tapTargetOver(reached, shown)) faults.add(where + ": " + name + " is covered by " + describe(reached));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(where, window, ((ViewGroup) v).getChildAt(i));
        }
    }

    /** The view a finger at (x, y) of the screen reaches: the topmost clickable view there. */
    private static View touched(View v, int x, int y) {
        Rect bounds = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = touched(((ViewGroup) v).getChildAt(i), x, y);
                if (f != null) return f;
            }
        }
        return v.isClickable() ? v : null;
    }

    /** A view laid over the whole control to take its taps (a search text over a search bar's look). */
    private static boolean tapTargetOver(View cover, Rect control) {
        Rect bounds = new Rect();
        return cover != null && cover.hasOnClickListeners() && cover.getGlobalVisibleRect(bounds) && bounds.contains(control);
    }

    private static boolean isAncestor(View ancestor, View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == ancestor) return true;
        }
        return false;
    }

    /** Inside a list or a scrolling view, which moves what is off the screen into it. */
    private static boolean scrolls(View v) {
        for (View p = v.getParent() instanceof View ? (View) v.getParent() : null; p != null;
                p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.canScrollVertically(1) || p.canScrollVertically(-1) || p.canScrollHorizontally(1) || p.canScrollHorizontally(-1)) return true;
        }
        return false;
    }

    private static String describe(View v) {
        if (v == null) return "nothing";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }
}
