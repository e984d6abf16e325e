package com.dralanor.gokillswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.di3.AppConfig;
import app.res.InjectionScope;
import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the killswitch service, at each start, whether this version of the app may run. The
 * service answers for the app's key, platform and version: "OK" lets it run, "ALERT" shows its
 * message, and "KILL" shows its message in a dialog that cannot be dismissed and closes the app.
 * The service is reached under the environment's API base URL.
 */
public final class Killswitch {
    private static final Killswitch INSTANCE = new Killswitch();
    private static final int TIMEOUT_MS = 15000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Killswitch() {
    }

    public static Killswitch getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the check for this activity; the answer is acted on when it arrives.
     *
     * @param activity   the activity the dialog is shown over and closed with.
     * @param key        the app's key at the service.
     * @param themeResId the dialog's theme.
     */
    public void engage(final Activity activity, final String key, final int themeResId) {
        final String version = versionOf(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JsonObject answer = check(key, version);
                if (answer != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            act(activity, answer, themeResId);
                        }
                    });
                }
            }
        }, "Killswitch").start();
    }

    /**
     * @return the service's answer, or null when it could not be reached.
     */
    JsonObject check(String key, String version) {
        String baseUrl = InjectionScope.get().resolveClass(AppConfig.class).getApiBaseUrl();
        try {
            URL url = new URL((baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    + "killswitch/v1/check?key=" + encode(key) + "&version=" + encode(version) + "&platform=android");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try {
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                return Json.parse(read(connection.getInputStream())).asObject();
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void act(final Activity activity, JsonObject answer, int themeResId) {
        String action = answer.getString("action", "OK");
        if ("OK".equals(action) || activity.isFinishing()) {
            return;
        }
        final String url = answer.getString("url", null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, themeResId)
                .setMessage(answer.getString("message", ""));
        if ("KILL".equals(action)) {
            builder.setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        if (url != null && !url.isEmpty()) {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (RuntimeException ignored) {
                                // No app can open the link; the app closes all the same.
                            }
                        }
                        activity.finishAffinity();
                    });
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        builder.show();
    }

    private static String versionOf(Activity activity) {
        try {
            String name = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
