/*
 * Drives the product search screen. initialize builds the empty view, loading indicator, toolbar
 * and results header, hands each to the SearchHost, then subscribes to the query subject with a
 * 500 ms debounce. Toolbar text changes are pushed into that subject. After the debounce, a query
 * of three or more characters starts a repository search, and handleResponse maps each StateData
 * response to one of four LoadStates that set the visibility of the host's models and fill or
 * clear the result list. initialize must run before any text change, since applyState and
 * clearResults use the models it registers.
 */
package productsearch;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.content.LoadState;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.faq.FaqRepository;
import app.form.HiddenByDefaultToggleItem;
import app.form.HiddenToggleItem;
import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionItem;
import app.form.ImageLabelActionItemImpl;
import app.input.ImeAction;
import app.listeners.LifecycleListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.product3.ProductSummary;
import app.search.ProductSearchResult;
import app.text2.TextItemImpl;
import time.TimeSpan;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import util.UrlUtils;
import app.util.lazy.LazyValue;
import viewmodel2.ViewModelFactory;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;
import searchtoolbar.SearchToolbarContext;
import searchtoolbar.SearchToolbarListener;
import searchtoolbar.SearchToolbarPresenter;
import searchtoolbar.SearchToolbarViewModel;

import java.util.Collections;

public class SearchPresenter<T extends LifecycleListener> implements SearchToolbarListener {

    /**
     * Static and non-final, so the debounce window can be replaced before initialize subscribes;
     * initialize reads it only once, when building the debounced stream.
     */
    static TimeSpan debounceDelay = TimeSpan.ofMillis(500L);

    private final SearchHost host;
    private final CancellableGroup scheduler;
    /**
     * Holds the query text stream; SearchScreenImpl reads its last value with getLastValue when
     * building navigation links on tap.
     */
    private final Subject<String> queryObservable = new Subject<>(true);
    private final Localizer stringProvider;
    private final ViewModelFactory commandFactory;
    private final FaqRepository searchSource;
    private final AnalyticsTracker analytics;

    /**
     * Subscription of the current search, cancelled before each new search starts so that only the
     * latest search stays subscribed.
     */
    private SCRATCHObservable.Disposable searchSubscription;

    /**
     * Starts empty; onBackClicked and SearchScreenImpl.onItemSelected both check get for null and
     * return early until setView supplies a view.
     */
    private LazyValue<T> viewRef = new LazyValue<>();

    SearchPresenter(SearchHost host, CancellableGroup scheduler, Localizer stringProvider, ViewModelFactory commandFactory, FaqRepository searchSource, AnalyticsTracker analytics) {
        this.host = host;
        this.scheduler = scheduler;
        this.stringProvider = stringProvider;
        this.commandFactory = commandFactory;
        this.searchSource = searchSource;
        this.analytics = analytics;
    }

