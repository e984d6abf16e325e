/*
 * Reads string and boolean values by key, and schedules a ConfigFetchCallback for a long-valued
 * time.
 */
package platform;

public interface KeyValueStore {
    String getString(String key);
    Boolean getBoolean(String key);
    void scheduleAt(long date, ConfigFetchCallback callback);
}
