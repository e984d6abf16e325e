// Stands in for Firebase Remote Config (com.google.firebase:firebase-config): values start from the
// defaults set in the app; fetch() takes the values it ships (data/remote_config.json, a JSON value
// given as its text) with those a test has published (setRemoteValues) over them, and activate()
// makes the fetched ones current. No server is reached.
package com.google.firebase.remoteconfig;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> published = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
        setRemoteValues(new HashMap<>());
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    /** The values the remote side holds: the shipped ones, with those a test publishes over them. */
    public synchronized void setRemoteValues(Map<String, String> values) {
        published.clear();
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("data/remote_config.json")) {
            for (JsonObject.Member m : Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).asObject()) {
                published.put(m.getName(), m.getValue().isString() ? m.getValue().asString() : m.getValue().toString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        published.putAll(values);
    }

    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        fetched.clear();
        fetched.putAll(published);
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        fetch(0);
        return activate();
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public synchronized boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
