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
 * The screen and the finger of a phone: the launcher activity started from its launcher intent, the
 * activities the app starts stacked over it, taps, typing and back on what the windows show. The start
 * command (PhoneSession) and the job tests drive the app through it.
 */
public class Screen {
    /** The virtual view (Compose node) that the last find matched, and the field typed into. */
    private AccessibilityNodeInfo virtualTarget;
    private AccessibilityNodeInfo virtualField;
    private View virtualFieldHost;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /**
     * Starts the launcher activity from the manifest's launcher intent, as a phone does; its location
     * device has a fix ("lat,lng" of the setting phone.location, by default by the stand-in's US stores).
     */
    public Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        String[] at = System.getProperty("phone.location", "40.758,-73.9855").split(",");
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(at[0]));
        fix.setLongitude(Double.parseDouble(at[1]));
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        String launcher = found.isEmpty() ? null : found.get(0).activityInfo.name;
        if (launcher == null) throw new ClassNotFoundException("no launcher activity");
        Class<? extends Activity> cls = Class.forName(launcher).asSubclass(Activity.class);
        launch.setClassName(app, launcher);
        start(cls, launch);
        return top();
    }

    /** Waits (the backend answers on other threads; a loaded machine answers slowly) until a window shows the text or id. */
    public View waitFor(String what) {
        for (int i = 0; i < 250; i++) {
            settle();
            View v = find(what);
            if (v != null) return v;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    public void start(Class<? extends Activity> cls, Intent intent) {
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
    }

    public Activity top() {
        // one that finished as it started another stays on top until settle brings that one up in its place
        while (!stack.isEmpty() && stack.peek().get().isFinishing() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            ActivityController<? extends Activity> done = stack.pop().pause();
            if (!stack.isEmpty()) deliverResult(done.get(), stack.peek().restart()).resume();
            done.stop();
            // A phone's other cores take up at once what the screen queued as it stopped (a save on
            // dismiss) while the main thread goes on to destroy it, which cancels what hasn't started.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            done.destroy();
        }
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs what is due on the main looper and starts the activities the app asked for. */
    @SuppressWarnings("unchecked")
    public void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Activity top = top();
            if (top == null) return;
            org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(top).peekNextStartedActivityForResult();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (forResult != null && next != null && forResult.intent.filterEquals(next)) startedForResult.add(next);
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) return;
            if (next.getComponent() == null) {
                System.out.println("(the app asked the phone to open " + next + ")");
                continue;
            }
            try {
                Class<?> c = Class.forName(next.getComponent().getClassName());
                // as a phone does: the shown one pauses, the new one comes up, then the one below stops
                ActivityController<? extends Activity> below = stack.peek();
                if (below != null) below.pause();
                // a new task in place of the old one: its activities go (a restart of the app's main screen)
                List<ActivityController<? extends Activity>> gone = new ArrayList<>();
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    gone.addAll(stack);
                    stack.clear();
                } else if (below != null && below.get().isFinishing()) {
                    gone.add(stack.pop()); // a finishing one gives its place to the one it started; the one under it stays stopped
                }
                stack.push(Robolectric.buildActivity((Class<? extends Activity>) c, next).setup());
                if (below != null) below.stop();
                for (ActivityController<? extends Activity> old : gone) old.destroy();
                settle();
            } catch (ClassNotFoundException e) {
                System.out.println("(no such screen: " + next.getComponent().getClassName() + ")");
            }
        }
    }

    /** The windows on screen, the top one last (activity window, then dialogs and pop-ups). */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Method names = global.getMethod("getViewRootNames");
            Method root = global.getMethod("getRootView", String.class);
            for (String name : (String[]) names.invoke(instance)) {
                View v = (View) root.invoke(instance, name);
                if (v != null && v.isShown()) roots.add(v);
            }
        } catch (ReflectiveOperationException e) {
            // fall back to the top activity's window
        }
        if (roots.isEmpty() && top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** What a view that draws its own content (Compose) tells a screen reader: its virtual views. */
    static List<AccessibilityNodeInfo> virtualNodes(View v) {
        List<AccessibilityNodeInfo> nodes = new ArrayList<>();
        AccessibilityNodeProvider provider = v.getAccessibilityNodeProvider();
        if (provider == null) return nodes;
        AccessibilityNodeInfo host = provider.createAccessibilityNodeInfo(View.NO_ID);
        if (host == null) return nodes;
        try {
            Method childId = AccessibilityNodeInfo.class.getMethod("getChildId", int.class);
            for (int i = 0; i < host.getChildCount(); i++) {
                int virtualId = (int) ((long) childId.invoke(host, i) >>> 32);
                AccessibilityNodeInfo node = provider.createAccessibilityNodeInfo(virtualId);
                if (node != null) {
                    node.getExtras().putInt("virtualId", virtualId);
                    nodes.add(node);
                }
            }
        } catch (ReflectiveOperationException e) {
            // no virtual views to read
        }
        return nodes;
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() <= 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public View find(String what) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), what);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (what.equals(idName(v))) return v;
        for (AccessibilityNodeInfo node : virtualNodes(v)) {
            CharSequence t = node.getText() != null ? node.getText() : node.getContentDescription();
            if (t != null && what.equals(t.toString())) {
                virtualTarget = node;
                return v;
            }
        }
        if (v instanceof TextView && what.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v.getContentDescription() != null && what.equals(v.getContentDescription().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A finger: down and up at the middle of what shows the text or id. */
    public boolean tap(String what) {
        virtualTarget = null;
        View v = find(what);
        if (v == null && ("Allow".equals(what) || "Deny".equals(what)) && answerPermissions("Allow".equals(what))) return true;
        if (v == null) {
            System.out.println("Nothing on screen shows \"" + what + "\".");
            return false;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        if (virtualTarget != null) {
            Rect bounds = new Rect();
            virtualTarget.getBoundsInParent(bounds);
            x = at[0] + bounds.exactCenterX();
            y = at[1] + bounds.exactCenterY();
            virtualField = virtualTarget.isEditable() ? virtualTarget : null;
            virtualFieldHost = virtualField != null ? v : null;
        } else {
            virtualField = null;
        }
        View root = v.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        boolean took = root.dispatchTouchEvent(down) & root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        if (!took && v.isClickable()) v.performClick();
        if (v instanceof EditText) v.requestFocus();
        return true;
    }

    /** A keyboard: types into the field that has the focus (the first field when none has it). */
    public boolean type(String text) {
        if (virtualField != null) {
            CharSequence old = virtualField.getText();
            Bundle args = new Bundle();
            args.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, (old == null ? "" : old) + text);
            int id = virtualField.getExtras().getInt("virtualId");
            AccessibilityNodeProvider provider = virtualFieldHost.getAccessibilityNodeProvider();
            provider.performAction(id, AccessibilityNodeInfo.ACTION_SET_TEXT, args);
            settle();
            AccessibilityNodeInfo now = provider.createAccessibilityNodeInfo(id);
            if (now != null) now.getExtras().putInt("virtualId", id);
            virtualField = now;
            return true;
        }
        View focus = null;
        for (View root : windows()) {
            View f = root.findFocus();
            if (f instanceof EditText) focus = f;
        }
        if (focus == null) {
            for (View root : windows()) {
                View f = firstField(root);
                if (f != null) focus = f;
            }
        }
        if (focus == null) {
            System.out.println("No field to type into.");
            return false;
        }
        ((EditText) focus).append(text);
        return true;
    }

    private static View firstField(View v) {
        if (v instanceof EditText && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = firstField(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    public void back() {
        Activity top = top();
        List<View> roots = windows();
        View window = roots.isEmpty() ? top.getWindow().getDecorView() : roots.get(roots.size() - 1);
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }


    private Object answered;

    /**
     * The system's permission dialog over the top activity: "Allow" grants what the app asked for,
     * "Deny" refuses it; the activity hears the result. False when the app asked for nothing new.
     */
    public boolean answerPermissions(boolean allow) {
        settle();
        Activity top = top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (asked == null || asked == answered) return false;
        answered = asked;
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        settle();
        return true;
    }

    /** A thumb: scrolls the scrolling views that hold what shows the text or id until it is in the window. */
    public boolean scrollTo(String what) {
        View v = find(what);
        if (v == null || virtualTarget != null) return wheelTo(what);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        settle();
        return true;
    }

    /** A finger on a text field: focuses the first field that follows the text (its label) on screen. */
    public boolean tapField(String label) {
        virtualTarget = null;
        View l = find(label);
        if (l != null && virtualTarget != null) return tapVirtualFieldAfter(l, label);
        View field = l == null ? null : fieldAfter(l.getRootView(), l, new boolean[1]);
        if (field == null) {
            System.out.println("No field follows \"" + label + "\".");
            return false;
        }
        virtualField = null;
        return field.requestFocus();
    }

    private static View fieldAfter(View v, View label, boolean[] seen) {
        if (v == label) seen[0] = true;
        if (seen[0] && v instanceof EditText && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = fieldAfter(((ViewGroup) v).getChildAt(i), label, seen);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * A screen reader's activation (double tap) of what shows the text or id: the view, or the
     * nearest clickable view holding it, is clicked. For views a finger can't reach on the
     * placeholder layouts (zero-sized icons, views stacked over each other).
     */
    public boolean click(String what) {
        View v = find(what);
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            System.out.println("Nothing clickable shows \"" + what + "\".");
            return false;
        }
        v.performClick();
        settle();
        return true;
    }

    /** A finger down at one point of what shows the text or id (fractions of its width and height), moved to another, and up. */
    public boolean drag(String what, float fx0, float fy0, float fx1, float fy1) {
        View v = find(what);
        if (v == null) {
            System.out.println("Nothing on screen shows \"" + what + "\".");
            return false;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = i / 10f;
            MotionEvent e = MotionEvent.obtain(now, now + i * 20, action,
                    at[0] + v.getWidth() * (fx0 + (fx1 - fx0) * f), at[1] + v.getHeight() * (fy0 + (fy1 - fy0) * f), 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        return true;
    }

    /**
     * A mouse wheel over the views that draw their own content (Compose): turns it down, then up,
     * until what shows the text is wholly in its view.
     */
    public boolean wheelTo(String what) {
        Rect last = null;
        for (int i = 0; i < 40; i++) {
            virtualTarget = null;
            View v = find(what);
            Rect bounds = new Rect();
            if (virtualTarget != null) virtualTarget.getBoundsInParent(bounds);
            if (v != null && (virtualTarget == null || (!bounds.isEmpty() && bounds.top > 0 && bounds.bottom < v.getHeight() * 3 / 4))) return true;
            if (!bounds.isEmpty() && bounds.equals(last)) return true;
            last = bounds;
            View host = v != null ? v : composeHost(windows().get(windows().size() - 1));
            if (host == null) return false;
            int[] at = new int[2];
            host.getLocationInWindow(at);
            MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties()};
            props[0].toolType = MotionEvent.TOOL_TYPE_MOUSE;
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
            coords[0].x = at[0] + host.getWidth() / 2f;
            coords[0].y = at[1] + host.getHeight() / 2f;
            coords[0].setAxisValue(MotionEvent.AXIS_VSCROLL, (bounds.isEmpty() ? i < 20 : bounds.top > v.getHeight() / 2) ? -1f : 1f);
            long now = SystemClock.uptimeMillis();
            MotionEvent wheel = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, props, coords, 0, 0, 1f, 1f, 0, 0, android.view.InputDevice.SOURCE_MOUSE, 0);
            host.getRootView().dispatchGenericMotionEvent(wheel);
            wheel.recycle();
            settle();
        }
        return false;
    }

    private static View composeHost(View v) {
        if (v.getAccessibilityNodeProvider() != null && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = composeHost(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A finger on a Compose text field: the first editable node that follows the label's node. */
    private boolean tapVirtualFieldAfter(View host, String label) {
        boolean seen = false;
        for (AccessibilityNodeInfo node : virtualNodes(host)) {
            CharSequence t = node.getText();
            Rect shown = new Rect();
            node.getBoundsInParent(shown);
            if (!seen) {
                seen = t != null && label.equals(t.toString()) && !shown.isEmpty();
            } else if (node.isEditable()) {
                Rect bounds = new Rect();
                node.getBoundsInParent(bounds);
                int[] at = new int[2];
                host.getLocationInWindow(at);
                long now = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + bounds.exactCenterX(), at[1] + bounds.exactCenterY(), 0);
                MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + bounds.exactCenterX(), at[1] + bounds.exactCenterY(), 0);
                host.getRootView().dispatchTouchEvent(down);
                host.getRootView().dispatchTouchEvent(up);
                down.recycle();
                up.recycle();
                virtualField = node;
                virtualFieldHost = host;
                settle();
                return true;
            }
        }
        System.out.println("No field follows \"" + label + "\".");
        return false;
    }

    /** The home key, then the app's icon again: the shown activity goes to the background and comes back. */
    public void leaveAndReturn() {
        ActivityController<? extends Activity> shown = stack.peek();
        if (shown == null) return;
        shown.pause().stop();
        settle();
        shown.restart().resume();
        settle();
    }

    /**
     * The app's process ends: its screens, top first, go through their remaining lifecycle to
     * destroyed, so what they started (subscriptions, loads, replays) stops with them.
     */
    public void close() {
        while (!stack.isEmpty()) {
            try {
                stack.pop().close();
            } catch (RuntimeException e) {
                // one started over a shown screen (start()) was never paused: its pause repeats the one below's
                System.out.println("(closing a screen: " + e + ")");
            }
        }
    }

    private final List<Intent> startedForResult = new ArrayList<>();

    /** An activity started for a result hands it to the one below as it finishes (onActivityResult before onResume). */
    private ActivityController<? extends Activity> deliverResult(Activity done, ActivityController<? extends Activity> below) {
        if (startedForResult.removeIf(asked -> asked.filterEquals(done.getIntent()))) {
            shadowOf(below.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        return below;
    }
}
