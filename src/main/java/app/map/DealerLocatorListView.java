/*
 * Navigation hooks the presenter calls to open the dealer list or dealer details for a route, open
 * device settings, or ask for location permission.
 */
package app.map;

import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface DealerLocatorListView extends LifecycleListener {

    void showDealerList(Route route);

    void showDealerDetails(Route route);

    void navigateToDeviceSettings();

    void showLocationPermissionRequest();
}
