/*
 * Lifecycle-aware view that can also share a token string it is given.
 */
package app.debug;

import app.listeners.LifecycleListener;

public interface DebugPanelView extends LifecycleListener {
    void shareToken(String token);
}
