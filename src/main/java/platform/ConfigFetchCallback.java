package platform;

/** Told once a scheduled remote-config fetch has ended, well or not. */
public interface ConfigFetchCallback {
    void onSuccess();

    void onFailure();
}
