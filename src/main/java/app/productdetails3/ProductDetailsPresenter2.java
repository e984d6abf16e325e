/*
 * Drives the product-details screen from a product data source. The constructor creates the error
 * and loading rows. setArguments then reads the product id from the Route, creates the container
 * screen through the ViewModelFactory, hands it this presenter through setView, and subscribes to
 * the product's DataSource from the FaqRepository. Each emitted StateData is mapped to a
 * LoadState, and setState reapplies visibility so that one of container, error or loading is
 * shown. The navigation methods build Routes with NavigationLinks and pass them to the
 * ProductDetailsView supplied through validate. setArguments must run before any state update,
 * because updateViewModels and renderProductDetails read the container.
 */
package app.productdetails3;

import app.action.ButtonCallback;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.LoadState;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.form.HiddenToggleItem;
import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionView;
import app.form.ImageLabelActionViewImpl;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.product3.ProductData;
import app.datasource.DataSource;
import app.faq.FaqRepository;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

public class ProductDetailsPresenter2 extends AbstractProductDetailsViewModel implements ArgumentsReceiver<Route>, ViewCallbacks, ProductDetailsPresenter.ProductDetailsView {

    /**
     * Used only for analytics, in onBack and openRelatedProduct.
     */
    private final AnalyticsTracker navigator;
    private final Localizer resources;
    private final FaqRepository productRepository;
    private final ViewModelFactory containerFactory;
    /**
     * Replaced by validate; the navigation methods do nothing while get returns null.
     */
    private LazyValue<ProductDetailsView> viewReference = new LazyValue<>();
    /**
     * Only setState changes this after construction.
     */
    private LoadState state2 = LoadState.LOADING_NO_DATA;
    /**
     * Null until setArguments runs, which is why the retry callback checks it.
     */
    private DataSource<ProductData> productSource;

    public ProductDetailsPresenter2(
        AnalyticsTracker navigator,
        Localizer resources,
        FaqRepository productRepository,
        ViewModelFactory containerFactory
    ) {
        this.navigator = navigator;
        this.resources = resources;
        this.productRepository = productRepository;
        this.containerFactory = containerFactory;
        // The error and loading rows exist from construction, but the container is only set in
        // setArguments.
        setErrorViewModel(createErrorViewModel());
        setLoadingViewModel(createLoadingViewModel());
        ViewBinder.bind(this);
    }

    @Override
    public void setArguments(Route route) {
        String productId = ParamReader.getProductId(route);
        // The container is set before subscribing so that an emission during subscribe already
        // finds it.
        setContainerViewModel(createContainer(productId));
        loadProduct(productId);
    }

    private ProductDetailsScreen createContainer(String productId) {
        ProductDetailsScreen container;
        // The cast requires the factory to return a ProductDetailsPresenter; setView then gives it
        // this presenter as its view.
        container = containerFactory.createWithArgs(ProductDetailsScreen.class, productId);
        ((ProductDetailsPresenter) container).setView(this);
        return container;
    }

    private void loadProduct(String productId) {
        productSource = productRepository.getProduct(productId);
        // The handler gets the presenter as a parameter and reaches it only through the static
        // helpers below; it is registered with getEvents().
        productSource.observe().subscribe(new ValidatedChildEvent<StateData<ProductData>, ProductDetailsPresenter2>(
            getEvents(),
            this
        ) {
            @Override
            protected void handleValidWithParent(StateData<ProductData> data, ProductDetailsPresenter2 presenter) {
                // With a product, it is rendered, and the state becomes
                // LOADING_WITH_DATA while pending, otherwise NORMAL. Without a product, the state
                // is LOADING_NO_DATA while pending, otherwise ERROR.
                ProductData product = data.getData();
                // Example: a refresh that emits pending with the previous product gives
                // LOADING_WITH_DATA, so the container stays visible instead of switching to the
                // loading row.
                if (product != null) {
                    showProductInfo(presenter, product);
                    applyState(presenter, data.isPending() ? LoadState.LOADING_WITH_DATA : LoadState.NORMAL);
                } else {
                    applyState(presenter, data.isPending() ? LoadState.LOADING_NO_DATA : LoadState.ERROR);
                }
            }
        });
    }

    /**
     * Static helpers let the handler act on the presenter passed to it.
     */
    private static void applyState(ProductDetailsPresenter2 presenter, LoadState state) {
        presenter.setState(state);
    }

    private static void showProductInfo(ProductDetailsPresenter2 presenter, ProductData data) {
        presenter.renderProductDetails(data);
    }

