/*
 * Abstract pairing of a product type with its variants; the type code and name are the type's URL
 * and name passed through UrlUtils.sanitize, or an empty string when no type is set.
 */
package app.product.configurator;

import app.product3.ProductTypeInfo;
import java.io.Serializable;
import util.UrlUtils;

/**
 * Representation of the product variants with its product type.
 */
public abstract class ProductVariantsWithType implements Serializable {

    public String getTypeCode() {
        final ProductTypeInfo type = getProductType();

        return type == null ? "" : UrlUtils.sanitize(type.getUrl());
    }

    public String getTypeName() {
        final ProductTypeInfo type = getProductType();

        return type == null ? "" : UrlUtils.sanitize(type.getName());
    }

    public abstract ProductTypeInfo getProductType();

    public abstract ProductVariants getProductVariants();
}
