/*
 * Builds the product sections of a project screen. bindProject turns each product list from
 * Estimate.getSummaries into a Section with a header, one ProductItem row per added product and a
 * disclaimer block, and hides the whole section when there are none. Editable lists get add,
 * delete and quantity controls. Non-editable lists get a locked header button plus disclaimer and
 * guidelines buttons. Each user action is forwarded to the listener held in listenerRef and is
 * dropped while no listener is set.
 */
package app.product.detail;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.estimate.Estimate;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.product3.AbstractAddedProduct;
import app.product3.AbstractAddedProductList;
import app.format.PriceFormatter;
import com.annimon.stream.Stream;
import app.action.ButtonCallback;
import app.action.NoOpTapAction;
import app.action.TapAction;
import app.button.ButtonControl;
import app.button.ButtonModel;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import util.UrlUtils;

import java.util.Collections;
import java.util.List;

public class RecommendedProductsSectionImpl extends AddedProductListSectionModel implements
        RecommendedProductsSection {
    private final Localizer resources;
    private final PriceFormatter recommendationService;
    private final AnalyticsTracker analytics;
    /**
     * Starts empty. setListener replaces it, and passing null there, as the presenter's cancel
     * does, turns every callback into a no-op.
     */
    private LazyValue<RecommendedProductsSectionListener> listenerRef = new LazyValue<>(null);

    public RecommendedProductsSectionImpl(final Localizer resources,
            final PriceFormatter recommendationService,
            final AnalyticsTracker analytics) {
        super();
        this.resources = resources;
        this.recommendationService = recommendationService;
        this.analytics = analytics;
        // Starts hidden with no sections until bindProject runs.
        setSections(Collections.<Section>emptyList());
        setHidden(Boolean.TRUE);
    }

    /**
     * Non-editable lists get a translated label button that opens the guidelines text; editable
     * lists get the default button.
     */
    private ButtonModel createGuidelinesButton(final AbstractAddedProductList products) {
        if(products.isEditable()) {
            return ComponentFactory.createDefaultButton();
        }

        return ComponentFactory.createLabelButton(
                resources.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCTS_INSTALLATION_GUIDELINES_BUTTON),
                new ButtonCallback<RecommendedProductsSectionImpl>(this) {
                    @Override
                    protected void onTap(final RecommendedProductsSectionImpl presenter) {
                        presenter.showGuidelines();
                    }
                });
    }

    /**
     * The tap action always opens product detail, while the delete button and the quantity
     * subscription are added only for editable lists.
     */
    private ProductRowViewModel createProductItem(final AbstractAddedProduct product,
            final Boolean isEditable, final Estimate project) {
        ProductItemBase item = new ProductItem(product, isEditable, recommendationService,
                resources);
        item.setTapAction(createProductClickAction(product, project, isEditable));
        if (isEditable) {
            item.setDeleteButton(createDeleteButton(product, project));
        } else {
            item.setDeleteButton(ComponentFactory.createDefaultButton());
        }
        if(isEditable) {
            // skip(1) drops the first count the row emits, so only later values reach
            // handleQuantityChange. The subscription is held in this model's event set, and the
            // parent argument hands this model to the callback.
            item.observe(ProductItemProperties.count)
                    .skip(1)
                    .subscribeWithParent(getEventSet(), this,
                            (quantity, parent) -> parent.handleQuantityChange(
                                    quantity, product, project));
        }
        return item;
    }

    /**
     * Records analytics, then passes the project only for editable lists; non-editable rows report
     * a null project.
     */
    private TapAction createProductClickAction(final AbstractAddedProduct product,
            final Estimate project, final Boolean isEditable) {
        return new ButtonCallback<RecommendedProductsSectionImpl>(this) {
            @Override
            protected void onTap(final RecommendedProductsSectionImpl presenter) {
                final RecommendedProductsSectionListener listener = listenerRef.get();
                if (listener != null) {
                    analytics.trackEvent(
                            AnalyticsEvents.openProjectProductDetail(product.getProductId(),
                                    project));
                    listener.onProductChanged(product, isEditable ? project : null);
                }
            }
        };
    }

    /**
     * The header holds the add or lock button and the title, and the rows keep the order of
     * getAddedProducts.
     */
    private Section createRoomSection(final AbstractAddedProductList items, final Estimate project) {
        final HeaderBase header = new DefaultHeader();
        header.setButton(createAddButton(items, project));
        header.setTitle(ComponentFactory.createHiddenText(getSectionTitle(items)));
        return SectionImpl.newBuilder()
                .withItems(Stream.of(items.getAddedProducts())
                        .map(product -> createProductSection(items, project, product))
                        .toList())
                .withHeader(header)
                .withDisclaimers(createSectionModel(items, project))
                .build();
    }

    /**
     * A non-empty cloud data value is used unchanged. Otherwise the translated header is
     * upper-cased, and editability picks between the project header and the recommended header.
     */
    private String getSectionTitle(final AbstractAddedProductList products) {
        final String cloudData = products.getCloudDataValue();
        if (UrlUtils.isNotEmpty(cloudData)) {
            return cloudData;
        }
        if (products.isEditable()) {
            return resources.translate(LocalizationKey.PRODUCT_LIST_PROJECT_SECTION_HEADER)
                    .toUpperCase();
        }
        return resources.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCT_HEADER_TITLE)
                .toUpperCase();
    }

    /**
     * The locked variant is disabled and has empty text and a no-op action, so tapping it does
     * nothing.
     */
    private ButtonModel createAddButton(final AbstractAddedProductList section,
            final Estimate project) {
        if (section.isEditable()) {
            return ComponentFactory.createPlainButton(Icon.ICN_ADD_XSMALL,
                    resources.translate(LocalizationKey.PRODUCT_LIST_ADD_BUTTON)
                            .toUpperCase(),
                    createAddAction(project));
        } else {
            return ButtonControl
                    .builder()
                    .icon(Icon.ICN_LOCK_RECOMMENDED_PRODUCTS)
                    .text("")
                    .action(new NoOpTapAction())
                    .enabled(false)
                    .build();
        }
    }

    /**
     * Hands the project to onProductRemoveRequested, which in ProjectProductListPresenter
     * navigates to that project's link.
     */
    private TapAction createAddAction(final Estimate project) {
        return new ButtonCallback<RecommendedProductsSectionImpl>(this) {
            @Override
            protected void onTap(final RecommendedProductsSectionImpl presenter) {
                final RecommendedProductsSectionListener listener = listenerRef.get();
                if (listener == null) {
                    return;
                }
                listener.onProductRemoveRequested(project);
            }
        };
    }

    private ProductRowViewModel createProductSection(final AbstractAddedProductList products,
            final Estimate project, final AbstractAddedProduct product) {
        return createProductItem(product, products.isEditable(), project);
    }

    /**
     * Only swaps argument order for the map in bindProject.
     */
    private Section createRoomSectionFor(final Estimate project,
            final AbstractAddedProductList products) {
        return createRoomSection(products, project);
    }

    /**
     * Opens the guidelines text through showDialog, using a text-container link tagged with the
     * screen name.
     */
    private void showGuidelines() {
        final RecommendedProductsSectionListener listener = listenerRef.get();
        if (listener == null) {
            return;
        }
        listener.showDialog(NavigationLinks.textContainerLink(
                resources.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCTS_INSTALLATION_GUIDELINES_TITLE),
                resources.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCTS_INSTALLATION_GUIDELINES),
                ScreenName.RECOMMENDED_PRODUCTS_INSTALLATION_GUIDELINES.name()));
    }

    /**
     * Compares against the product captured when the row was built. With an original count of 3, a
     * new count of 3 returns early, 0 takes the removal path through notifyProductChanged with the
     * zero-count product, and 5 sends project.withFee of the updated product to showProductList.
     */
    private void handleQuantityChange(final Integer count, final AbstractAddedProduct product,
            final Estimate project) {
        final RecommendedProductsSectionListener listener = listenerRef.get();
        if (listener == null) {
            return;
        }

        final AbstractAddedProduct updatedProduct = product.withCount(count);

        if (updatedProduct.getCount() == product.getCount()) {
            // Quantity hasn't changed
            return;
        }

        if (updatedProduct.getCount() == 0) {
            notifyProductChanged(updatedProduct, project);
        } else {
            listener.showProductList(project.withFee(updatedProduct));
        }
    }

    /**
     * Same as showGuidelines, but for the disclaimer text.
     */
    private void showDisclaimer() {
        final RecommendedProductsSectionListener listener = listenerRef.get();
        if (listener == null) {
            return;
        }
        listener.showDialog(NavigationLinks.textContainerLink(
                resources.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCTS_DISCLAIMER_TITLE),
                resources.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCTS_DISCLAIMER),
                ScreenName.RECOMMENDED_PRODUCTS_DISCLAIMER.name()));
    }

    private ButtonModel createDeleteButton(final AbstractAddedProduct product,
            final Estimate project) {
        return ComponentFactory.createPlainButton(Icon.ICN_TRASH,
                resources.translate(LocalizationKey.PRODUCT_DELETE),
                createDeleteAction(product, project));
    }

    /**
     * Tapping delete takes the same path as dropping the count to 0, but passes the product at its
     * current count.
     */
    private TapAction createDeleteAction(final AbstractAddedProduct item,
            final Estimate project) {
        return new ButtonCallback<RecommendedProductsSectionImpl>(this) {
            @Override
            protected void onTap(final RecommendedProductsSectionImpl presenter) {
                notifyProductChanged(item, project);
            }
        };
    }

    /**
     * Mirror of createGuidelinesButton for the disclaimer text.
     */
    private ButtonModel createDisclaimerButton(final AbstractAddedProductList products) {
        if(products.isEditable()) {
            return ComponentFactory.createDefaultButton();
        }

        return ComponentFactory.createLabelButton(
                resources.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCTS_DISCLAIMER_BUTTON),
                new ButtonCallback<RecommendedProductsSectionImpl>(this) {
                    @Override
                    protected void onTap(final RecommendedProductsSectionImpl presenter) {
                        presenter.showDisclaimer();
                    }
                });
    }

    /**
     * Builds the changed estimate with withDiscount and hands it to showProductList, which the
     * presenter saves through markCompleted.
     */
    private void notifyProductChanged(final AbstractAddedProduct product, final Estimate project) {
        final RecommendedProductsSectionListener listener = listenerRef.get();
        if (listener == null) {
            return;
        }
        listener.showProductList(project.withDiscount(product));
    }

    /**
     * The block is visible only for a non-editable list in a project of the EstimateType tested
     * here. That type with an editable list, or any other type, gives isHidden true.
     */
    private Disclaimers createSectionModel(final AbstractAddedProductList products,
            final Estimate project) {
        final Boolean isHidden = !(
                project.getEstimateType() == Estimate.EstimateType.DITRA_HEAT_ESTIMATOR && !products
                        .isEditable());

        final DisclaimersBase model = new DefaultDisclaimers();
        model.setDisclaimer(createDisclaimerButton(products));
        model.setInstallationGuidelines(createGuidelinesButton(products));
        model.setIsHidden(isHidden);

        return model;

    }

    /**
     * Wrapped in a new LazyValue each time; null is accepted.
     */
    @Override
    public void setListener(final RecommendedProductsSectionListener listener) {
        listenerRef = new LazyValue<>(listener);
    }

    /**
     * Rebuilds every section on each call, replacing previous rows and their buttons. Two
     * summaries give two sections and unhide the block, while an empty list clears the sections
     * and hides it.
     */
    @Override
    public void bindProject(final Estimate project) {
        final List<AbstractAddedProductList> products = project.getSummaries();
        if (!products.isEmpty()) {
            setSections(Stream.of(products)
                    .map(section -> createRoomSectionFor(project, section))
                    .toList());
            setHidden(Boolean.FALSE);
        } else {
            setSections(Collections.<Section>emptyList());
            setHidden(Boolean.TRUE);
        }
    }
}
