package com.dralanor.gokillswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import app.env.ConfigOverride;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KillswitchTest {
    private HttpServer server;
    private final AtomicReference<String> query = new AtomicReference<>();
    private volatile String answer;

    @Before
    public void startService() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/killswitch/v1/check", exchange -> {
            query.set(exchange.getRequestURI().getRawQuery());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(ConfigOverride.API_BASE_URL, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopService() {
        server.stop(0);
        System.clearProperty(ConfigOverride.API_BASE_URL);
    }

    private Activity engage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Killswitch.getInstance().engage(activity, "killswitch", android.R.style.Theme_Material_Light_Dialog_Alert);
        // The answer is posted to the main looper once the service has replied.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void switchedOffVersionGetsADialogThatClosesTheApp() throws Exception {
        answer = "{\"action\":\"KILL\",\"message\":\"This version is no longer supported.\"}";
        Activity activity = engage();

        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertTrue(query.get().contains("key=killswitch"));
        assertTrue(query.get().contains("platform=android"));
        assertTrue(query.get().contains("version=" + (version == null ? "" : version)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("This version is no longer supported.",
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void supportedVersionRunsOn() throws Exception {
        answer = "{\"action\":\"OK\"}";
        Activity activity = engage();

        assertNotNull(query.get());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
    }
}
