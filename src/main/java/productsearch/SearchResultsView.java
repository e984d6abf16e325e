/*
 * View the search screen drives, which can navigate to a Route.
 */
package productsearch;

import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface SearchResultsView extends LifecycleListener {

    void navigateTo(Route route);
}
