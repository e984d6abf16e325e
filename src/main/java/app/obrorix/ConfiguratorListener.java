/*
 * Callbacks a configurator screen receives besides lifecycle ones: refresh, route selection,
 * deselection and actions, plus messages and errors.
 */
package app.obrorix;

import net.soltezo.Route;

import app.listeners.LifecycleListener;

public interface ConfiguratorListener extends LifecycleListener {
    void onRefresh();
    void onSelect(Route route);
    void onDeselect(Route route);
    void onAction(Route route);
    void onMessage(String message);
    void onError(String error);
}
