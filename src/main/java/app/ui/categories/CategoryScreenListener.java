/*
 * Category screen listener that adds a Route-based onEvent to the lifecycle and deep-link
 * navigation callbacks.
 */
package app.ui.categories;

import app.deeplink.DeepLinkNavigator;
import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface CategoryScreenListener extends LifecycleListener, DeepLinkNavigator {
  void onEvent(Route route);
}
