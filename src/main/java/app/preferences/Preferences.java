package app.preferences;

import java.util.Set;

/**
 * The app's key-value preferences ("prefs_solvodex"): flags, counters, tokens and choices kept
 * between runs. PreferenceStore keeps them in SharedPreferences.
 */
public interface Preferences {
    boolean contains(String key);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    void putStringSet(String key, Set<String> value);

    void remove(String key);
}
