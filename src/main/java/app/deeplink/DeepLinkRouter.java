/*
 * Turns deep-link strings into navigator calls. handle cancels the previous request group, adopts
 * the new group and wraps the navigator. It then passes links starting with "http" to openUrl and
 * links starting with "schl" to scheme parsing, and ignores anything else. Scheme links are
 * tracked, query-encoded, parsed into a Route and dispatched on their lowercased first path
 * segment to a tab, the estimator list, or product and category screens. Category links naming a
 * sub-category first load the collection from the repository, delivered on userSession, and finish
 * in applyFilterAttributes. Each navigation step re-reads navigatorRef and does nothing when it
 * yields null.
 */
package app.deeplink;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.http.UrlComponent;
import app.http.UrlEncoder;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation2.NavigationTab;
import app.platform.LocalizationKey;
import app.product3.Category;
import app.util.lazy.LazyValue;

import com.dralanor.scratch.core.event.CancellableGroup;

import util.Lists;

import app.faq.FaqRepository;

import logging.Logger;

import net.soltezo.Route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeepLinkRouter implements DeepLinkHandler {
    private static final String TAG = "b";

    private final AnalyticsTracker analyticsTracker;
    private final FaqRepository repository;
    private final EventSink userSession;
    private final Localizer resourceProvider;

    /**
     * Starts as a fresh group so that the first handle call has one to cancel; each handle
     * replaces it with the caller's group, and fetchCollection binds its subscriber to whichever
     * group is current when it subscribes.
     */
    private CancellableGroup pendingRequest = new CancellableGroup();
    /**
     * Created without a navigator and replaced on every handle call; helpers read it when they
     * run, so a late async result reaches the most recent navigator.
     */
    private LazyValue<DeepLinkNavigator> navigatorRef = new LazyValue<>();

    public DeepLinkRouter(AnalyticsTracker analyticsTracker,
                          FaqRepository repository,
                          EventSink userSession,
                          Localizer resourceProvider) {
        this.analyticsTracker = analyticsTracker;
        this.repository = repository;
        this.userSession = userSession;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Loads the collection asynchronously and hands the result, with both ids unchanged, to
     * applyFilterAttributes on userSession.
     */
    private void fetchCollection(String collectionId, final String categoryId, final String productId) {
        repository
                .getCategory(collectionId)
                .observe()
                .observeOn(userSession)
                .subscribe(new ValidatedChildEvent<StateData<Category>, DeepLinkRouter>(pendingRequest, this) {
                    @Override
                    protected void handleValidWithParent(StateData<Category> event, DeepLinkRouter parent) {
                        parent.applyFilterAttributes(event, categoryId, productId);
                    }
                });
    }

    /**
     * Null-tolerant lookup: a null list or an index at or past the end gives null, e.g. size 3
     * with index 3; a negative index is not checked and reaches list.get.
     */
    public static <E> E getOrNull(List<E> list, int index) {
        if (list == null) {
            return null;
        }

        if (list.size() <= index) {
            return null;
        }

        return list.get(index);
    }

    private void handleSchemeLink(String link) {
        // Tracks the raw link before encoding, so analytics sees it as received.
        analyticsTracker.trackEvent(AnalyticsEvents.openDeepLink(link));

        link = UrlEncoder.encode(link, UrlComponent.QUERY);

        Route route = new Route(link);

        if (Lists.isNotEmpty(route.getPathSegments())) {
            // Only the first segment is lowercased, so "Products" matches while ids in later
            // segments keep their case.
            String id = route.getFirstSegment().toLowerCase();

            switch (id) {
                case "projects":
                    navigateToSection(NavigationTab.PROJECTS);
                    break;
                case "estimators":
                    handleEstimatorsLink();
                    break;
                case "stores":
                    navigateToSection(NavigationTab.DEALER_LOCATOR);
                    break;
                case "products":
                    handleProductsLink(route);
                    break;
                case "categories":
                    handleCategoriesLink(route);
                    break;
                case "settings":
                    navigateToSection(NavigationTab.MORE);
                    break;
                default:
                    Logger.info(TAG, "Unknown deep link: " + id);
                    break;
            }
        } else {
            Logger.error(TAG, "Empty path segments");
        }
    }

    /**
     * Segments read as categories/collection/category/product: "categories/c1" has no category and
     * opens the listing at once, while "categories/c1/k2/p3" loads c1 and narrows to k2 and p3. A
     * bare "categories" passes a null collectionId to showProductList.
     */
    private void handleCategoriesLink(Route route) {
        List<String> pathSegments = route.getPathSegments();

        String collectionId = getOrNull(pathSegments, 1);
        String categoryId = getOrNull(pathSegments, 2);
        String productId = getOrNull(pathSegments, 3);

        if (categoryId == null) {
            showProductList(collectionId);
        } else {
            fetchCollection(collectionId, categoryId, productId);
        }
    }

    private void handleEstimatorsLink() {
        DeepLinkNavigator navigator = navigatorRef.get();

        if (navigator == null) {
            return;
        }

        navigator.showEstimatorList(NavigationLinks.emptyRoomSelection());
    }

    private void handleProductsLink(Route route) {
        String categoryId;
        Route productRoute;
        // Three or more segments, e.g. "products/abc/xyz", build a name link from abc and xyz;
        // two, "products/abc", build an id link from abc; "products" alone returns without
        // tracking.
        if (route.getPathSegments().size() > 2) {
            categoryId = route.getPathSegments().get(1);

            productRoute = NavigationLinks.productNameLink(
                    categoryId,
                    route.getPathSegments().get(2));
        } else if (route.getPathSegments().size() > 1) {
            categoryId = route.getPathSegments().get(1);

            productRoute = NavigationLinks.productIdLink(categoryId);
        } else {
            return;
        }

        // Tracked before the navigator check, so the event is recorded even when no navigator is
        // available.
        analyticsTracker.trackEvent(AnalyticsEvents.openProduct(categoryId));

        DeepLinkNavigator navigator = navigatorRef.get();

        if (navigator == null) {
            return;
        }

        navigator.showProductCategory(productRoute);
    }

    private void navigateToSection(NavigationTab section) {
        DeepLinkNavigator navigator = navigatorRef.get();

        if (navigator == null) {
            return;
        }

        navigator.showSection(section);
    }

    /**
     * Receives the collection id from handleCategoriesLink and opens its listing with a single
     * translated Products breadcrumb.
     */
    private void showProductList(String categoryId) {
        DeepLinkNavigator navigator = navigatorRef.get();

        if (navigator == null) {
            return;
        }

        Route link = NavigationLinks.subCategoryBreadcrumbLink(categoryId,
                Collections.singletonList(
                        resourceProvider.translate(LocalizationKey.NAVIGATION_PRODUCTS)));

        navigator.showProductListing(link);
    }

    /**
     * Opens the filtered product list for the given category path.
     *
     * @param collection top-level category
     * @param category   sub-category of the collection
     * @param product    optional sub-category of the category
     */
    private void showProductDetail(
            Category collection,
            Category category,
            Category product
    ) {
        DeepLinkNavigator navigator = navigatorRef.get();

        if (navigator == null) {
            return;
        }

        // With a product this gives [Products, collection, category, product], and without one the
        // last entry is missing; a mutable copy is needed for the add below.
        List<String> breadcrumbNames =
                new ArrayList<>(Arrays.asList(
                        resourceProvider.translate(LocalizationKey.NAVIGATION_PRODUCTS),
                        collection.getName(),
                        category.getName()));

        if (product != null) {
            breadcrumbNames.add(product.getName());
        }

        // Both values describe the parent of the level being listed: the collection when listing a
        // category, the category when listing a product; productId holds that parent's name, not
        // an id.
        String collectionId = product == null
                ? collection.getId()
                : category.getId();

        String productId = product == null
                ? collection.getName()
                : category.getName();

        // Ids and names come from the deepest level present, via getAllIds and getAllNames.
        List<String> mergedItemIds = product == null
                ? category.getAllIds()
                : product.getAllIds();

        List<String> mergedItemNames = product == null
                ? category.getAllNames()
                : product.getAllNames();

        analyticsTracker.trackEvent(AnalyticsEvents.openProductList(collectionId));

        Route link = NavigationLinks.subCategoryProductListLink(
                productId,
                mergedItemIds,
                mergedItemNames,
                breadcrumbNames, collectionId);

        navigator.showFilteredProducts(link);
    }

    /**
     * Runs when the collection load delivers. No data or an unknown categoryId ends silently. A
     * category without sub-categories ignores productId; otherwise, if the product lookup yields
     * null, showProductDetail lists the category level instead.
     */
    private void applyFilterAttributes(StateData<Category> stateData,
                                       String categoryId,
                                       String productId) {
        Category collection = stateData.getData();

        if (collection == null) {
            return;
        }

        Category category = collection.findById(categoryId);
        if (category == null) {
            return;
        }

        if (Lists.isEmpty(category.getSubCategories())) {
            showProductDetail(collection, category, null);
        } else {
            Category product = category.findById(productId);
            showProductDetail(collection, category, product);
        }
    }

    @Override
    public void handle(String link, CancellableGroup cancellableGroup, DeepLinkNavigator navigator) {
        // Cancels the group of the previous link's work before adopting the new one, so any
        // collection load still pending is tied to a cancelled group.
        pendingRequest.cancel();
        pendingRequest = cancellableGroup;

        navigatorRef = new LazyValue<>(navigator);

        // Prefix checks are case-sensitive and "https" also matches "http"; such links go straight
        // to openUrl without analytics. A null link throws here.
        if (link.startsWith("http")) {
            navigator.openUrl(link);
        } else if (link.startsWith("schl")) {
            handleSchemeLink(link);
        }
    }
}
