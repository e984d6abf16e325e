/*
 * Adapts SharedPreferences to the app's Preferences interface. Reads go straight to
 * SharedPreferences with the caller's default, and every write opens its own editor and finishes
 * through save().
 */
package prefstore;

import android.content.SharedPreferences;

import app.preferences.Preferences;

import java.util.Set;

/**
 * Preferences kept in SharedPreferences. With commitImmediately each change is written before the
 * call returns (commit), else in the background (apply).
 */
public class PreferenceStore implements Preferences {
    private final SharedPreferences sharedPreferences;
    /**
     * Set once in the constructor. With commit the call waits until the write is stored; with
     * apply memory changes at once and storage later.
     */
    private final boolean commitImmediately;

    public PreferenceStore(SharedPreferences sharedPreferences, boolean commitImmediately) {
        this.sharedPreferences = sharedPreferences;
        this.commitImmediately = commitImmediately;
    }

    /**
     * Every put and remove goes through here, so a change to this method changes how all of them
     * write.
     */
    private void save(SharedPreferences.Editor editor) {
        if (commitImmediately) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    @Override
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        save(sharedPreferences.edit().putBoolean(key, value));
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        save(sharedPreferences.edit().putInt(key, value));
    }

    @Override
    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        save(sharedPreferences.edit().putString(key, value));
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sharedPreferences.getStringSet(key, defaultValue);
    }

    /**
     * Each write uses a new editor, so two puts in a row are two separate writes rather than one
     * batch.
     */
    @Override
    public void putStringSet(String key, Set<String> value) {
        save(sharedPreferences.edit().putStringSet(key, value));
    }

    /**
     * Removes the key whatever type it held; a later get then returns the caller's default.
     */
    @Override
    public void remove(String key) {
        save(sharedPreferences.edit().remove(key));
    }
}
