/*
 * Contract pairing a SerialDelegate from getSettings with an integer version.
 */
package app.events3;

import app.operation.SerialDelegate;

public interface Settings {
    public SerialDelegate getSettings();
    public int getVersion();
}
