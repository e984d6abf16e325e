package platform;

public interface KeyValueStore {
    String getString2(String key);
    /**
     * Boxed Boolean, so a null result must be handled.
     */
    Boolean getBoolean(String key);
    void scheduleAt(long date, ScheduleCallback callback);
}
