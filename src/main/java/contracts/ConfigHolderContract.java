package contracts;

/**
 * What the injector hands out as the remote-config holder (app.preferences.ConfigHolder).
 */
public interface ConfigHolderContract {
}
