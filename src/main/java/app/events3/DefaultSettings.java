/*
 * Settings with a fixed version number given at construction; getSettings returns
 * ImmediateQueue.getInstance() on every call.
 */
package app.events3;

import app.operation.ImmediateQueue;
import app.operation.SerialDelegate;

public class DefaultSettings implements Settings {
    private final int version;

    public DefaultSettings(int version) {
        this.version = version;
    }

    @Override
    public SerialDelegate getSettings() {
        return ImmediateQueue.getInstance();
    }

    @Override
    public int getVersion() {
        return version;
    }
}
