/*
 * Runs the app for a person at a terminal as one Robolectric test: run reads commands from
 * standard input and passes them to a Screen that holds the activity stack. After each command
 * that acts on the app, it settles the main looper and then prints the visible texts and ids of
 * every window. It also writes the screen to a PNG. The looper is paused, so nothing runs until
 * settle drains it. Native graphics mode makes drawing produce real pixels, and the qualifiers fix
 * the screen at 411 by 891 dp. WithoutApplication repeats the session with a plain Application.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A phone for a person at a terminal: starts the manifest's Application and the launcher activity
 * from its launcher intent, prints the visible screen (texts with view ids), writes a PNG of it and
 * then takes one command a line:
 *   tap TEXT|ID · type TEXT (into the focused field) · back · screenshot FILE · quit
 * It plays the screen and the finger only; it never calls into the app's classes for a result.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PhoneSession {
    /** The same phone while the manifest's Application class isn't built yet. */
    @Config(application = Application.class)
    public static class WithoutApplication extends PhoneSession {
    }

    /**
     * One Screen per test instance, holding the stack of activities it started.
     */
    private final Screen screen = new Screen();

    @Test
    public void run() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try {
            // If there is no launcher activity, the session goes on with no top activity, and
            // every command except quit then answers "No screen.".
            screen.launch();
            show("screen.png");
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher class isn't built yet (" + e.getMessage() + "): there is no screen to show.");
        }
        System.out.println("Commands: tap TEXT|ID, field LABEL, type TEXT, wait TEXT, drag TEXT|ID FX0 FY0 FX1 FY1, back, screenshot FILE, quit");
        String line;
        // Ends on quit or at the end of input.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            // The first word is the command and the trimmed rest is its argument: "tap   Sign in"
            // gives "tap" and "Sign in".
            String cmd = line.split("\\s+", 2)[0];
            String arg = line.length() > cmd.length() ? line.substring(cmd.length()).trim() : "";
            if (cmd.equals("quit")) break;
            if (screen.top() == null) {
                System.out.println("No screen.");
                continue;
            }
            switch (cmd) {
                // Scrolling first brings the target into its window so the tap lands on it.
                case "tap": screen.scrollTo(arg); screen.tap(arg); break;
                case "type": screen.type(arg); break;
                case "field": screen.tapField(arg); break;
                case "wait": screen.waitFor(arg); break;
                case "drag": {
                    // The last four words are fractions of the target's width and height, and the
                    // words before them name the target. For example, "drag Map view 0.2 0.5 0.8
                    // 0.5" drags across the middle of "Map view" from 20% to 80% of its width.
                    String[] a = arg.split("\\s+");
                    float[] f = new float[4];
                    for (int i = 0; i < 4; i++) f[i] = Float.parseFloat(a[a.length - 4 + i]);
                    screen.drag(String.join(" ", java.util.Arrays.copyOf(a, a.length - 4)), f[0], f[1], f[2], f[3]);
                    break;
                }
                case "back": screen.back(); break;
                // Screenshot and unknown commands skip settling and reprinting, because they
                // changed nothing in the app.
                case "screenshot": screenshot(arg.isEmpty() ? "screen.png" : arg); continue;
                default: System.out.println("Unknown command: " + cmd); continue;
            }
            screen.settle();
            show("screen.png");
        }
    }

    private void show(String png) {
        // The heading names the top activity, even when a dialog window is shown over it.
        System.out.println("---- " + screen.top().getClass().getSimpleName() + " ----");
        for (View root : screen.windows()) print(root);
        System.out.println("----");
        screenshot(png);
    }

    private void print(View v) {
        // An invisible view hides its whole subtree, so the recursion stops here.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = Screen.idName(v);
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            String hint = v instanceof EditText && ((EditText) v).getHint() != null ? " (field: " + ((EditText) v).getHint() + ")" : "";
            // A text view is listed if it has text, a hint or an id, so empty fields with an id
            // still appear.
            if ((t != null && t.length() > 0) || !hint.isEmpty() || id != null) {
                System.out.println((id != null ? "[" + id + "] " : "") + (t == null ? "" : t) + hint);
            }
        } else if (id != null && (v.isClickable() || v.getContentDescription() != null)) {
            System.out.println("[" + id + "]" + (v.getContentDescription() != null ? " " + v.getContentDescription() : ""));
        }
        // Views that draw their own content expose their texts only as accessibility nodes, and
        // editable nodes are marked as fields.
        for (AccessibilityNodeInfo node : Screen.virtualNodes(v)) {
            CharSequence t = node.getText() != null ? node.getText() : node.getContentDescription();
            if (t != null && t.length() > 0) {
                System.out.println(t + (node.isEditable() ? " (field)" : ""));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i));
        }
    }

    private void screenshot(String file) {
        List<View> roots = screen.windows();
        if (roots.isEmpty()) return;
        View base = roots.get(0);
        // No bitmap can be made before the first window is laid out with a size.
        if (base.getWidth() <= 0 || base.getHeight() <= 0) return;
        // The bitmap takes the first window's size, and each window is drawn at its own screen
        // position.
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Areas that no window draws come out white rather than transparent.
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(new File(file))) {
            // PNG is lossless, so the quality argument of 100 has no effect. The file path is
            // relative to the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("(screen written to " + file + ")");
        } catch (java.io.IOException e) {
            System.out.println("Could not write " + file + ": " + e.getMessage());
        }
    }
}
