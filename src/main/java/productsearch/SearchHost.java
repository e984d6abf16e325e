/*
 * Callbacks that SearchPresenter makes into its screen: creating row models, choosing which items
 * and which localization keys to show, judging whether a response has results, and receiving the
 * toolbar, empty view, loading indicator and results models that the presenter builds during
 * setup.
 */
package productsearch;

import app.form.HiddenToggleItem;
import app.form.ImageLabelActionItem;
import app.platform.LocalizationKey;
import app.product3.ProductSummary;
import app.search.ProductSearchResult;
import com.annimon.stream.Stream;
import searchtoolbar.SearchToolbarViewModel;

public interface SearchHost extends ProductSearchBindings {

    ProductItemModel createItemModel(ProductSummary productSummary, ProductSearchResult productSearchResult);

    LocalizationKey getPlaceholderKey();

    Stream<ProductSummary> getItemsInfo(ProductSearchResult productData);

    void setSearchToolbar(SearchToolbarViewModel searchToolbarModel);

    boolean hasResults(ProductSearchResult data);

    void onResultsCleared();

    void setEmptyViewModel(ImageLabelActionItem emptyMessage);

    void setSearchResults(SearchResultsState results);

    void setLoadingIndicator(HiddenToggleItem loadingIndicator);

    LocalizationKey getEmptyMessageKey();
}
