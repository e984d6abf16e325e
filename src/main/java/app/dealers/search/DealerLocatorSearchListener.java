package app.dealers.search;

import app.listeners.LifecycleListener;

/**
 * The dealer search screen: onShow(route) hands the chosen place (or an empty route) back to the
 * dealer tab.
 */
public interface DealerLocatorSearchListener extends LifecycleListener {
}
