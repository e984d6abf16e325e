/*
 * Presents a product details screen with two tabs. The constructor builds the tab bar, and
 * setArguments reads the product name, id and variant id from the route, builds the toolbar,
 * starts loading the product and chooses the configuration tab when a variant is given. The view
 * arrives later through validate; tab taps, back and navigation calls return early while it is
 * null, whereas setArguments only records the chosen section. A loaded product's name, stripped of
 * HTML, becomes the toolbar title, delivered on eventSink.
 */
package app.productdetails;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.buttonlist.ButtonListViewModel;
import app.buttonlist.SelectableButtonList;
import app.buttonlist.SelectionListener;
import app.content.EventSink;
import app.content.StringUtils;
import app.content.ToolbarViewModel;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.events3.StateData;
import app.faq.FaqRepository;
import app.ui.icon.Icon;
import app.util.lazy.LazyValue;
import app.listeners.LifecycleListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.product3.ProductData;
import net.soltezo.Route;
import app.ui3.ComponentFactory;
import viewmodel2.ArgumentsReceiver;

public class ProductDetailsPresenterImpl extends BaseProductDetailsPresenter implements ArgumentsReceiver<Route>, SelectionListener, ViewCallbacks {
    private final EventSink eventSink;
    private final FaqRepository faqRepository;
    private final Localizer localizer;
    private LazyValue<ProductDetailsView> view = new LazyValue<>();
    /**
     * The section's ordinal doubles as the tab index: INFORMATION is 0 and CONFIGURATION is 1,
     * matching the button order in createTopTabBar.
     */
    private Section section = Section.INFORMATION;

    public ProductDetailsPresenterImpl(Localizer localizer, FaqRepository faqRepository, EventSink eventSink) {
        this.localizer = localizer;
        this.faqRepository = faqRepository;
        this.eventSink = eventSink;
        // The tab bar is set before ViewBinder.bind runs, so it is already present during binding.
        setTopTabBar(createTopTabBar());
        ViewBinder.bind(this);
    }

    /**
     * Casts getToolbar() to ToolbarViewModel, so a toolbar of that type must already be set;
     * setArguments sets the toolbar before it starts loading.
     */
    private void showTitle(ProductData doc) {
        ((ToolbarViewModel) getToolbar()).setTitle(ComponentFactory.createHiddenText(StringUtils.stripHtml(doc.getName())));
    }

    /**
     * Back-button action: on tap it calls onShow with an empty link on the view, or does nothing
     * when no view has been given yet.
     */
    private TapAction createActionCallback() {
        return new ButtonCallback<ProductDetailsPresenterImpl>(this) {
            @Override
            protected void onTap(ProductDetailsPresenterImpl presenter) {
                LifecycleListener listener = presenter.view.get();
                if (listener == null) {
                    return;
                }
                listener.onShow(NavigationLinks.emptyLink());
            }
        };
    }

    /**
     * The order of addButton calls fixes the indices that onSelected maps to Section values and
     * that select() receives.
     */
    private ButtonListViewModel createTopTabBar() {
        SelectableButtonList list = new SelectableButtonList();
        list.setListener(this);
        list.addButton(Icon.ICN_INFORMATION, this.localizer.translate(LocalizationKey.PRODUCT_DETAILS_INFORMATION_SECTION_TITLE));
        list.addButton(Icon.ICN_CONFIGURE, this.localizer.translate(LocalizationKey.PRODUCT_DETAILS_CONFIGURE_SECTION_TITLE));
        return list;
    }

    private void loadDocument(String id) {
        // Product states are delivered on eventSink and the subscription is parented to
        // getEvents(); the static handler gets the presenter as an argument.
        this.faqRepository.getProduct(id).observe().observeOn(this.eventSink).subscribeWithParent(getEvents(), this, (state, presenter) -> onDocumentLoaded(state, presenter));
    }

    /**
     * Only states carrying data update the title; states with null data are ignored.
     */
    private static void onDocumentLoaded(StateData<ProductData> state, ProductDetailsPresenterImpl self) {
        ProductData doc = state.getData();
        if (doc != null) {
            self.showTitle(doc);
        }
    }

    /**
     * Re-applies the stored section to both the tab bar and the view, so a section chosen in
     * setArguments before the view existed is shown once onBack runs.
     */
    private void notifySectionChanged() {
        ProductDetailsView productView = this.view.get();
        if (productView == null) {
            return;
        }
        ((SelectableButtonList) getTopTabBar()).select(this.section.ordinal());
        productView.showSection(this.section);
    }

    @Override
    public void validate(ProductDetailsView view) {
        this.view = new LazyValue<>(view);
    }

    @Override
    public void onBack() {
        notifySectionChanged();
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press unhandled by this presenter.
        return false;
    }

    @Override
    public void onSelected(int index) {
        ProductDetailsView productView = this.view.get();
        if (productView == null) {
            return;
        }
        // Indices past the last Section are ignored; with two sections, index 2 returns without
        // changes.
        if (index >= Section.values().length) {
            return;
        }
        // No select() call here, since the tab bar itself reported this selection.
        this.section = Section.values()[index];
        productView.showSection(this.section);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void setArguments(Route route) {
        String frame = ParamReader.getProductName(route);
        String docId = ParamReader.getProductId(route);
        String variantId = ParamReader.getVariantId(route);
        // The title is the route's product name until a loaded product replaces it in showTitle.
        setToolbar(ComponentFactory.createHeader(ComponentFactory.createHiddenText(frame), ComponentFactory.createBackButton(createActionCallback()), ComponentFactory.createHiddenImageButton(null)));
        if (docId != null) {
            loadDocument(docId);
        }
        // Any variant id selects CONFIGURATION; the view learns of it only when
        // notifySectionChanged runs.
        if (variantId != null) {
            this.section = Section.CONFIGURATION;
        }
    }

    @Override
    public void setNavigator(Route route) {
        ProductDetailsView productView = this.view.get();
        if (productView == null) {
            return;
        }
        // A plain substring test on the URL: any URL containing "configuration" switches tab and
        // view, and any other leaves the section as it was.
        if (route.toUrl().contains("configuration")) {
            this.section = Section.CONFIGURATION;
            ((SelectableButtonList) getTopTabBar()).select(this.section.ordinal());
            productView.showSectionForRequest(this.section, route);
        }
    }
}
