/*
 * Lifecycle listener with one extra callback, onStateChanged, carrying a Route.
 */
package app.editplan;

import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface HeatOptionsListener extends LifecycleListener {
    void onStateChanged(Route result);
}
