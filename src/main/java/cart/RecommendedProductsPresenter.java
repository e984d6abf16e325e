/*
 * Drives the recommended-products screen for one project. The constructor builds the toolbar, a
 * hidden container whose add button does nothing at first, a loading row and an error item.
 * setArguments reads a project id from the route, takes the first project state that passes
 * ActivePredicate and fetches products for its estimate; each product becomes a row, and all rows
 * start selected. Tapping a row toggles it in selectedProducts and rebuilds every row, while the
 * add button folds the selection into the estimate, submits it and navigates away on success.
 * Dialogs and navigation go through the binder stored by validate and are skipped while none is
 * set.
 */
package cart;

import app.faq.FaqRepository;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.EventSink;
import app.content.LoadState;
import app.content.ToolbarModel;
import app.content.ViewCallbacks;
import app.estimate.Estimate;
import app.form.HiddenToggleItem;
import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionView;
import app.form.ImageLabelActionViewImpl;
import app.form.TextImageView;
import app.listeners.CommandListener;
import app.listeners.LifecycleListener;
import app.localization2.Localizer;
import app.mapping.DomainConverters;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.product3.AbstractAddedProduct;
import app.task.TaskFactory;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;
import app.binding.model.HiddenViewModel;
import checkout.CalculationPrice;
import checkout.ProductEntry;
import checkout.VariantRecord;
import filter.ActivePredicate;
import app.action.ButtonCallback;
import app.action.NoOpTapAction;
import app.button.ButtonControl;
import app.button.ButtonModel;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;
import app.events3.StateData;
import com.annimon.stream.Stream;
import util.Lists;
import app.format.PriceFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendedProductsPresenter extends BaseRecommendedProductsView
        implements ArgumentsReceiver<Route>, ViewCallbacks {

    /**
     * Replaced as a whole by applyProducts; selectedProducts is matched against it with contains
     * and remove, so both rely on ProductEntry equality.
     */
    private List<ProductEntry> products = new ArrayList<>();
    private final List<ProductEntry> selectedProducts = new ArrayList<>();

    private final FaqRepository productsApi;
    private final TaskFactory cartService;
    private final AnalyticsTracker analytics;
    private final Localizer stringProvider;
    private final EventSink cartState;
    private final PriceFormatter priceFormatter;
    /**
     * Holds null until validate supplies a binder; every method that reads it returns early on
     * null.
     */
    private LazyValue<CartItemBinder> viewRef = new LazyValue<>(null);

    public RecommendedProductsPresenter(FaqRepository productsApi,
                                        TaskFactory cartService,
                                        AnalyticsTracker analytics,
                                        Localizer stringProvider,
                                        EventSink cartState,
                                        PriceFormatter priceFormatter) {

        this.productsApi = productsApi;
        this.cartService = cartService;
        this.analytics = analytics;
        this.stringProvider = stringProvider;
        this.cartState = cartState;
        this.priceFormatter = priceFormatter;

        // The back button's callback gets the presenter as its argument and goes back through
        // navigateToCart.
        ToolbarModel header = ComponentFactory.createHeader(
                ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCT_HEADER_TITLE)),
                ComponentFactory.createBackButton(new ButtonCallback<RecommendedProductsPresenter>(this) {
                    @Override
                    protected void onTap(RecommendedProductsPresenter recommendedProductsPresenter) {
                        recommendedProductsPresenter.navigateToCart();
                    }
                }),
                ComponentFactory.createDefaultButton()
        );
        setToolbar(header);

        // The tap action is a placeholder; setupAddToCartButton swaps in the real callback once
        // products have loaded.
        ButtonControl addProductsButton = ComponentFactory.createLabelButton(stringProvider.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCT_ADD_TO_PRODUCTS_LIST), new NoOpTapAction());
        CartSectionModel container = CartSection.builder()
                .withHeaderLabel(ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCT_HEADER_VIEW_BUTTON_TITLE)))
                .withAddProductsButton(addProductsButton)
                .withItems(Collections.emptyList())
                .withHidden(true)
                .withDisclaimer(createDisclaimerButton())
                .withInstallationGuidelines(createInstallationGuidelinesButton())
                .build();
        setRecommendedProductsContainer(container);

        setLoadingViewModel(ComponentFactory.createToggleRow(true));

        setErrorViewModel(ComponentFactory.createIconItem(
                stringProvider.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCT_NO_PRODUCTS),
                Icon.ICN_NO_PRODUCT,
                true)
        );
    }

    /**
     * cartItem.isSelected() is the state the row was built with, so a selected row is removed and
     * an unselected one added. Example: three products all selected; tapping one leaves two and
     * the button stays enabled; tapping the other two leaves none and disables it. Rows are then
     * rebuilt so each new item reads the updated list.
     */
    private void onProductSelectionChanged(CartItem cartItem, ProductEntry productEntry, Estimate estimate) {
        if (cartItem.isSelected()) {
            selectedProducts.remove(productEntry);
        } else {
            selectedProducts.add(productEntry);
        }

        ButtonControl addProductsButton = (ButtonControl) getRecommendedProductsContainer().getAddProductsButton();
        addProductsButton.setEnabled(!selectedProducts.isEmpty());
        updateProductList(estimate);
    }

    /**
     * An empty state gives the error view at once; otherwise the products for the estimate are
     * fetched, and the same estimate goes on to the result handler.
     */
    private void loadRecommendedProducts(StateData<Estimate> state) {
        Estimate estimate = state.getData();
        if (estimate != null) {
            cartService.fetchTags(estimate, getEventScheduler())
                    .onSuccess(it -> this.handleProductsLoaded(estimate, it))
                    .onError(error -> this.onLoadProductsError(error));
        } else {
            setViewState(LoadState.ERROR);
        }
    }

    /**
     * The total is quantity times unit price, e.g. quantity 3 at price value 20 formats 60; a
     * missing variant or price gives "-".
     */
    private String formatProductTotal(ProductEntry product) {
        String totalPrice = "-";
        VariantRecord variant = product.getVariant();
        if (variant != null) {
            CalculationPrice price = variant.getPrice();
            if (price != null) {
                totalPrice = priceFormatter.format(product.getQuantity() * price.value());
            }
        }
        return totalPrice;
    }

    private ButtonModel createDisclaimerButton() {
        return ComponentFactory.createLabelButton(stringProvider.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCTS_DISCLAIMER_BUTTON),
                new ButtonCallback<RecommendedProductsPresenter>(this) {
                    @Override
                    protected void onTap(RecommendedProductsPresenter presenter) {
                        presenter.showDisclaimer();
                    }
                });
    }

    private String formatUnitPrice(CalculationPrice price) {
        String unitPrice = "-";
        if (price != null) {
            unitPrice = priceFormatter.format(price.value());
        }
        return unitPrice;
    }

    /**
     * The raw list from the fetch is handed on as List<ProductEntry> without a check.
     */
    private void handleProductsLoaded(Estimate estimate, List it) {
        applyProducts(it, estimate);
    }

    /**
     * The new callback captures this estimate, so a later tap submits it plus the selection. The
     * button is enabled right away because applyProducts has just selected every product.
     */
    private void setupAddToCartButton(Estimate estimate) {
        ButtonControl addProductsButton = (ButtonControl) getRecommendedProductsContainer().getAddProductsButton();
        addProductsButton.setCallback(new ButtonCallback<RecommendedProductsPresenter>(this) {
            @Override
            protected void onTap(RecommendedProductsPresenter presenter) {
                presenter.addSelectedProducts(estimate);
            }
        });
        addProductsButton.setEnabled(true);
    }

    /**
     * Results are delivered through cartState before the handlers run; success navigates away,
     * failure shows a message and the error view.
     */
    private void addToCart(Estimate estimate) {
        cartService.markCompleted(estimate, getEventScheduler())
                .observeOn(cartState)
                .onSuccess(it -> onAddToCartSuccess(it))
                .onError(error -> this.onAddToCartError(error));
    }

    private ButtonModel createInstallationGuidelinesButton() {
        return ComponentFactory.createLabelButton(stringProvider.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCTS_INSTALLATION_GUIDELINES_BUTTON),
                new ButtonCallback<RecommendedProductsPresenter>(this) {
                    @Override
                    protected void onTap(RecommendedProductsPresenter presenter) {
                        presenter.showInstallationGuidelines();
                    }
                });
    }

    /**
     * Returns null for a product without a variant; mapProductItems leaves it out.
     */
    private CartItem createProductItem(ProductEntry product, Estimate estimate) {
        VariantRecord variant = product.getVariant();
        if (variant == null) {
            return null;
        }
        ProductCartItem item = new ProductCartItem();
        // The selection state is copied when the row is built, and the tap handler later reads it
        // from the row, so rows have to be rebuilt after every toggle.
        item.setIsSelected(selectedProducts.contains(product));
        item.setImage(ComponentFactory.createIconLabel(variant.getFirstImageUrl(), Icon.ICN_GENERIC_ORANGE_PLACEHOLDER_SMALL));
        item.setName(ComponentFactory.createHiddenText(variant.getName()));
        item.setCode(ComponentFactory.createHiddenText(variant.getCode()));
        item.setUnitPrice(ComponentFactory.createHiddenText(formatUnitPrice(variant.getPrice())));
        item.setTotalPrice(ComponentFactory.createHiddenText(formatProductTotal(product)));
        item.setCount(ComponentFactory.createHiddenText(String.valueOf(product.getQuantity())));
        item.setUnselectedView(HiddenViewModel.builder().build());
        item.setSelectionMarkImageView(ComponentFactory.createHiddenIcon(Icon.ICN_CHECK_MARK));
        item.setShowerCableLabel(createHeatingCableInfo(product));
        item.setTapAction(new ButtonCallback<RecommendedProductsPresenter>(this) {
            @Override
            protected void onTap(RecommendedProductsPresenter presenter) {
                presenter.onProductSelectionChanged(item, product, estimate);
            }
        });
        return item;
    }

    private void onLoadProductsError(TaskError error) {
        setViewState(LoadState.ERROR);
    }

    /**
     * Products without a variant are dropped, so if none has a variant the list is empty and
     * updateProductList shows the error view.
     */
    private List<CartItem> mapProductItems(List<ProductEntry> products, Estimate estimate) {
        return Stream.of(products)
                .map((it) -> this.createProductItem(it, estimate))
                .filter((item) -> item != null)
                .toList();
    }

    /**
     * With no binder set, this returns before the error view is shown.
     */
    private void onAddToCartError(TaskError error) {
        CommandListener view = viewRef.get();
        if (view == null) return;

        view.onCommand(ResultStatus.ERROR, stringProvider.translate(LocalizationKey.ERROR_GENERIC_TITLE),
                stringProvider.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCT_ADD_TO_PRODUCTS_LIST_ERROR));
        setViewState(LoadState.ERROR);
    }

    /**
     * Shower cables get a labelled switch with a shower icon; any other product gets a plain
     * switch.
     */
    private TextImageView createHeatingCableInfo(ProductEntry product) {
        if (product.isShowerCable()) {
            String labelText = stringProvider.translate(LocalizationKey.PRODUCT_SHOWER_HEATING_CABLE);
            return ComponentFactory.createSwitchWithIcon(labelText, Icon.ICN_SHOWER_SMALL);
        }
        return ComponentFactory.createSwitch();
    }

    /**
     * Without a project id this returns quietly and leaves the models as the constructor built
     * them.
     */
    private void loadProducts(Route route) {
        String idProject = ParamReader.getProjectId(route);
        if (idProject == null) {
            return;
        }
        setViewState(LoadState.LOADING_NO_DATA);

        // first() means only the first active project state starts a fetch; later updates to the
        // project do not reload the list.
        productsApi
                .getProject(idProject)
                .observe()
                .filter(new ActivePredicate())
                .first()
                .subscribeNext(getEventScheduler(), next -> {
                    this.loadRecommendedProducts(next);
                });
    }

    /**
     * Traced by state: NORMAL shows the container and hides the loading row and the error item;
     * LOADING_NO_DATA shows only the loading row; ERROR shows only the error item.
     * LOADING_WITH_DATA behaves like LOADING_NO_DATA.
     */
    private void setViewState(LoadState state) {
        boolean errorVisible = state != LoadState.NORMAL;
        boolean loadingVisible = state != LoadState.LOADING_NO_DATA && state != LoadState.LOADING_WITH_DATA;
        boolean containerVisible = state != LoadState.ERROR;

        CartSectionModel recommendedProductsContainer = getRecommendedProductsContainer();
        ((CartSection) recommendedProductsContainer).setIsHidden(errorVisible);

        HiddenToggleItem loadingViewModel = getLoadingViewModel();
        ((HiddenToggleItemImpl) loadingViewModel).setIsHidden(loadingVisible);

        ImageLabelActionView errorViewModel = getErrorViewModel();
        ((ImageLabelActionViewImpl) errorViewModel).setIsHidden(containerVisible);
    }

    /**
     * withAddition's result is assigned back, so each selected product adds to the estimate built
     * so far. A product whose conversion returns null is skipped and gets no per-product event,
     * but it still counts in the summary event's selected total, e.g. 2 selected out of 5 loaded.
     */
    private void addSelectedProducts(Estimate estimateParam) {
        Estimate estimate = estimateParam;
        for (ProductEntry item : selectedProducts) {
            AbstractAddedProduct domainItem = DomainConverters.toDomainItem(item);
            if (domainItem != null) {
                estimate = estimate.withAddition(domainItem);
                analytics.trackEvent(AnalyticsEvents.addProductToProject(domainItem.getProductId()));
            }
        }

        analytics.trackEvent(AnalyticsEvents.addRecommendedProductsToRoom(
                selectedProducts.size(),
                products.size()
        ));
        addToCart(estimate);
    }

    /**
     * A null list gives the error view. Otherwise every product is selected, the rows are built
     * and the add button is wired; an empty list reaches the error view through updateProductList.
     */
    private void applyProducts(List<ProductEntry> productsParam, Estimate estimate) {
        if (productsParam != null) {
            analytics.trackEvent(AnalyticsEvents.recommendedProductSuccess());
            products = productsParam;
            selectedProducts.addAll(products);

            updateProductList(estimate);
            setupAddToCartButton(estimate);
        } else {
            setViewState(LoadState.ERROR);
        }
    }

    /**
     * Opens a text screen holding the localized disclaimer title and body, tagged with the
     * disclaimer screen name.
     */
    private void showDisclaimer() {
        CartItemBinder view = viewRef.get();
        if (view == null) return;

        view.bindItem(NavigationLinks.textContainerLink(
                stringProvider.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCTS_DISCLAIMER_TITLE),
                stringProvider.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCTS_DISCLAIMER),
                ScreenName.RECOMMENDED_PRODUCTS_DISCLAIMER.name()));
    }

    /**
     * Navigates with an empty link, the same as a successful add.
     */
    private void navigateToCart() {
        LifecycleListener view = viewRef.get();
        if (view == null) return;

        view.onShow(NavigationLinks.emptyLink());
    }

    private void showInstallationGuidelines() {
        CartItemBinder view = viewRef.get();
        if (view == null) return;

        view.bindItem(NavigationLinks.textContainerLink(
                stringProvider.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCTS_INSTALLATION_GUIDELINES_TITLE),
                stringProvider.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCTS_INSTALLATION_GUIDELINES),
                ScreenName.RECOMMENDED_PRODUCTS_INSTALLATION_GUIDELINES.name()));
    }

    /**
     * The returned estimate is not used; success only navigates with an empty link.
     */
    private void onAddToCartSuccess(Estimate result) {
        LifecycleListener view = viewRef.get();
        if (view == null) return;

        view.onShow(NavigationLinks.emptyLink());
    }

    /**
     * The state is set before the items so that a non-empty list always ends in the normal layout
     * showing the new rows.
     */
    private void updateProductList(Estimate estimate) {
        List<CartItem> productItems = mapProductItems(products, estimate);
        if (Lists.isNotEmpty(productItems)) {
            setViewState(LoadState.NORMAL);
            ((CartSection) getRecommendedProductsContainer()).setItems(productItems);
        } else {
            setViewState(LoadState.ERROR);
        }
    }

    /**
     * This is the entry point that starts loading; without a project id in the route nothing is
     * fetched.
     */
    @Override
    public void setArguments(Route route) {
        loadProducts(route);
    }

    @Override
    public void setNavigator(Route route) {

    }

    /**
     * Wraps the binder in a new LazyValue, so earlier null checks stop returning early from here
     * on.
     */
    @Override
    public void validate(CartItemBinder view) {
        viewRef = new LazyValue<>(view);
    }

    @Override
    public void onBack() {
        analytics.trackView(ScreenName.ROOM_DETAIL_RECOMMENDED_PRODUCTS);
    }

    /**
     * Returning false leaves the back press for the caller to handle.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The cancellation event fires whenever selectedProducts is not empty at dismissal.
     */
    @Override
    public void onDismiss() {
        if (Lists.hasItems(selectedProducts)) {
            analytics.trackEvent(AnalyticsEvents.addRecommendedProductsCancellation());
        }
    }

}
