/*
 * Runs a product list screen for one or more categories. The constructor installs the error,
 * loading and empty sub-models. setArguments then reads the route to build the breadcrumb
 * container, toolbar and category image, and starts a product request. applyProducts takes each
 * result of that request, checks product and name counts, builds one section per category and
 * picks a LoadState. setState stores that state and updateViews shows or hides the content,
 * loading, error and empty views to match.
 */
package app.productlist;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.LoadState;
import app.content.UrlBuilder;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionItemImpl;
import app.form.ImageLabelActionView;
import app.form.ImageLabelActionViewImpl;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.product3.Product;
import app.product3.ProductSummary;
import app.faq.FaqRepository;
import app.datasource.DataSource;
import app.text2.TextItem;
import app.text2.TextItemImpl;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.button.ButtonControl;
import app.iconview.IconViewModel;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import util.Lists;
import util.UrlUtils;
import com.annimon.stream.function.IndexedFunction;
import com.annimon.stream.function.Function;
import app.util.lazy.LazyValue;
import com.annimon.stream.Stream;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

import java.util.Collections;
import java.util.List;

public class   ProductListViewModel extends ViewModelBase implements ArgumentsReceiver<Route>,
        ViewCallbacks {

    /**
     * Translates every localized text this screen shows.
     */
    private final Localizer stringProvider;
    /**
     * Records a screen view on back and an open-product event on each product tap.
     */
    private final AnalyticsTracker productService;
    /**
     * Supplies the products request for the route's category ids.
     */
    private final FaqRepository productRepository;

    /**
     * Stays null until loadProducts accepts the route lists, so the retry button checks it before
     * refreshing.
     */
    private DataSource<List<Product>> productsRequest;

    /**
     * Starts empty and is replaced by validate. refreshScreen and product taps return early while
     * it yields null.
     */
    private LazyValue<ActionHandler> viewRef = new LazyValue<>();
    /**
     * With this initial value, setArguments shows the loading view unless loadProducts has already
     * switched to ERROR.
     */
    private LoadState state3 = LoadState.LOADING_NO_DATA;

    public ProductListViewModel(Localizer stringProvider, AnalyticsTracker productService, FaqRepository productRepository) {
        this.stringProvider = stringProvider;
        this.productService = productService;
        this.productRepository = productRepository;

        ViewBinder.bind(this);

        // updateViews and showError read these models back through getHeaderView, getFooterView
        // and getBodyView and cast them. They are stored here so they exist before any state
        // change runs.
        setErrorViewModel(createErrorViewModel());
        setLoadingViewModel(HiddenToggleItemImpl.builder().build());

        setEmptyViewModel(ComponentFactory.createLabeledIconItem(stringProvider.translate(LocalizationKey.PRODUCTS_EMPTY_LIST_TITLE), Icon.ICN_NO_PRODUCT));
    }

    static Function createItemMapper(ProductListViewModel viewModel) {
        return createProductItemMapper(viewModel);
    }

    /**
     * Used as the toolbar back button's action. A tap goes through refreshFromRetry to
     * refreshScreen.
     */
    private TapAction createRetryAction() {
        return new ButtonCallback<ProductListViewModel>(this) {
            @Override
            protected void onTap(ProductListViewModel viewModel) {
                refreshFromRetry(viewModel);
            }
        };
    }

    /**
     * Hides the retry button and swaps the label, so this error offers no retry. applyProducts
     * restores both on the next accepted result.
     */
    private void showError(String errorMessage) {
        ImageLabelActionViewImpl errorView = (ImageLabelActionViewImpl)getHeaderView();
        ((ButtonControl) errorView.getActionButton()).setHidden(true);
        ComponentFactory.setTextValue(errorMessage, errorView.getLabel());
        setState(LoadState.ERROR);
    }

    /**
     * Static bridges like this one let anonymous callbacks, which get the view model as an
     * argument, reach its private members.
     */
    static AnalyticsTracker getProductService(ProductListViewModel viewModel) {
        return viewModel.productService;
    }

    /**
     * The last name becomes the head and the earlier names become the tail, in order: [Home,
     * Shoes, Boots] gives head Boots and tail [Home, Shoes]. For an empty list the head comes from
     * createVisibleText, and Math.max keeps subList at (0, 0) instead of (0, -1).
     */
    private static Breadcrumb createBreadcrumbs(List<String> breadcrumbs) {
        TextItem title = breadcrumbs.size() > 0 ? ComponentFactory.createHiddenText(breadcrumbs.get(breadcrumbs.size() - 1)) : ComponentFactory.createVisibleText();
        List<TextItem> shadowItems = Stream.of(breadcrumbs.subList(0, Math.max(breadcrumbs.size() - 1, 0))).map(new Function<String, TextItem>() {
            @Override
            public TextItem apply(String name) {
                return ComponentFactory.createHiddenText(name);
            }
        }).toList();

        return BreadcrumbModel.newBuilder().withDelimiterImage(Icon.ICN_BREADCRUMBS_ARROW).withHead(title).withTailItems(shadowItems).build();
    }

    static LazyValue getViewRef(ProductListViewModel viewModel) {
        return viewModel.viewRef;
    }

    /**
     * One entry of products per category, in the order of categoryNames: the index selects the
     * title, and categories without variants are dropped after that.
     */
    private void bindItems(List<Product> products, List<String> categoryNames) {
        final ProductListViewModel viewModel = this;
        List<ProductListContent> productSections = Stream.of(products).mapIndexed(new IndexedFunction<Product, ProductListContent>() {
            @Override
            public ProductListContent apply(int index, Product product) {
                // The index must still line up with categoryNames. Empty categories therefore
                // return null here and are removed after mapping, not filtered out first.
                if (Lists.isEmpty(product.getProductSummaries())) {
                    return null;
                }
                List listItems = Stream.of(Lists.nullToEmpty(product.getProductSummaries()))
                        .map(createItemMapper(viewModel))
                        .toList();

                // categoryNames.get(index) relies on applyProducts having rejected lists of
                // different sizes. toUpperCase uses the default locale.
                return ProductSection.builder()
                    .setTitle(ComponentFactory.createHiddenText(categoryNames.get(index).toUpperCase()))
                    .setItems(listItems)
                    .build();
            }
        }).withoutNulls().toList();

        ((ProductContentModel)getContent()).setProductSections(productSections);
    }

    /**
     * The label defaults to the no-category text, and the button refreshes the current request on
     * the view model's event source.
     */
    private ImageLabelActionView createErrorViewModel() {
        return ImageLabelActionViewImpl.builder()
                .setLabel(TextItemImpl.builder().text(stringProvider.translate(LocalizationKey.ERROR_NO_CATEGORY)).build())
                .setImageView(IconViewModel.builder().withIcon(Icon.SEARCH_ERROR).build())
                .setActionButton(ButtonControl.builder()
                        .setText(stringProvider.translate(LocalizationKey.GENERIC_BUTTON_RETRY))
                        .setCallback(new ButtonCallback<ProductListViewModel>(this) {
                            @Override
                            protected void onTap(ProductListViewModel viewModel) {
                                // No request exists when loadProducts rejected the route lists. In
                                // that case showError has also hidden this button.
                                if (getProductsRequest(viewModel) != null) {
                                    getProductsRequest(viewModel).refresh(viewModel.getEventSource());
                                }
                            }
                        })
                        .build())
                .build();
    }

    /**
     * Content starts with no sections, so before bindItems runs a NORMAL state would show the
     * empty view.
     */
    private ProductContent createBreadcrumbsContainer(List<String> names) {
        return ProductContentModel.newBuilder()
                .withBreadcrumb(createBreadcrumbs(names))
                .withProductSections(Collections.emptyList())
                .build();
    }

    @Override
    public void validate(ActionHandler actionHandler) {
        // Replaces any earlier handler, so the last one passed wins.
        viewRef = new LazyValue<>(actionHandler);
    }

    @Override
    public void onBack() {
        productService.trackView(ScreenName.PRODUCT_LIST);
    }

    @Override
    public void onDismiss() {
        // No op
    }

    @Override
    public void setNavigator(Route route) {
        // No op
    }

    /**
     * After construction, each assignment to state3 goes through here, so visibility is recomputed
     * at once.
     */
    private void setState(LoadState newState) {
        state3 = newState;
        updateViews();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The casts assume the stored models are these concrete classes. Any other implementation
     * throws ClassCastException.
     */
    private void updateViews() {
        ProductContentModel productContentModel = (ProductContentModel)getContent();
        ImageLabelActionViewImpl errorViewModel = (ImageLabelActionViewImpl)getHeaderView();
        HiddenToggleItemImpl loading = (HiddenToggleItemImpl)getFooterView();
        ImageLabelActionItemImpl emptyViewModel = (ImageLabelActionItemImpl)getBodyView();
        // Each state shows exactly one of loading, error or content. The empty view can appear
        // only alongside content.
        switch (state3) {
            case NORMAL:
            case LOADING_WITH_DATA:
                productContentModel.setIsHidden(false);
                loading.setIsHidden(true);
                errorViewModel.setIsHidden(true);
                // An empty section list makes isNotEmpty false, so setIsHidden(false) shows the
                // empty view.
                emptyViewModel.setIsHidden(Lists.isNotEmpty(getContent().getProductSections()));
                break;
            case LOADING_NO_DATA:
                productContentModel.setIsHidden(true);
                loading.setIsHidden(false);
                errorViewModel.setIsHidden(true);
                emptyViewModel.setIsHidden(true);
                break;
            case ERROR:
                productContentModel.setIsHidden(true);
                loading.setIsHidden(true);
                errorViewModel.setIsHidden(false);
                emptyViewModel.setIsHidden(true);
        }
    }

    private void loadProducts(final List<String> categoryIds, final List<String> categoryNames) {
        // Both lists must be non-empty and the same length, e.g. ids [a, b] with names [X, Y].
        // Otherwise no request is made and the invalid-data error is shown.
        if( Lists.isNotEmpty(categoryIds) &&  Lists.isNotEmpty(categoryNames) && categoryIds.size() == categoryNames.size()) {
            productsRequest = productRepository.getProducts(categoryIds);
            // Registered on the view model's event source, each state update goes to applyProducts
            // with the names captured here.
            productsRequest.observe().subscribe(new ValidatedChildEvent<StateData<List<Product>>, ProductListViewModel>(getEventSource(), this) {
                @Override
                protected void handleValidWithParent(StateData<List<Product>> productStateData, ProductListViewModel viewModelChild) {
                    onProductsLoaded(viewModelChild, productStateData, categoryNames);
                }
            });
        } else {
            showError(stringProvider.translate(LocalizationKey.ERROR_INVALID_DATA));
        }
    }

    /**
     * Re-shows the screen through the handler with an empty link. Does nothing before validate
     * supplies a handler.
     */
    private void refreshScreen() {
        ActionHandler actionHandler = viewRef.get();
        if(actionHandler == null)
            return;

        actionHandler.onShow(NavigationLinks.emptyLink());
    }

    @Override
    public void setArguments(Route route) {

        // The container must exist before loadProducts, because bindItems and updateViews read
        // sections through getContent.
        setProductListContainer(createBreadcrumbsContainer(ParamReader.getBreadcrumb(route)));
        // A blank or missing title falls back to the localized default title.
        String title = UrlUtils.nullIfBlank(ParamReader.getTitle(route));
        setToolbar(ComponentFactory.createHeader(
                ComponentFactory.createHiddenText(title == null ? stringProvider.translate(LocalizationKey.PRODUCT_LIST_DEFAULT_TITLE) : title),
                ComponentFactory.createBackButton(createRetryAction()),
                ComponentFactory.createDefaultButton()));
        setCategoryImageView(ComponentFactory.createTextItem(UrlBuilder.categoryImageUrl(ParamReader.getCategoryId(route))));

        loadProducts(ParamReader.getCategoryIds(route), ParamReader.getCategoryNames(route));

        // Re-applies whatever state3 holds now, which is ERROR if loadProducts rejected the lists,
        // so the views match it.
        setState(state3);
    }

    /**
     * A non-null product list must match the category names one to one, or the whole result counts
     * as invalid data. Null data skips binding and leaves the state to the pending flag.
     */
    private void applyProducts(StateData<List<Product>> productsResult, List<String> categoryNames) {
        List<Product> products = productsResult.getData();

        if (products != null && (!Lists.isNotEmpty(categoryNames) || products.size() != categoryNames.size())) {

            showError(stringProvider.translate(LocalizationKey.ERROR_INVALID_DATA));

            return;
        }

        // Undoes any earlier showError, so the error view again offers retry with the default
        // label.
        ImageLabelActionViewImpl errorView = (ImageLabelActionViewImpl)getHeaderView();
        ((ButtonControl) errorView.getActionButton()).setHidden(false);
        ComponentFactory.setTextValue(stringProvider.translate(LocalizationKey.ERROR_NO_CATEGORY), errorView.getLabel());

        if (products != null) {
            bindItems(products, categoryNames);
        }

        // Example: two products while pending give LOADING_WITH_DATA. Null data once no longer
        // pending gives ERROR.
        if (Lists.isNotEmpty(products)) {
            setState(productsResult.isPending() ? LoadState.LOADING_WITH_DATA : LoadState.NORMAL);
        } else {
            setState(productsResult.isPending() ? LoadState.LOADING_NO_DATA : LoadState.ERROR);
        }
    }

    /**
     * Each summary becomes an item with its name and a placeholder label built from its first
     * image URL. Its tap tracks openProduct with the product code, then navigates to the variant
     * link, and does nothing while no handler is available.
     */
    private static Function<ProductSummary, ProductItem> createProductItemMapper(final ProductListViewModel viewModel) {
        return new Function<ProductSummary, ProductItem>() {
            @Override
            public ProductItem apply(final ProductSummary product) {
                TextItemImpl productTitle = TextItemImpl.builder().text(product.getName()).build();
                return ProductItemModel.newBuilder().withNameLabel(productTitle).withRemoteImage(ComponentFactory.createPlaceholderLabel(product.getFirstImageUrl())).withTapAction(
                        new ButtonCallback<ProductListViewModel>(viewModel) {
                            @Override
                            protected void onTap(ProductListViewModel viewModel) {
                                ActionHandler actionHandler = (ActionHandler) getViewRef(viewModel).get();
                                if (actionHandler == null)
                                    return;

                                getProductService(viewModel).trackEvent(AnalyticsEvents.openProduct(product.getCode()));

                                actionHandler.handleAction(NavigationLinks.productVariantLink(product));

                            }
                        }).build();
            }
        };
    }

    /**
     * Read by the error view's retry callback, which gets the view model as an argument.
     */
    static DataSource getProductsRequest(ProductListViewModel viewModel) {
        return viewModel.productsRequest;
    }

    static void refreshFromRetry(ProductListViewModel viewModel) {
        viewModel.refreshScreen();
    }

    static void onProductsLoaded(ProductListViewModel viewModel, StateData data, List names) {
        viewModel.applyProducts(data, names);
    }

}
