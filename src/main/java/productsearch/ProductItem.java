/*
 * Builds a product row from a ProductSummary: the constructor fills the name, image, SKU, info
 * text and selection icon through the inherited setters, and setIsSelected keeps the selection
 * icon's image in step with the selected flag.
 */
package productsearch;

import app.content.StringUtils;
import app.form.Pager;
import app.iconview.IconViewModel;
import app.product3.ProductSummary;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import util.UrlUtils;

public class ProductItem extends BaseProductItem implements ProductEntryItem {

    private final ProductSummary product;

    public ProductItem(ProductSummary product, boolean showCodeOnName) {
        this.product = product;

        setName(ComponentFactory.createHiddenText(StringUtils.stripHtml(product.getName())));
        setImage(ComponentFactory.createIconLabel(product.getFirstImageUrl(), Icon.ICN_GENERIC_ORANGE_PLACEHOLDER_SMALL));

        // The SKU text carries the product code only when showCodeOnName is true; otherwise it
        // gets an item from createVisibleText with no arguments.
        setSku(showCodeOnName ? ComponentFactory.createHiddenText(product.getCode()) : ComponentFactory.createVisibleText());

        String description = product.getDescription();
        // A missing or empty description gets the argument-less text item instead of HTML-stripped
        // text.
        if (UrlUtils.isNotEmpty(description))
            setInfo(ComponentFactory.createHiddenText(StringUtils.stripHtml(description)));
        else
            setInfo(ComponentFactory.createVisibleText());

        setSelectionIcon(ComponentFactory.createVisibleIcon());
    }

    @Override
    public ProductSummary getProduct() {
        return product;
    }

    @Override
    public boolean isSamePage(Pager listItem) {
        // Expects a ProductItem and compares the two wrapped ProductSummary objects, not the row
        // state.
        return product.equals(((ProductItem) listItem).product);
    }

    @Override
    public String getTitle5() {
        return product.getCode();
    }

    @Override
    public void setIsSelected(Boolean isSelected) {
        super.setIsSelected(isSelected);
        // Reads back the value just stored, then switches the icon between checked and unchecked
        // and unhides it; the selection icon must be an IconViewModel, as the casts assume.
        Icon selectedIcon = isSelected() ? Icon.ICN_ROUND_CHECK_MARK_SMALL : Icon.ICN_ROUND_CHECK_MARK_UNSELECTED_SMALL;
        ((IconViewModel) getSelectionIcon()).setImage(selectedIcon);
        ((IconViewModel) getSelectionIcon()).setIsHidden(false);
    }

}
