/*
 * Screen view model exposing the dealer list and map child view models, validated against a
 * DealerLocatorListView.
 */
package app.map;

import app.ui3.ValidatedItem;

public interface DealerLocatorViewModel extends ValidatedItem<DealerLocatorListView> {
	DealerDetailsView getTalsaRenListViewModel();

	MapScreen getMapViewModel();
}
