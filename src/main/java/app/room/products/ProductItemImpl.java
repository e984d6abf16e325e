/*
 * Turns one added product into a product row. The constructor writes the translated quantity, the
 * name, the remote image with a placeholder icon and the given tap action into one batch and
 * commits it. The product id is kept outside the store and returned as the page title. isSamePage
 * compares rows by their visible content.
 */
package app.room.products;

import app.action.TapAction;
import app.form.Pager;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.product3.AbstractAddedProduct;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.ui3.ItemDiffer;

public class ProductItemImpl extends ProductItemBase {

    private final String title;

    public ProductItemImpl(AbstractAddedProduct product, Localizer resources, TapAction action) {
        // Kept as a plain field, not a store property, so the inherited equals and hashCode ignore
        // it.
        title = product.getProductId();
        ProductItemBaseBuilder builder = edit();
        // The product count is passed to translate with the quantity key to build the quantity
        // text.
        builder.withQuantity(ComponentFactory.createHiddenText(
                resources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PRODUCTS_QUANTITY, product.getCount())
        ));
        builder.withName(ComponentFactory.createHiddenText(product.getName()));
        builder.withRemoteImage(
                ComponentFactory.createIconLabel(product.getImageUrl(), Icon.ICN_GENERIC_ORANGE_PLACEHOLDER_SMALL)
        );
        builder.withTapAction(action);
        // Commits all four values to the store in one step, and the getters read the store.
        builder.apply();
    }

    @Override
    public String getTitle5() {
        return title;
    }

    @Override
    public boolean isSamePage(Pager nextItem) {
        // Rows count as the same page only when both are ProductItemImpl and their name, quantity
        // and image match according to ItemDiffer. The tap action and the product id are not
        // compared.
        return nextItem instanceof ProductItemImpl
                && ItemDiffer.areSameTextFields(getName(), ((ProductItemImpl) nextItem).getName())
                && ItemDiffer.areSameTextFields(getQuantity(), ((ProductItemImpl) nextItem).getQuantity())
                && ItemDiffer.areSameIconItems(getRemoteImage(), ((ProductItemImpl) nextItem).getRemoteImage());
    }
}
