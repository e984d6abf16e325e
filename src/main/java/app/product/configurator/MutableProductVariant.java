/*
 * Holds a product variant as seven mutable fields, set through setters, the nested builder or
 * copyFrom. copyFrom takes every field by reference except the facet option list, which
 * copyFacetOptions rebuilds with fresh MutableFacetOption elements; setFacetOptions and the
 * builder store whatever list they are given. equals and hashCode cover the same seven fields in
 * the same order, with the list compared element by element. The no-argument constructor is
 * package-private, so code outside the package creates instances through newBuilder or the copy
 * constructor.
 */
package app.product.configurator;

import java.util.ArrayList;
import java.util.List;

public class MutableProductVariant extends ProductVariant {

    /**
     * Fills every field from other via copyFrom; other must not be null.
     */
    public MutableProductVariant(ProductVariant other) {
        this();
        copyFrom(other);
    }

    public static MutableProductVariantBuilder newBuilder() {
        return new MutableProductVariantBuilder();
    }

    /**
     * Returns null for a null list and otherwise a new ArrayList of the same length: null elements
     * stay null in place and every other element becomes a new MutableFacetOption, so [a, null]
     * becomes [copy of a, null]. Elements of another FacetOption class come back as
     * MutableFacetOption, whose class check in equals then keeps them from comparing equal to
     * their originals.
     */
    private List<FacetOption> copyFacetOptions(List<FacetOption> from) {
        if (from == null) return null;
        List<FacetOption> to = new ArrayList<>();
        for (FacetOption e : from) {
            to.add(e == null ? null : new MutableFacetOption(e));
        }
        return to;
    }

    public void setRelativeUrl(final String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    public void setSpinImages(final String spinImages) {
        this.spinImages = spinImages;
    }

    public void setVariantCode(final String variantCode) {
        this.variantCode = variantCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * variant.
     */
    @Override
    public List<FacetOption> getFacetOptions() {
        return facetOptions;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check means a variant of another ProductVariant subclass is never equal,
        // even with the same values.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        final ProductVariant that = (ProductVariant) o;
        if (getName() != null ? !getName().equals(that.getName()) : (that.getName() != null))
            return false;
        if (getRelativeUrl() != null ? !getRelativeUrl().equals(that.getRelativeUrl()) : (that.getRelativeUrl() != null))
            return false;
        if (getImage() != null ? !getImage().equals(that.getImage()) : (that.getImage() != null))
            return false;
        if (getSpinImages() != null ? !getSpinImages().equals(that.getSpinImages()) : (that.getSpinImages() != null))
            return false;
        // List equals compares sizes and then elements pairwise in order, so the same options in a
        // different order are not equal.
        if (getFacetOptions() != null ? !getFacetOptions().equals(that.getFacetOptions()) : (that.getFacetOptions() != null))
            return false;
        if (getVariantCode() != null ? !getVariantCode().equals(that.getVariantCode()) : (that.getVariantCode() != null))
            return false;
        if (getPrice() != null ? !getPrice().equals(that.getPrice()) : (that.getPrice() != null))
            return false;
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Double getPrice() {
        return price;
    }

    @Override
    public String getRelativeUrl() {
        return relativeUrl;
    }

    @Override
    public String getSpinImages() {
        return spinImages;
    }

    @Override
    public String getVariantCode() {
        return variantCode;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 and adds the next field's hash, 0 for
        // null, in equals order; int overflow wraps.
        int result = (getName() != null ? getName().hashCode() : 0);
        result = (31 * result) + (getRelativeUrl() != null ? getRelativeUrl().hashCode() : 0);
        result = (31 * result) + (getImage() != null ? getImage().hashCode() : 0);
        result = (31 * result) + (getSpinImages() != null ? getSpinImages().hashCode() : 0);
        result = (31 * result) + (getFacetOptions() != null ? getFacetOptions().hashCode() : 0);
        result = (31 * result) + (getVariantCode() != null ? getVariantCode().hashCode() : 0);
        result = (31 * result) + (getPrice() != null ? getPrice().hashCode() : 0);
        return result;
    }

    public MutableProductVariant self() {
        return this;
    }

    /**
     * Names, images, code and price are taken by reference, String and Double being immutable,
     * while the facet option list is rebuilt by copyFacetOptions.
     */
    public void copyFrom(final ProductVariant other) {
        this.name = other.getName();
        this.relativeUrl = other.getRelativeUrl();
        this.image = other.getImage();
        this.spinImages = other.getSpinImages();
        this.facetOptions = copyFacetOptions(other.getFacetOptions());
        this.variantCode = other.getVariantCode();
        this.price = other.getPrice();
    }

    /**
     * Stores the caller's list without copying, so later changes to that list change this variant
     * too.
     */
    public void setFacetOptions(final List<FacetOption> facetOptions) {
        this.facetOptions = facetOptions;
    }

    @Override
    public String toString() {
        return "ObroRixVariant{" +
                "name=" + this.name +
                ", relativeUrl=" + this.relativeUrl +
                ", image=" + this.image +
                ", spinImages=" + this.spinImages +
                ", facetOptions=" + this.facetOptions +
                ", variantCode=" + this.variantCode +
                ", price=" + this.price +
                '}';
    }

    public void setImage(final String image) {
        this.image = image;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPrice(final Double price) {
        this.price = price;
    }

    MutableProductVariant() {
    }

    List<FacetOption> facetOptions;
    String image;
    String name;
    Double price;
    String relativeUrl;
    String spinImages;
    String variantCode;

    /**
     * Builds on one variant created up front; each with method sets a field and returns the
     * builder, and build returns that same variant rather than a copy, so with calls after build
     * still alter it.
     */
    public static class MutableProductVariantBuilder {

        private final MutableProductVariant option;

        public MutableProductVariantBuilder() {
            this.option = new MutableProductVariant();
        }

        public MutableProductVariantBuilder(ProductVariant other) {
            this.option = new MutableProductVariant(other);
        }

        public MutableProductVariant build() {
            return option.self();
        }

        public MutableProductVariantBuilder withFacetOptions(final List<FacetOption> facetOptions) {
            option.setFacetOptions(facetOptions);
            return this;
        }

        public MutableProductVariantBuilder withImage(final String image) {
            option.setImage(image);
            return this;
        }

        public MutableProductVariantBuilder withName(final String name) {
            option.setName(name);
            return this;
        }

        public MutableProductVariantBuilder withPrice(final Double price) {
            option.setPrice(price);
            return this;
        }

        public MutableProductVariantBuilder withRelativeUrl(final String relativeUrl) {
            option.setRelativeUrl(relativeUrl);
            return this;
        }

        public MutableProductVariantBuilder withSpinImages(final String spinImages) {
            option.setSpinImages(spinImages);
            return this;
        }

        public MutableProductVariantBuilder withVariantCode(final String variantCode) {
            option.setVariantCode(variantCode);
            return this;
        }
    }
}
