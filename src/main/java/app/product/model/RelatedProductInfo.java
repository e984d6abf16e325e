/*
 * Abstract read side of a related product; subclasses supply the four getters and inherit the
 * primary-image lookup.
 */
package app.product.model;

import util.Lists;

import java.util.List;

public abstract class RelatedProductInfo {
    public abstract String getProductName();
    public abstract String getProductUrl();
    public abstract String getProductCode();
    public abstract List<ProductImageData> getProductImages();

    public ProductImageData getPrimaryImage() {
        // Guards get(0), which would throw on an empty list; the first image counts as the primary
        // one.
        if (Lists.isNullOrEmpty(getProductImages())) return null;
        return getProductImages().get(0);
    }
}
