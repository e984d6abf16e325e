/*
 * Joins the screen bindings with ValidatedItem typed to a SearchResultsView.
 */
package productsearch;

import app.ui3.ValidatedItem;

public interface SearchScreen extends ProductSearchBindings, ValidatedItem<SearchResultsView> {
}
