package app.dealers.search;

import app.binding.model.Hidable;
import app.form.ImageLabelActionItem;
import app.ui3.BackNavigableScreen;
import searchtoolbar.SearchToolbarViewModel;

/**
 * The dealer search screen: a search field, the hint shown while nothing is found, the places
 * found for the typed text and a loading indicator.
 */
public interface DealerLocatorSearchViewModel extends BackNavigableScreen {
    SearchToolbarViewModel getFilters();

    ImageLabelActionItem getHeader();

    SearchResultsModel getResults();

    Hidable getLoadingIndicator();

    void setView(DealerLocatorSearchListener view);
}
