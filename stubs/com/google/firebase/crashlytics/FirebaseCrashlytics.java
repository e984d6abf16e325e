// Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): keeps the log lines
// and recorded exceptions in memory while collection is on; nothing is sent.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        if (collectionEnabled) {
            logs.add(message);
        }
    }

    public synchronized void recordException(Throwable throwable) {
        if (collectionEnabled) {
            exceptions.add(throwable);
        }
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /**
     * Writes the pair as a log line, whereas Crashlytics keeps custom keys apart from the log and
     * lets a later value replace the key's earlier one.
     */
    public synchronized void setCustomKey(String key, String value) {
        log(key + "=" + value);
    }

    public synchronized List<String> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(exceptions));
    }
}
