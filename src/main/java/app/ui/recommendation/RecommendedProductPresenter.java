/*
 * Drives a recommended-products header. refresh shows a loading state and asks the recommendation
 * service for products for an estimate; success shows the products-available state and failure
 * shows a state picked from the error code. When the fetched products differ from the estimate's
 * current items, it marks an estimate rebuilt with the recommended products as completed and sets
 * a flag that makes the next refresh return at once. Every state change writes text, icon and
 * toggle into the components created in the constructor, so those must be set before showState
 * runs.
 */
package app.ui.recommendation;

import java.util.List;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.estimate.Estimate;
import app.events3.ValueConsumer;
import app.localization2.Localizer;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.task.TaskFactory;
import app.ui.icon.Icon;
import util.UrlUtils;
import app.ui3.ComponentFactory;
import checkout.ProductEntry;

public class RecommendedProductPresenter extends BaseViewModel implements RecommendedProducts {
    private final Localizer strings;
    /**
     * Set by showProducts and cleared by refresh; while true, one refresh call skips fetching, and
     * only one.
     */
    private boolean ignoreNextUpdate = false;
    private final TaskFactory recommendationService;
    private final AnalyticsTracker navigator;

    public RecommendedProductPresenter(Localizer strings, TaskFactory recommendationService, AnalyticsTracker navigator) {
        this.strings = strings;
        this.recommendationService = recommendationService;
        this.navigator = navigator;

        // The header starts hidden; the first refresh that gets past the flag shows it.
        setHidden(Boolean.TRUE);
        setTitle(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCT_HEADER_TITLE).toUpperCase()));
        setMessage(ComponentFactory.createEmptyText());
        setMessageImage(ComponentFactory.createHiddenIcon());
        setLoadingView(ComponentFactory.createToggleRow(true));
    }

    private void handleError(TaskError error) {
        // Code 0 is no internet and code 1 is configuration incomplete, both tracked in analytics;
        // code 1 also shows the error's message. Code 3 is not compliant and is not tracked. Any
        // other code, 2 included, shows a server error with the error's message.
        switch (error.getCode()) {
            case 0:
                showState(Status.NO_INTERNET, null);
                navigator.trackEvent(AnalyticsEvents.recommendedProductOffline());
                break;
            case 1:
                showState(Status.CONFIGURATOR_NOT_COMPLETED, error.getMessage());
                navigator.trackEvent(AnalyticsEvents.recommendedProductConfigIncomplete());
                break;
            case 3:
                showState(Status.NOT_COMPLIANT, null);
                break;
            default:
                showState(Status.SERVER_ERROR, error.getMessage());
        }
    }

    private void onProductsLoaded(Estimate estimate, List<ProductEntry> products) {
        showProducts(products, estimate);
    }

    private void showProducts(List<ProductEntry> recommendedProducts, Estimate estimate) {
        // The products-available state is shown whether or not the list changed.
        showState(Status.PRODUCTS_AVAILABLE, null);
        List<ProductEntry> currentProducts = estimate.getItems();
        // Rebuilt before the comparison, but only used when the products changed.
        Estimate tmpEstimate = estimate.withItemsFor(recommendedProducts);

        if (productsChanged(recommendedProducts, currentProducts)) {
            ignoreNextUpdate = true;
            recommendationService.markCompleted(tmpEstimate, getEvents());
        }
    }

    /**
     * Different sizes count as a change. Otherwise entries are compared by position using equals
     * on copy() results, so [A, B] against [B, A] also counts as a change.
     */
    private boolean productsChanged(List<ProductEntry> products0, List<ProductEntry> products1) {
        if (products0.size() != products1.size()) {
            return true;
        }

        for (int i = 0; i < products0.size(); i++) {
            ProductEntry oneProduct = products0.get(i);
            ProductEntry otherProduct = products1.get(i);

            boolean cartItemsIsDifferent = !oneProduct.copy().equals(otherProduct.copy());
            if (cartItemsIsDifferent) {
                return true;
            }
        }

        return false;
    }

    /**
     * The message starts empty, so the loading state clears any old text; isLoaded is false only
     * for LOADING, so the toggle is unchecked while loading and checked in every other state.
     */
    private void showState(Status status, String content) {
        String message = "";
        Icon icon;
        boolean isLoaded = true;

        switch (status) {
            case LOADING:
                isLoaded = false;
                icon = Icon.ICN_NO_PRODUCT;
                break;

            case NO_INTERNET:
                message = strings.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCT_NO_INTERNET);
                icon = Icon.ICN_INTERNET_ERROR;
                break;

            case CONFIGURATOR_NOT_COMPLETED:
                message = strings.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCT_CONFIGURATION_NOT_COMPLETED);
                icon = Icon.ICN_NO_PRODUCT;
                break;

            case SERVER_ERROR:
                // Passes the error text to UrlUtils.valueOrDefault with the translated generic
                // server error as the fallback.
                message = UrlUtils.valueOrDefault(content, strings.translate(LocalizationKey.GENERIC_ERROR_SERVER_ERROR_MESSAGE));
                icon = Icon.ICN_GENERIC_ERROR;
                break;

            case NOT_COMPLIANT:
                message = strings.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCT_NOT_COMPLIANT);
                icon = Icon.ICN_NO_PRODUCT;
                break;

            case PRODUCTS_AVAILABLE:
                message = strings.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCT_AVAILABLE);
                icon = Icon.ICN_CHECK_GREEN;
                break;

            default:
                // Not reachable with the current constants, but the throw lets the compiler treat
                // icon as assigned after the switch.
                throw new RuntimeException("Invalid enum type");
        }

        ComponentFactory.setTextValue(message, getMessage());
        ComponentFactory.setIconBinding(icon, getMessageImage());
        ComponentFactory.setToggleChecked(getLoadingView(), isLoaded);
    }

    @Override
    public void refresh(Estimate estimate) {
        // Consumes the flag, so the next call fetches normally.
        if (ignoreNextUpdate) {
            ignoreNextUpdate = false;
            return;
        }

        setHidden(Boolean.FALSE);
        showState(Status.LOADING, null);
        // The task is tied to this view model's cancellable group; success goes to
        // onProductsLoaded with the same estimate and failure to handleError.
        recommendationService
                .fetchTags(estimate, getEvents())
                .onSuccess(products -> onProductsLoaded(estimate, products))
                .onError(errorHandler());
    }

    private ValueConsumer<TaskError> errorHandler() {
        return this::handleError;
    }

    private enum Status {
        LOADING,
        NO_INTERNET,
        SERVER_ERROR,
        CONFIGURATOR_NOT_COMPLETED,
        NOT_COMPLIANT,
        PRODUCTS_AVAILABLE
    }
}
