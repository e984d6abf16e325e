package com.solvodex.app;

import android.view.View;

import backend.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Screen;

/**
 * What the job tests share: the backend stand-in started before the application (the app reads its
 * base URL at start), the phone's screen to start the app from its launcher and tap through it, and
 * Koin stopped after each test (each test's application starts it again).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppJobTest {
    protected static BackendServer server;
    protected final Screen screen = new Screen();

    /**
     * One backend for all job test classes: the app's InjectionScope lives as long as the test
     * classes' sandbox and keeps the base URL it read first, as a phone keeps one backend.
     */
    @BeforeClass
    public static void startBackend() throws ReflectiveOperationException {
        if (server == null) server = BackendServer.start();
        server.useForApp();
        forgetInjectionScope();
        forgetProcessLifecycle();
    }

    /** A phone whose user has seen the Projects tab's first-run tutorial (its own job test clears this). */
    @org.junit.Before
    public void tutorialSeen() {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("prefs_solvodex", 0).edit()
                .putBoolean("MANAGE_PROJECTS_TUTORIAL_SEEN", true).commit();
    }

    /**
     * The phone's process ends with the test: its screens close first (else what they started runs
     * on into the next test, after Koin has gone), then Koin and the static singletons go.
     */
    @After
    public void stopKoin() throws ReflectiveOperationException {
        try {
            screen.close();
        } finally {
            stopKoinAndForget();
        }
    }

    private static void stopKoinAndForget() throws ReflectiveOperationException {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        forgetInjectionScope();
        forgetProcessLifecycle();
    }

    /**
     * The scope is a static singleton that the application fills at its start (with the backend's
     * URL among the rest): each test's application builds its own, so the last one is dropped.
     */
    private static void forgetInjectionScope() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = app.res.InjectionScope.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        java.lang.reflect.Field initializing = app.res.InjectionScope.class.getDeclaredField("initializing");
        initializing.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) initializing.get(null)).set(false);
    }

    /**
     * The process's lifecycle is a static singleton as well, and each test's application adds its
     * observers to it (its foreground state starts a signed-in user's cloud sync): a new process
     * has a new one, else the earlier tests' applications hear this test's screens start and sync
     * their own projects with the shared backend while this test runs.
     */
    private static void forgetProcessLifecycle() throws ReflectiveOperationException {
        java.lang.reflect.Field owner = androidx.lifecycle.ProcessLifecycleOwner.class.getDeclaredField("sInstance");
        owner.setAccessible(true);
        owner.set(null, null);
    }

    /** What a window shows once the app has answered; the test stops when nothing shows it. */
    /** Where a text is on screen, from the top. */
    protected int top(String text) {
        int[] at = new int[2];
        see(text).getLocationOnScreen(at);
        return at[1];
    }

    protected View see(String what) {
        View shown = screen.waitFor(what);
        org.junit.Assert.assertNotNull(what, shown);
        return shown;
    }

    /** The backend stand-in's user signs in from the More tab's login row: the settings then show the account. */
    protected void signIn() {
        tap("More");
        tap("Settings account login");
        fill("Login email hint", "test@example.com");
        fill("Login password hint", "password1");
        tap("Login");
        for (int i = 0; i < 5 && screen.find("Test User") == null; i++) screen.waitFor("Test User");
        see("Test User");
    }

    /** A tap on what shows the text or id once it shows, scrolled into view, and the app's answer. */
    protected void tap(String what) {
        see(what);
        screen.scrollTo(what);
        screen.tap(what);
        screen.settle();
    }

    /** Typing into the field that follows a label. */
    protected void fill(String label, String text) {
        see(label);
        screen.tapField(label);
        screen.type(text);
        screen.settle();
    }

    /** A request to the backend stand-in, as the website makes it (a JSON body, or none); the answer's text. */
    protected static String backend(String method, String url, String body) throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A finger on the first clickable Compose node drawn without text whose bounds fit (bounds and
     * the display density): icon buttons and cards have no text to find them by.
     */
    protected void tapUnlabelled(java.util.function.BiPredicate<android.graphics.Rect, Float> fits) throws ReflectiveOperationException {
        java.lang.reflect.Method nodes = Screen.class.getDeclaredMethod("virtualNodes", View.class);
        nodes.setAccessible(true);
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(screen.windows());
        while (!views.isEmpty()) {
            View v = views.pop();
            if (v instanceof android.view.ViewGroup) {
                for (int i = ((android.view.ViewGroup) v).getChildCount() - 1; i >= 0; i--) views.push(((android.view.ViewGroup) v).getChildAt(i));
            }
            for (Object o : (java.util.List<?>) nodes.invoke(null, v)) {
                android.view.accessibility.AccessibilityNodeInfo node = (android.view.accessibility.AccessibilityNodeInfo) o;
                android.graphics.Rect b = new android.graphics.Rect();
                node.getBoundsInParent(b);
                if (!node.isClickable() || node.getText() != null || !fits.test(b, v.getResources().getDisplayMetrics().density)) continue;
                int[] at = new int[2];
                v.getLocationInWindow(at);
                long now = android.os.SystemClock.uptimeMillis();
                for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                    android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, at[0] + b.exactCenterX(), at[1] + b.exactCenterY(), 0);
                    v.getRootView().dispatchTouchEvent(e);
                    e.recycle();
                }
                return;
            }
        }
        org.junit.Assert.fail("no unlabelled node that fits");
    }
}
