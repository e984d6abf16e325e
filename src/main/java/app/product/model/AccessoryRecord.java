package app.product.model;

import java.io.Serializable;

/**
 * An accessory shown with a product: its image, page link, name, and the product and product type
 * it opens.
 */
public abstract class AccessoryRecord implements Serializable {

    public abstract String getImageUrl();

    public abstract String getLink();

    public abstract String getName();

    public abstract String getBaseProductCode();

    public abstract String getProductTypeCode();
}
