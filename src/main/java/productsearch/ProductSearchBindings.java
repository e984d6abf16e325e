/*
 * Read access to the search toolbar, results, empty view and loading indicator models that the
 * search screen binds to.
 */
package productsearch;

import app.form.HiddenToggleItem;
import app.form.ImageLabelActionItem;
import searchtoolbar.SearchToolbarViewModel;

public interface ProductSearchBindings {
    SearchToolbarViewModel getSearchToolbar();

    SearchResultsState getSearchResults();

    ImageLabelActionItem getEmptyViewModel();

    HiddenToggleItem getLoadingIndicator();
}
