/*
 * Drives a page that lists a product's certificates. The constructor sets a translated header with
 * a back button and an empty, hidden container. setArguments reads a product id from the route,
 * stores it and subscribes to that product in the FAQ repository. When a successful state with
 * data arrives, each certification group becomes a section of tappable rows and the container is
 * unhidden. Taps call back into this model, which needs a view from validate before the back
 * button or a row can act; a row tap logs an analytics event and shows the certificate URL.
 */
package app.page;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.faq.FaqRepository;
import com.annimon.stream.function.Function;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.product.model.ProductCertificationEntry;
import app.product.model.ProductCertificationGroupEntry;
import app.product3.ProductData;
import com.annimon.stream.Stream;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import java.util.Collections;
import java.util.List;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

public class CertificationViewModel extends BasePageViewModel implements ArgumentsReceiver<Route> {

    /**
     * Holds the view passed to validate; every callback reads it and returns early when it yields
     * null, so taps that come before validate are dropped.
     */
    private LazyValue<PageView> viewRef = new LazyValue<>(null);
    /**
     * Product id taken from the route arguments and sent with every certificate analytics event.
     */
    private String identifier;
    
    private final Localizer settings;
    private final FaqRepository repository;
    private final AnalyticsTracker tracker;

    public CertificationViewModel(
            final Localizer settings,
            final FaqRepository repository,
            final AnalyticsTracker tracker) {

        this.settings = settings;
        this.repository = repository;
        this.tracker = tracker;

        setToolbar(ComponentFactory.createHeader(
                ComponentFactory.createHiddenText(
                        settings.translate(
                                LocalizationKey.PRODUCT_DETAILS_CERTIFICATION)),
                ComponentFactory.createBackButton(
                        createAction()),
                ComponentFactory.createHiddenImageButton(null)));

        // Starts hidden with no groups; showContent later casts this container to
        // ContentGroupImpl, and the cast holds because the container is built here.
        setContainer(ContentGroupImpl.builder()
                .withIsHidden(true)
                .withGroups(Collections.emptyList())
                .build());
    }

    private TapAction createAction() {
        return new ButtonCallback<CertificationViewModel>(this) {
            @Override
            protected void onTap(CertificationViewModel target) {
                PageView view = target.viewRef.get();

                if (null == view)
                    return;

                view.onShow(NavigationLinks.emptyLink());
            }
        };
    }

    private Section buildSection(ProductCertificationGroupEntry group) {
        final String header = group.getHeader();
        // Null headers stay null, and others are upper-cased with the default locale, so "Safety"
        // becomes "SAFETY".
        return SectionImpl.builder()
                .withHeader(
                        ComponentFactory.createHiddenText(
                                null == header
                                        ? null
                                        : header.toUpperCase()))
                .withItems(Stream.of(group.getCertifications())
                        .map(new Function<ProductCertificationEntry, ListItem>() {
                            @Override
                            public ListItem apply(final ProductCertificationEntry entry) {
                                return buildItem(entry);
                            }
                        })
                        .toList())
                .build();
    }

    private ListItem buildItem(final ProductCertificationEntry entry) {
        // Each row gets a chevron icon and a tap action that sends the captured entry back through
        // navigateTo on the model the callback was given.
        return ListItemImpl.builder()
                .withTitle(
                        ComponentFactory.createHiddenText(
                                entry.getTitle()))
                .withNext(
                        ComponentFactory.createHiddenIcon(
                                Icon.ICN_CHEVRON_RIGHT))
                .withTapAction(new ButtonCallback<CertificationViewModel>(this) {
                    @Override
                    protected void onTap(CertificationViewModel viewModel) {
                        viewModel.navigateTo(entry);
                    }
                })
                .build();
    }

    private void loadPage(final String productId) {
        // The subscription is registered with this model's event-source group and reports to this
        // model as its parent; loading, failed or data-less states are ignored, so the container
        // stays hidden until real data arrives.
        repository.getProduct(productId)
                .observe()
                .subscribe(new ValidatedChildEvent<StateData<ProductData>, CertificationViewModel>(getEventSource(), this) {
                    @Override
                    protected void handleValidWithParent(StateData<ProductData> state, CertificationViewModel model) {
                        final ProductData product = state.getData();
                        if (!state.isSuccess() || product == null) {
                            return;
                        }
                        model.showContent(product);
                    }
                });
    }

    private void navigateTo(ProductCertificationEntry entry) {
        final PageView view = viewRef.get();
        if (null == view || null == entry) return;

        final String url = entry.getUrl();
        // An entry without a URL is neither tracked nor shown.
        if (null == url) return;

        // identifier is set by now, because rows exist only after setArguments stored a non-null
        // id and loaded the page.
        tracker.trackEvent(AnalyticsEvents.openCertificate(identifier, url));
        view.showText(url);
    }

    private void showContent(final ProductData product) {
        final List<ProductCertificationGroupEntry> groups = product.getCertificationGroups();
        // A product with no certification groups leaves the container hidden and empty.
        if (null == groups) return;

        ContentGroupImpl content =  (ContentGroupImpl) getContainer();
        content.setIsHidden(false);
        // Builds one section per group, in the list's order.
        content.setGroups(
                Stream.of(groups)
                        .map(new Function<ProductCertificationGroupEntry, Section>() {
                            @Override
                            public Section apply(final ProductCertificationGroupEntry group) {
                                return buildSection(group);
                            }
                        })
                        .toList());
    }

    @Override
    public void validate(final PageView view) {
        // Replaces the holder rather than filling it, so later callbacks read the newest view.
        this.viewRef = new LazyValue<>(view);
    }

    @Override
    public void setArguments(final Route value) {
        // A route without a product id loads nothing and keeps any earlier identifier.
        String productId = ParamReader.getProductId(value);
        if (null == productId) return;
        this.identifier = productId;
        loadPage(productId);
    }

    @Override
    public void setNavigator(Route value) {
        // ignore
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