    private ImageLabelActionView createErrorViewModel() {
        // A tap does nothing until setArguments has created productSource.
        ButtonCallback callback = new ButtonCallback<ProductDetailsPresenter2>(this) {
            @Override
            protected void onTap(ProductDetailsPresenter2 presenter) {
                if (presenter.productSource != null) {
                    // Refreshes the existing source instead of subscribing again; the subscription
                    // made in loadProduct stays in place.
                    presenter.productSource.refresh(presenter.getEvents());
                }
            }
        };
        // Error row made of a translated message, a search-error icon, a translated retry label
        // and the retry callback.
        return ComponentFactory.createIconTextRow(
            resources.translate(LocalizationKey.ERROR_LOAD_PRODUCT),
            Icon.SEARCH_ERROR,
            resources.translate(LocalizationKey.GENERIC_BUTTON_RETRY),
            callback
        );
    }

    /**
     * Casts the container to ProductDetailsPresenter, so setArguments must have set it first.
     */
    private void renderProductDetails(ProductData data) {
        ((ProductDetailsPresenter) getContainerViewModel()).bindProductDetails(data);
    }

    private HiddenToggleItem createLoadingViewModel() {
        return ComponentFactory.createToggleRow(true);
    }

    /**
     * Each state change reapplies all three visibilities at once.
     */
    private void setState(LoadState state) {
        this.state2 = state;
        updateViewModels();
    }

    // Shows exactly one of container, error and loading for the current state
    private void updateViewModels() {
        // The casts assume the concrete types created in this class and by the factory, and the
        // container must already be set.
        ProductDetailsViewModel containerViewModel = (ProductDetailsViewModel) getContainerViewModel();
        ImageLabelActionViewImpl errorViewModel = (ImageLabelActionViewImpl) getErrorViewModel();
        HiddenToggleItemImpl loadingViewModel = (HiddenToggleItemImpl) getLoadingViewModel();
        // Example: ERROR hides the container and the loading row and shows the error row with its
        // retry button.
        switch (state2) {
            case LOADING_NO_DATA:
                containerViewModel.setHidden(Boolean.TRUE);
                errorViewModel.setIsHidden(Boolean.TRUE);
                loadingViewModel.setIsHidden(Boolean.FALSE);
                break;
            case NORMAL:
            case LOADING_WITH_DATA:
                containerViewModel.setHidden(Boolean.FALSE);
                errorViewModel.setIsHidden(Boolean.TRUE);
                loadingViewModel.setIsHidden(Boolean.TRUE);
                break;
            case ERROR:
                containerViewModel.setHidden(Boolean.TRUE);
                errorViewModel.setIsHidden(Boolean.FALSE);
                loadingViewModel.setIsHidden(Boolean.TRUE);
                break;
            // Any other LoadState leaves visibility as it was.
            default:
                break;
        }
    }

    @Override
    public void validate(ProductDetailsView view) {
        // Later navigation calls reach this view; a second call replaces the first.
        viewReference = new LazyValue<>(view);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so back presses are not consumed here.
        return false;
    }

    @Override
    public void onBack() {
        // Only records an analytics screen view; no navigation happens here.
        navigator.trackView(ScreenName.PRODUCT_DETAILS_INFO);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void setNavigator(Route route) {
    }

    @Override
    public void playVideoUrl(String title) {
        // Each navigation method gets the view first and returns silently when there is none, so
        // calls made before validate are dropped.
        ProductDetailsView view = viewReference.get();
        if (view == null)
            return;
        view.setTitle(title);
    }

    @Override
    public void showFaq(String configurationUrl) {
        ProductDetailsView view = viewReference.get();
        if (view == null)
            return;
        // The URL is turned into a Route and handed to the view's showVideo.
        view.showVideo(NavigationLinks.productDetailLink(configurationUrl));
    }

    @Override
    public void changeAccessory(String productId, String type) {
        ProductDetailsView view = viewReference.get();
        if (view == null)
            return;
        view.showSection(NavigationLinks.productTypeLink(productId, type));
    }

    @Override
    public void openRelatedProduct(String productId, String category) {
        ProductDetailsView view = viewReference.get();
        if (view == null)
            return;
        // The analytics event is recorded only when a view exists, since the null check comes
        // first.
        navigator.trackEvent(AnalyticsEvents.openProduct(productId));
        view.showSection(NavigationLinks.productNameLink(productId, category));
    }

    @Override
    public void show360View(String productId, String includedProduct) {
        ProductDetailsView view = viewReference.get();
        if (view == null)
            return;
        view.showRelatedProducts(NavigationLinks.product360Link(productId, includedProduct));
    }

    @Override
    public void renameAccessory(String productId, String configurationUrl) {
        ProductDetailsView view = viewReference.get();
        if (view == null)
            return;
        view.showAccessoriesSection(NavigationLinks.productConfigurationLink(productId, configurationUrl));
    }

    @Override
    public void showLearnMore(String productId) {
        ProductDetailsView view = viewReference.get();
        if (view == null)
            return;
        view.showDownloads(NavigationLinks.productLearnMoreLink(productId));
    }

    @Override
    public void showDownloads(String productId) {
        ProductDetailsView view = viewReference.get();
        if (view == null)
            return;
        view.showLearnMore(NavigationLinks.productPageLink(productId));
    }
}
