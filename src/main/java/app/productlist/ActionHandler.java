/*
 * Lifecycle listener that is also handed a Route to act on through handleAction.
 */
package app.productlist;

import net.soltezo.Route;

import app.listeners.LifecycleListener;

public interface ActionHandler extends LifecycleListener {

    void handleAction(Route route);
}
