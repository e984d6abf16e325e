/*
 * Screen-opening callbacks that a deep-link handler drives: a navigation tab, product screens from
 * a Route, the estimator list, or an external URL.
 */
package app.deeplink;

import app.floorplan5.EstimatorListNavigationDataSource;
import app.navigation2.NavigationTab;

import net.soltezo.Route;

public interface DeepLinkNavigator {
    void showSection(NavigationTab navigationTab);

    void showProductListing(Route route);

    void showProductCategory(Route route);

    void showFilteredProducts(Route route);

    void showEstimatorList(EstimatorListNavigationDataSource navigationDataSource);

    void openUrl(String appLink);
}
