/*
 * Concrete product search screen. It binds itself through ViewBinder, then creates and initializes
 * a SearchPresenter that reports back through the SearchHost methods here, which store the
 * presenter's models in the base class properties. Each result row is a ProductItem whose tap
 * action navigates, through the view supplied in validate, to a variant link carrying the latest
 * query. Results are the primary items followed by the secondary ones, and a screen view is
 * tracked in analytics from onBack.
 */
package productsearch;

import app.action.ButtonCallback;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.faq.FaqRepository;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionItem;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.product3.ProductSummary;
import app.search.ProductSearchResult;
import com.annimon.stream.Stream;
import viewmodel2.ViewModelFactory;
import net.soltezo.Route;
import searchtoolbar.SearchToolbarViewModel;

public class SearchScreenImpl extends SearchScreenBase implements SearchHost, ViewCallbacks {

    private final AnalyticsTracker analytics;
    final SearchPresenter<SearchResultsView> presenter;

    public SearchScreenImpl(Localizer stringProvider, ViewModelFactory commandFactory, FaqRepository searchSource, AnalyticsTracker analytics) {
        this.analytics = analytics;
        ViewBinder.bind(this);

        // getScheduler comes from the base store, so the presenter's subscriptions use this
        // screen's scheduler; initialize runs here, so the host models are set before the
        // constructor returns.
        presenter = new SearchPresenter<>(this, getScheduler(), stringProvider, commandFactory, searchSource, analytics);
        presenter.initialize();
    }

    @Override
    public void validate(SearchResultsView view) {
        // Until this is called, tap and back callbacks that need the view return without acting.
        presenter.setView(view);
    }

    @Override
    public void onBack() {
        // The back event records a screen view for product search.
        analytics.trackView(ScreenName.PRODUCT_SEARCH);
    }

    @Override
    public void onDismiss() {
        //Not implemented
    }

    @Override
    public void setEmptyViewModel(ImageLabelActionItem emptyMessage) {
        setEmptyViewModelProperty(emptyMessage);
    }

    @Override
    public void setNavigator(Route action) {
        //Not implemented
    }

    /**
     * The query is read at tap time from the presenter's subject, not stored with the row. A row
     * matched by code uses the keyword-search link; any other row uses the keyword link.
     */
    private void onItemSelected(ProductSummary product, boolean showCodeOnName) {
        SearchResultsView viewRef = presenter.getView().get();
        if (viewRef == null) return;

        String query = presenter.getQueryObservable().getLastValue();
        Route action = showCodeOnName ? NavigationLinks.variantKeywordSearchLink(product, query) : NavigationLinks.variantKeywordLink(product, query);

        viewRef.navigateTo(action);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public ProductItemModel createItemModel(ProductSummary product, ProductSearchResult productData) {
        // Decided for each row: true puts the product code into the SKU text and later selects the
        // code-search link on tap.
        boolean showCodeOnName = productData.matchesCode(product);
        BaseProductItem model = new ProductItem(product, showCodeOnName);

        // The callback is built with this screen and receives it back as screen in onTap, while
        // product and showCodeOnName are captured from this call.
        ButtonCallback<SearchScreenImpl> command = new ButtonCallback<SearchScreenImpl>(this) {
            @Override
            protected void onTap(SearchScreenImpl screen) {
                screen.onItemSelected(product, showCodeOnName);
            }
        };

        model.setTapAction(command);

        return model;
    }

    @Override
    public LocalizationKey getPlaceholderKey() {
        return LocalizationKey.PRODUCT_SEARCH_PLACEHOLDER;
    }

    /**
     * Example: 2 primary and 3 secondary items give a stream of 5 with the primary ones first; the
     * presenter turns each into a row in that order.
     */
    @Override
    public Stream<ProductSummary> getItemsInfo(ProductSearchResult productData) {
        return Stream.concat(
                Stream.of(productData.getPrimaryResults().getItems()),
                Stream.of(productData.getSecondaryResults().getItems())
        );
    }

    @Override
    public void setSearchToolbar(SearchToolbarViewModel searchToolbarModel) {
        setSearchToolbarProperty(searchToolbarModel);
    }

    @Override
    public boolean hasResults(ProductSearchResult productData) {
        // Delegates to the result itself; the presenter shows rows only when this is true and the
        // data is non-null.
        return productData.hasResults();
    }

    @Override
    public LocalizationKey getEmptyMessageKey() {
        return LocalizationKey.PRODUCT_SEARCH_NO_RESULTS;
    }

    @Override
    public void onResultsCleared() {
        //do nothing
    }

    @Override
    public void setSearchResults(SearchResultsState results) {
        setSearchResultsProperty(results);
    }

    @Override
    public void setLoadingIndicator(HiddenToggleItem loadingIndicator) {
        setLoadingIndicatorProperty(loadingIndicator);
    }
}
