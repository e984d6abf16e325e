/*
 * Callbacks for a text change, a cancel action and a back tap.
 */
package searchtoolbar;

public interface SearchToolbarListener {
    void onSearchTextChanged(String searchText);

    void onSearchCancelled();

    void onBackClicked();
}