    /**
     * Builds the empty-state model with a search icon, the generic empty label and a default
     * button, initially not hidden, and hands it to the host.
     */
    private void setupToolbar() {

        ImageLabelActionItem emptyMessage = ImageLabelActionItemImpl.builder()
                .setImageView(ComponentFactory.createHiddenIcon(Icon.ICN_SEARCH_BIG))
                .setIsHidden(false)
                .setLabel(ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.PRODUCT_SEARCH_EMPTY_VIEW)))
                .setActionButton(ComponentFactory.createDefaultButton())
                .build();
        host.setEmptyViewModel(emptyMessage);
    }

    /**
     * Registers the loading indicator model with the host; applyState sets its visibility
     * afterwards.
     */
    private void setupEmptyState() {

        HiddenToggleItem loadingIndicator = new HiddenByDefaultToggleItem();
        host.setLoadingIndicator(loadingIndicator);
    }

    private void setupResultsHeader() {

        // The results section starts hidden with an empty list, so nothing shows until the first
        // successful response; the header text is translated and then upper-cased.
        SearchResultsModel searchResultsModel = SearchResultsModel.builder()
                .setHidden(true)
                .setHeaderLabel(ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.PRODUCT_SEARCH_RESULTS_HEADER).toUpperCase()))
                .setItemList(Collections.emptyList())
                .build();
        host.setSearchResults(searchResultsModel);
    }

    private void setupSearchToolbar() {
        // The toolbar starts with empty text, the host's placeholder and a DONE return key;
        // registering this presenter as its listener routes onSearchTextChanged and onBackClicked
        // here.
        SearchToolbarPresenter searchToolbarModel =
                (SearchToolbarPresenter) commandFactory.createWithArgs(SearchToolbarViewModel.class,
                        SearchToolbarContext.builder()
                                .setPlaceholderText(stringProvider.translate(host.getPlaceholderKey()))
                                .setPreFilledText("")
                                .setReturnKeyType(ImeAction.DONE)
                                .build());
        host.setSearchToolbar(searchToolbarModel);
        searchToolbarModel.setListener(this);
    }

    @Override
    public void onBackClicked() {
        // Does nothing until setView has supplied a view; otherwise it shows the empty navigation
        // link.
        LifecycleListener view = viewRef.get();
        if (view == null) return;

        view.onShow(NavigationLinks.emptyLink());
    }

    @Override
    public void onSearchCancelled() {
    }

    /**
     * Only the item list is emptied; visibility is left to applyState, which each caller pairs
     * with this.
     */
    private void clearResults() {
        ((SearchResultsModel) host.getSearchResults()).setItemList(Collections.emptyList());

        host.onResultsCleared();
    }

    /**
     * Each state sets all three visibilities, so the outcome never depends on the previous state.
     * Example: a pending response while the list already holds items gives LOADING_WITH_DATA,
     * which shows the spinner and the old results and hides the empty view.
     */
    protected void applyState(LoadState state) {
        switch (state) {
            case NORMAL:
                ((HiddenToggleItemImpl) host.getLoadingIndicator()).setIsHidden(true);
                ((ImageLabelActionItemImpl) host.getEmptyViewModel()).setIsHidden(true);
                ((SearchResultsModel) host.getSearchResults()).setHidden(false);
                break;
            case LOADING_NO_DATA:
                ((HiddenToggleItemImpl) host.getLoadingIndicator()).setIsHidden(false);
                ((ImageLabelActionItemImpl) host.getEmptyViewModel()).setIsHidden(false);
                ((SearchResultsModel) host.getSearchResults()).setHidden(true);
                break;
            case LOADING_WITH_DATA:
                ((HiddenToggleItemImpl) host.getLoadingIndicator()).setIsHidden(false);
                ((ImageLabelActionItemImpl) host.getEmptyViewModel()).setIsHidden(true);
                ((SearchResultsModel) host.getSearchResults()).setHidden(false);
                break;
            // Used both for failed or empty responses and for a cleared query; the spinner and
            // results are hidden and the empty view is shown with one of two labels.
            case ERROR:
                ((HiddenToggleItemImpl) host.getLoadingIndicator()).setIsHidden(true);
                ((ImageLabelActionItemImpl) host.getEmptyViewModel()).setIsHidden(false);
                ((SearchResultsModel) host.getSearchResults()).setHidden(true);

                // An empty query shows the generic hint, otherwise the "no results" message
                if (UrlUtils.isEmpty(host.getSearchToolbar().getSearchTextField().getText())){
                    ((TextItemImpl) host.getEmptyViewModel().getLabel()).setText(stringProvider.translate(LocalizationKey.PRODUCT_SEARCH_EMPTY_VIEW));
                }else{
                    ((TextItemImpl) host.getEmptyViewModel().getLabel()).setText(stringProvider.translate(host.getEmptyMessageKey()));
                }

                break;
            default:
                break;
        }
    }

    private void search(String input) {
        // Queries shorter than three characters are ignored
        if (UrlUtils.isEmpty(input) || input.length() < 3) {
            return;
        }
        // Analytics records each query that passes the length check, once per debounced search.
        analytics.trackEvent(AnalyticsEvents.searchKeyword(input));

        if (searchSubscription != null) searchSubscription.cancel();
        // The subscriber is a ValidatedChildEvent built with the scheduler and this presenter, and
        // it hands each StateData to handleResponse on the presenter passed back as target.
        searchSubscription = searchSource.searchProducts(input).observe()
                .subscribe(new ValidatedChildEvent<StateData<ProductSearchResult>, SearchPresenter<T>>(scheduler, this) {
                    @Override
                    protected void handleValidWithParent(StateData<ProductSearchResult> response, SearchPresenter<T> target) {
                        target.handleResponse(response);
                    }
                });
    }

    private ProductItemModel createItem(ProductSearchResult result, ProductSummary productSummary) {
        return host.createItemModel(productSummary, result);
    }

    /**
     * A pending response keeps whatever is on screen; a success is shown only when its data is
     * non-null and the host reports results. Anything else, including a success with zero results,
     * clears the list and shows the ERROR empty view.
     */
    private void handleResponse(StateData<ProductSearchResult> response) {
        if (response.isPending()) {
            if (host.getSearchResults().getItemList().isEmpty())
                applyState(LoadState.LOADING_NO_DATA);
            else
                applyState(LoadState.LOADING_WITH_DATA);
        } else if (response.isSuccess() && response.getData() != null && host.hasResults(response.getData())) {
            showResults(response.getData());
        } else {
            clearResults();
            applyState(LoadState.ERROR);
        }
    }

    /**
     * Visibility is switched to NORMAL before the list is replaced; rows come from the host's
     * getItemsInfo stream, each made by createItemModel with the whole result passed along.
     */
    private void showResults(ProductSearchResult productData) {
        applyState(LoadState.NORMAL);
        ((SearchResultsModel) host.getSearchResults()).setItemList(
                host.getItemsInfo(productData)
                        .map(productSummary -> createItem(productData, productSummary))
                        .toList());
    }

    @Override
    public void onSearchTextChanged(String text) {
        // An emptied field is cleared at once, without waiting for the debounce; ERROR then shows
        // the generic hint because the field text is empty.
        if (UrlUtils.isEmpty(text)) {
            applyState(LoadState.ERROR);
            clearResults();
        }
        // Every change, including empty text, is offered to the subject through nextDistinct; the
        // debounced subscriber skips empty values.
        queryObservable.nextDistinct(text);
    }

    public LazyValue<T> getView() {
        return this.viewRef;
    }

    public Subject<String> getQueryObservable() {
        return queryObservable;
    }

    /**
     * The host receives the empty view, loading indicator, toolbar and results header before the
     * debounced subscription exists, so any search response finds every model applyState touches
     * already in place.
     */
    void initialize() {
        setupToolbar();
        setupEmptyState();
        setupSearchToolbar();
        setupResultsHeader();

        // With the 500 ms window, typing "lamp" quickly emits only "lamp" once typing pauses, so
        // one search runs instead of four.
        queryObservable
                .debounceFor(debounceDelay)
                .subscribe(new ValidatedChildEvent<String, SearchPresenter<T>>(scheduler, this) {
                    @Override
                    protected void handleValidWithParent(String event, SearchPresenter<T> target) {
                        if (UrlUtils.isNotEmpty(event)) {
                            target.search(event);
                        }
                    }
                });
    }

    /**
     * Replaces the holder rather than setting a value into it, so getView must be called again
     * after this to reach the new view.
     */
    public void setView(T view) {
        this.viewRef = new LazyValue<>(view);
    }

}
