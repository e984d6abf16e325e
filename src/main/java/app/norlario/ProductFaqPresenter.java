/*
 * Drives the product FAQ screen by fetching a product's FAQ list and turning it into item rows, an
 * empty-state message or an error message. The constructor sets up the toolbar, an unchecked
 * loading toggle, hidden empty content and the error model. validate binds the screen,
 * setArguments reads the product id and starts the load, and each response fills the content or
 * error and then checks the loading toggle. Tapping a row tracks an event through router and asks
 * the screen to show the answer link.
 */
package app.norlario;

import app.settings.SettingsService;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.content.StringUtils;
import app.content.UrlBuilder;
import app.events3.PairConsumer;
import app.events3.StateData;
import app.form.ImageLabelActionViewImpl;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;

import com.annimon.stream.Stream;

import com.annimon.stream.function.Function;

import filter.ActivePredicate;

import app.action.ButtonCallback;
import app.action.TapAction;

import net.soltezo.Route;

import app.products.ProductFaq;
import app.products.ProductFaqList;

import app.faq.FaqRepository;

import viewmodel2.ArgumentsReceiver;

import java.util.Collections;

public class ProductFaqPresenter extends FaqPresenterBase implements ArgumentsReceiver<Route> {
    private final Localizer localizer;
    private final FaqRepository faqRepository;
    private final EventSink scheduler;
    private final SettingsService analytics;
    private final AnalyticsTracker router;

    private String productId;
    /**
     * Wraps null until validate binds a screen; the tap handlers check for null, so taps before
     * binding do nothing.
     */
    private LazyValue<FaqScreen> viewRef = new LazyValue<>(null);

    public ProductFaqPresenter(
            Localizer localizer,
            FaqRepository faqRepository,
            EventSink scheduler,
            SettingsService analytics,
            AnalyticsTracker router
    ) {
        this.localizer = localizer;
        this.faqRepository = faqRepository;
        this.scheduler = scheduler;
        this.analytics = analytics;
        this.router = router;

        setToolbar(ComponentFactory.createHeader(
            ComponentFactory.createHiddenText(
                localizer.translate(LocalizationKey.PRODUCT_DETAILS_FAQ_TITLE)
            ),
            ComponentFactory.createBackButton(createBackAction()),
            ComponentFactory.createHiddenImageButton(null)
        ));
        setLoading(ComponentFactory.createToggleRow(false));
        // Starts hidden with an empty list; populateItems unhides it only when a non-empty list
        // arrives.
        setContent(
            FaqViewModel.newBuilder()
                .setHidden(true)
                .setItems(Collections.emptyList())
                .build()
        );
        // Starts with the empty-state text; later responses unhide it and set its label to the
        // empty or error text through a cast to ImageLabelActionViewImpl.
        setError(ComponentFactory
            .createIconItem(
                localizer.translate(LocalizationKey.PRODUCT_DETAILS_FAQ_EMPTY),
                Icon.ICN_NO_PRODUCT,
                true
            )
        );
    }

    /**
     * The callback receives the presenter; with no screen bound it returns, otherwise it passes an
     * empty link to the screen's onShow.
     */
    private TapAction createBackAction() {
        return new ButtonCallback<ProductFaqPresenter>(this) {
            @Override
            protected void onTap(ProductFaqPresenter presenter) {
                FaqScreen view = presenter.viewRef.get();
                if (view == null) return;

                view.onShow(NavigationLinks.emptyLink());
            }
        };
    }

    /**
     * One row per FAQ: the question with HTML stripped, a right chevron, and a tap action that
     * routes this faq to openFaqEntry.
     */
    private FaqItem createItemViewModel(ProductFaq faq) {
        return FaqItemViewModel.newBuilder()
                .setText(ComponentFactory.createHiddenText(StringUtils.stripHtml(faq.getQuestion())))
                .setNext(ComponentFactory.createHiddenIcon(Icon.ICN_CHEVRON_RIGHT))
                .setTapAction(new ButtonCallback<ProductFaqPresenter>(this) {
                    @Override
                    protected void onTap(ProductFaqPresenter presenter) {
                        presenter.openFaqEntry(faq);
                    }
                })
                .build();
    }

    /**
     * Emissions pass ActivePredicate and are delivered on scheduler; the subscription has
     * getEvents() as parent, and each response reaches handleFaqResponse.
     */
    private void loadFaqs(String productId) {
        faqRepository
                .requestFaqs(productId)
                .observe()
                .filter(new ActivePredicate())
                .observeOn(scheduler)
                .subscribeWithParent(getEvents(), this, new PairConsumer<StateData<ProductFaqList>, ProductFaqPresenter>() {
                    @Override
                    public void accept(StateData<ProductFaqList> response, ProductFaqPresenter presenter) {
                        presenter.handleFaqResponse(response);
                    }
                });
    }

    private void populateItems(StateData<ProductFaqList> response) {
        final ProductFaqList faqList = response.getData();
        // Null data and an empty list take the same path: the error model shows the empty-state
        // label and the content stays hidden.
        if (faqList == null || faqList.getFaqs().isEmpty()) {
            ((ImageLabelActionViewImpl) getError())
                .getWrapper()
                .setIsHidden(false)
                .setLabel(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.PRODUCT_DETAILS_FAQ_EMPTY)))
                .commit();
        } else {
            // The cast relies on the constructor's content being a FaqViewModel; rows keep
            // getFaqs() order, so three FAQs give three rows.
            FaqViewModel model = (FaqViewModel) getContent();
            model.setHidden(false);
            model.setItems(
                    Stream
                            .of(faqList.getFaqs())
                            .map(new Function<ProductFaq, FaqItem>() {
                                @Override
                                public FaqItem apply(ProductFaq faq) {
                                    return createItemViewModel(faq);
                                }
                            })
                            .toList()
            );
        }
    }

    private void handleFaqResponse(StateData<ProductFaqList> response) {
        // A successful response may still be empty, which populateItems handles; a failed one
        // shows the error text instead.
        if (response.isSuccess()) {
            populateItems(response);
        } else {
            ((ImageLabelActionViewImpl) getError())
                .getWrapper()
                .setIsHidden(false)
                .setLabel(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.PRODUCT_DETAILS_FAQ_ERROR)))
                .commit();
        }

        // Runs after both branches, so the toggle created unchecked becomes checked after every
        // response.
        ComponentFactory.setToggleChecked(getLoading(), true);
    }

    private void openFaqEntry(ProductFaq faq) {
        FaqScreen view = viewRef.get();
        // Needs a bound screen and a faq, then both url and productId; otherwise the tap neither
        // tracks nor opens anything.
        if (view == null || faq == null) return;

        final String url = faq.getUrl();
        final String productId = this.productId;

        if (url != null && productId != null) {
            router.trackEvent(AnalyticsEvents.opensFAQAnswer(productId, url));
            view.showLink(UrlBuilder.siteUrl(url, analytics));
        }
    }

    @Override
    public void validate(FaqScreen viewRef) {
        this.viewRef = new LazyValue<>(viewRef);
    }

    @Override
    public void setArguments(Route args) {
        // A route without a product id starts no load; each call with an id starts a new
        // subscription.
        this.productId = ParamReader.getProductId(args);
        if (this.productId != null) {
            loadFaqs(this.productId);
        }
    }

    @Override
    public void setNavigator(Route args) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
