/*
 * Fills the products section from an estimate. The constructor sets the translated, upper-cased
 * title, an empty count switch and the view-all button, and starts hidden with no rows. updateFrom
 * flattens every product of every summary list into one ProductItemImpl row each, sums their
 * counts into the count switch, and shows the section. Taps on a row or on view-all are forwarded
 * to the callbacks given through setListener, and are dropped if those callbacks are null.
 */
package app.room.products;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.estimate.Estimate;
import app.platform.LocalizationKey;
import app.localization2.Localizer;
import app.product3.AbstractAddedProduct;
import app.product3.AbstractAddedProductList;
import com.annimon.stream.Stream;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;

import java.util.Collections;
import java.util.List;

public class ProductsSectionViewModel extends ProductsSectionBase implements ProductsSectionListener {
    private final Localizer resources;

    /**
     * Assigned only in setListener. The tap actions read it when a tap happens, not when the rows
     * are built.
     */
    private LazyValue<ProductsSectionCallbacks> listener;

    public ProductsSectionViewModel(Localizer resources) {
        super();
        this.resources = resources;
        setTitle(ComponentFactory.createHiddenText(
                resources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PRODUCTS_TITLE).toUpperCase()
        ));
        setProductCount(ComponentFactory.createSwitch());
        setViewAllButton(ComponentFactory.createLabelButton(
                resources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_VIEW_ALL).toUpperCase(),
                createViewAllAction()));
        // The section stays hidden until updateFrom finds at least one product.
        setHidden(true);
        setItems(Collections.emptyList());
    }

    private static Stream<AbstractAddedProduct> productCountOf(AbstractAddedProductList addedProductLists) {
        // Feeds the count total in updateFrom.
        return Stream.of(addedProductLists.getAddedProducts());
    }

    private static Integer addQuantity(Integer quantity, AbstractAddedProduct product) {
        // Sums with unboxing. For example, a running total of 2 and a product count of 3 give 5.
        return quantity + product.getCount();
    }

    private ProductItem createItem(AbstractAddedProduct product, Boolean editable, Estimate estimate) {
        return new ProductItemImpl(product, resources, createTapAction(product, estimate, editable));
    }

    private List<ProductItem> createItems(AbstractAddedProductList addedProductList, Estimate estimate) {
        // Each row reads isEditable from the list it belongs to, so rows from different lists can
        // differ in editability.
        return Stream.of(addedProductList.getAddedProducts())
                .map(product -> createItemFor(addedProductList, estimate, product))
                .toList();
    }

    private TapAction createTapAction(AbstractAddedProduct product, Estimate estimate,
                                      Boolean editable) {
        // The callback is built with this view model and gets it back as lpm on tap, so it reads
        // the listener current at tap time.
        return new ButtonCallback<ProductsSectionViewModel>(this) {
            @Override
            protected void onTap(ProductsSectionViewModel lpm) {
                ProductsSectionCallbacks rLpm = lpm.listener.get();
                if (rLpm == null) {
                    return;
                }
                // The estimate is only passed on for editable product lists.
                rLpm.onProductClicked(product, editable ? estimate : null);
            }
        };
    }

    private TapAction createViewAllAction() {
        return new ButtonCallback<ProductsSectionViewModel>(this) {
            @Override
            protected void onTap(ProductsSectionViewModel lpm) {
                ProductsSectionCallbacks p = lpm.listener.get();
                if (p == null) {
                    return;
                }
                p.onViewAllClicked();
            }
        };
    }

    private ProductItem createItemFor(AbstractAddedProductList addedProductList, Estimate estimate, AbstractAddedProduct product) {
        return createItem(product, addedProductList.isEditable(), estimate);
    }

    private Stream<ProductItem> wrapItems(Estimate estimate, AbstractAddedProductList productList) {
        // Wraps one list's rows as a stream so updateFrom can flatMap over all lists.
        return Stream.of(createItems(productList, estimate));
    }

    @Override
    public void updateFrom(Estimate pr) {
        List<AbstractAddedProductList> summaries = pr.getSummaries();
        // Returns early with only the hidden flag changed, so rows and count from an earlier
        // update stay in the store.
        if (summaries.isEmpty()) {
            setHidden(true);
            return;
        }
        List<ProductItem> items = Stream.of(summaries)
                .flatMap(productList -> wrapItems(pr, productList))
                .toList();
        // Summaries can all be empty lists, which yields no rows, and the section is hidden the
        // same way without clearing older values.
        if (items.isEmpty()) {
            setHidden(true);
            return;
        }
        // Total quantity over all products of all lists.
        Integer count = Stream.of(summaries)
                .flatMap(ProductsSectionViewModel::productCountOf)
                .reduce(0, ProductsSectionViewModel::addQuantity);
        // Example: one list with counts 2 and 3 and another with count 1 gives three rows and a
        // total of 0+2+3+1 = 6, shown as "6".
        setHidden(false);
        setProductCount(ComponentFactory.createSwitchWithIcon(String.valueOf(count), Icon.ICN_ARCHIVES));
        setItems(items);
    }

    @Override
    public void setListener(ProductsSectionCallbacks listener) {
        // Replaces any earlier listener, and taps made from then on go to this one.
        this.listener = new LazyValue<>(listener);
    }
}
