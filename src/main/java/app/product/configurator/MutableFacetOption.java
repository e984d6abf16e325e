/*
 * Holds a facet option as six mutable strings, filled by setters, by the nested builder or by
 * copyFrom from any FacetOption. equals and hashCode read the same six fields in the same order,
 * so equal options hash alike. Changing a field after an option has gone into a hash set or map
 * changes its hash. The builder wraps a single instance and build returns that very instance, so
 * with calls made after build still change the built option.
 */
package app.product.configurator;

public class MutableFacetOption extends FacetOption {

    /**
     * Copies the six field values out of other through copyFrom, so other must not be null.
     */
    public MutableFacetOption(FacetOption other) {
        this();
        copyFrom(other);
    }

    public static MutableFacetOptionBuilder newBuilder() {
        return new MutableFacetOptionBuilder();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getFacetKey() {
        return facetKey;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getOptionKey() {
        return optionKey;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means an option of any other FacetOption subclass is never
        // equal, even with identical values, and it makes the cast below succeed.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        final FacetOption that = (FacetOption) o;
        // Each field is compared null-safely: two nulls count as equal, a null and a non-null do
        // not.
        if (getOptionKey() != null ? !getOptionKey().equals(that.getOptionKey()) : (that.getOptionKey() != null))
            return false;
        if (getFacetKey() != null ? !getFacetKey().equals(that.getFacetKey()) : (that.getFacetKey() != null))
            return false;
        if (value() != null ? !value().equals(that.value()) : (that.value() != null))
            return false;
        if (getDisplayName() != null ? !getDisplayName().equals(that.getDisplayName()) : (that.getDisplayName() != null))
            return false;
        if (getImage() != null ? !getImage().equals(that.getImage()) : (that.getImage() != null))
            return false;
        if (getSpinImages() != null ? !getSpinImages().equals(that.getSpinImages()) : (that.getSpinImages() != null))
            return false;
        return true;
    }

    @Override
    public String getSpinImages() {
        return spinImages;
    }

    public MutableFacetOption self() {
        return this;
    }

    @Override
    public int hashCode() {
        // Starts from the option key hash and folds in each later field as 31 times the running
        // result plus its hash, with 0 for null; the int arithmetic wraps on overflow.
        int result = (getOptionKey() != null ? getOptionKey().hashCode() : 0);
        result = 31 * result + (getFacetKey() != null ? getFacetKey().hashCode() : 0);
        result = 31 * result + (value() != null ? value().hashCode() : 0);
        result = 31 * result + (getDisplayName() != null ? getDisplayName().hashCode() : 0);
        result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
        result = 31 * result + (getSpinImages() != null ? getSpinImages().hashCode() : 0);
        return result;
    }

    /**
     * Overwrites all six fields, spinImages included, which has no setter or builder method here,
     * so copying is the only way this class sets it.
     */
    public void copyFrom(final FacetOption other) {
        this.optionKey = other.getOptionKey();
        this.facetKey = other.getFacetKey();
        this.value = other.value();
        this.displayName = other.getDisplayName();
        this.image = other.getImage();
        this.spinImages = other.getSpinImages();
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public void setFacetKey(final String facetKey) {
        this.facetKey = facetKey;
    }

    public void setImage(final String image) {
        this.image = image;
    }

    public void setOptionKey(final String optionKey) {
        this.optionKey = optionKey;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ObroRixFacetOption{" +
                "optionKey=" + this.optionKey +
                ", facetKey=" + this.facetKey +
                ", value=" + this.value +
                ", displayName=" + this.displayName +
                ", image=" + this.image +
                ", spinImages=" + this.spinImages +
                '}';
    }

    @Override
    public String value() {
        return value;
    }

    /**
     * Leaves every field null.
     */
    public MutableFacetOption() {
    }

    String displayName;
    String facetKey;
    String image;
    String optionKey;
    String value;
    String spinImages;

    /**
     * Each with method sets one field on the wrapped option and returns the builder for chaining;
     * the no-argument constructor starts empty, the other one starts from a copy.
     */
    public static class MutableFacetOptionBuilder {

        private final MutableFacetOption option;

        public MutableFacetOptionBuilder() {
            this.option = new MutableFacetOption();
        }

        public MutableFacetOptionBuilder(FacetOption other) {
            this.option = new MutableFacetOption(other);
        }

        public MutableFacetOption build() {
            return option.self();
        }

        public MutableFacetOptionBuilder withDisplayName(final String displayName) {
            option.setDisplayName(displayName);
            return this;
        }

        public MutableFacetOptionBuilder withFacetKey(final String facetKey) {
            option.setFacetKey(facetKey);
            return this;
        }

        public MutableFacetOptionBuilder withImage(final String image) {
            option.setImage(image);
            return this;
        }

        public MutableFacetOptionBuilder withOptionKey(final String optionKey) {
            option.setOptionKey(optionKey);
            return this;
        }

        public MutableFacetOptionBuilder withValue(final String value) {
            option.setValue(value);
            return this;
        }
    }
}
