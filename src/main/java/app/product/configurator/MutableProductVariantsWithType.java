/*
 * Pairs a product type with its product variants in two mutable fields, set by setters, the nested
 * builder or copyFrom. copyFrom copies both parts into new objects: the type into a ProductType
 * and the variants into a MutableProductVariants, which copies its own lists. The setters and the
 * builder keep the references they receive. equals and hashCode look only at these two fields.
 */
package app.product.configurator;

import app.product3.ProductType;
import app.product3.ProductTypeInfo;

public class MutableProductVariantsWithType extends ProductVariantsWithType {

    public MutableProductVariantsWithType(ProductVariantsWithType other) {
        this();
        copyFrom(other);
    }

    public static MutableProductVariantsWithTypeBuilder newBuilder() {
        return new MutableProductVariantsWithTypeBuilder();
    }

    @Override
    public ProductTypeInfo getProductType() {
        return productType;
    }

    @Override
    public ProductVariants getProductVariants() {
        return productVariants;
    }

    public MutableProductVariantsWithType self() {
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match is required, so another ProductVariantsWithType subclass never
        // compares equal.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        final ProductVariantsWithType that = (ProductVariantsWithType) o;
        if (getProductType() != null ? !getProductType().equals(that.getProductType()) : (that.getProductType() != null))
            return false;
        if (getProductVariants() != null ? !getProductVariants().equals(that.getProductVariants()) : (that.getProductVariants() != null))
            return false;
        return true;
    }

    public void copyFrom(final ProductVariantsWithType other) {
        // Null parts stay null; a non-null type is always copied into a new ProductType, even when
        // the source holds another ProductTypeInfo class.
        this.productType = other.getProductType() == null ? null : new ProductType(other.getProductType());
        this.productVariants = other.getProductVariants() != null ? new MutableProductVariants(other.getProductVariants()) : null;
    }

    @Override
    public int hashCode() {
        // With a null type and variants hashing to h, the result is 31 * 0 + h = h; with both null
        // it is 0.
        int result = (getProductType() != null ? getProductType().hashCode() : 0);
        result = (31 * result) + (getProductVariants() != null ? getProductVariants().hashCode() : 0);
        return result;
    }

    public void setProductType(final ProductTypeInfo productType) {
        this.productType = productType;
    }

    public void setProductVariants(final ProductVariants productVariants) {
        this.productVariants = productVariants;
    }

    @Override
    public String toString() {
        return "ProductVariantsWithType{" +
                "productType=" + this.productType +
                ", productVariants=" + this.productVariants +
                '}';
    }

    public MutableProductVariantsWithType() {
    }

    ProductTypeInfo productType;
    ProductVariants productVariants;

    /**
     * Wraps one instance from the start; build returns it directly, so with calls after build
     * still change it.
     */
    public static class MutableProductVariantsWithTypeBuilder {

        private final MutableProductVariantsWithType option;

        public MutableProductVariantsWithTypeBuilder() {
            this.option = new MutableProductVariantsWithType();
        }

        /**
         * Starts from a copy of other made by the copy constructor.
         */
        public MutableProductVariantsWithTypeBuilder(ProductVariantsWithType other) {
            this.option = new MutableProductVariantsWithType(other);
        }

        public MutableProductVariantsWithType build() {
            return option.self();
        }

        public MutableProductVariantsWithTypeBuilder withProductType(final ProductTypeInfo productType) {
            option.setProductType(productType);
            return this;
        }

        public MutableProductVariantsWithTypeBuilder withProductVariants(final ProductVariants productVariants) {
            option.setProductVariants(productVariants);
            return this;
        }
    }
}
