/*
 * Turns one added product into a product-row view model. Everything is filled in once, in the
 * constructor: the count and its text, the name, the code, the image, the formatted prices, the
 * translated labels and the editable flag. The wrapped product is kept and later used to decide
 * page identity and to build the title key.
 */
package app.product.detail;

import app.form.Pager;
import app.form.TextImageView;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.product3.AbstractAddedProduct;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.format.PriceFormatter;

public class ProductItem extends ProductItemBase
{
    /**
     * Kept only for isSamePage and getTitle5; nothing reads the stored properties back for these.
     */
    private final AbstractAddedProduct product;

    public ProductItem(AbstractAddedProduct product, Boolean isEditable, PriceFormatter priceFormatter, Localizer localizer)
    {
        this.product = product;
        // The two prices receive this flag and the configure label receives its negation, so the
        // configure label's visibility is always the opposite of the prices'.
        boolean variantIdEmpty = product.isVariantIdEmpty();
        setCount(product.getCount());
        // The numeric count is stored twice: as a value and as text, so a count of 3 also becomes
        // the label "3".
        setCountLabel(ComponentFactory.createHiddenText(String.valueOf(product.getCount())));
        setName(ComponentFactory.createHiddenText(product.getName()));
        setCode(ComponentFactory.createHiddenText(product.getVariantId()));

        setImage(ComponentFactory.createPlaceholderLabel(product.getImageUrl()));
        setUnitPrice(ComponentFactory.createTextWithVisibility(priceFormatter.format(product.getUnitPrice()), variantIdEmpty));
        setTotalPrice(ComponentFactory.createTextWithVisibility(priceFormatter.format(product.getTotalPrice()), variantIdEmpty));

        setConfigureLabel(ComponentFactory.createTextWithVisibility(localizer.translate(LocalizationKey.PRODUCT_LIST_ITEM_CONFIGURE_LABEL).toUpperCase(), !variantIdEmpty));
        // A shower cable gets a switch with a translated label and a small shower icon. Any other
        // product gets a plain switch.
        setShowerCableLabel(createShowerCableLabel(product, localizer));

        // Read back through isRemovable.
        setIsEditable(isEditable);

    }

    private TextImageView createShowerCableLabel(AbstractAddedProduct product, Localizer localizer)
    {
        if (product.isShowerCable())
        {
            return ComponentFactory.createSwitchWithIcon(localizer.translate(LocalizationKey.PRODUCT_SHOWER_HEATING_CABLE), Icon.ICN_SHOWER_SMALL);
        }
        else
        {
            return ComponentFactory.createSwitch();
        }
    }

    @Override
    public boolean isSamePage(Pager pager)
    {
        if (pager instanceof ProductItem)
        {
            ProductItem item = (ProductItem)pager;
            // Compares the wrapped products, not the stored properties. Pagers of any other type
            // never match.
            return product.equals(item.product);
        }

        return false;
    }

    @Override
    public String getTitle5()
    {
        // At least one operand must be a String for this to return a String, so this joins the two
        // ids. For example, "A1" and "B2" give "A1B2".
        return product.getProductId() + product.getVariantId();
    }
}
