/*
 * View type for the status screen; every method it has comes from LifecycleListener.
 */
package app.items;

import app.listeners.LifecycleListener;

public interface ProjectStatusView extends LifecycleListener {
}
