/*
 * Mutable ProductEntry with a builder and a nested label/value SpecificationData. Copying through
 * the constructor, populateFrom or builderFrom rebuilds the variant as VariantRecordData, the base
 * product as BaseProductData and each specification as SpecificationData, so the copy does not
 * hold the source's objects for these. Setters instead store what they are given. The builder's
 * build runs fillDefaults, which only supplies a specifications list when none is set. equals and
 * hashCode cover all six fields.
 */
package checkout;

import app.attribute.ListAttributeReader;
import util.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductEntryData
    extends ProductEntry
{
    /**
     * Primitive fields default to 0 and false, so an unset quantity reads as 0 rather than null.
     */
    int quantity;

    boolean showerCable;

    VariantRecord variant;
    BaseProduct baseProduct;

    /**
     * Identity string; ProductEntry.copy sets it to null on the copy.
     */
    String uid;

    List<ProductEntry.Specification> specifications;

    /**
     *Use ProductEntryData.newBuilder() or
     *override ProductEntryData.fillDefaults() method to add custom default values
     */
    public ProductEntryData() {
    }

    public static ProductEntryDataBuilder newBuilder() {
        return new ProductEntryDataBuilder();
    }

    /**
     * Wraps one ProductEntryData, and with-methods mutate it in place. build returns that same
     * instance after fillDefaults, so calling build twice gives one shared object.
     */
    public static class ProductEntryDataBuilder {

        private final ProductEntryData d;

        public ProductEntryDataBuilder() {
            d = new ProductEntryData();
        }

        public ProductEntryData build() {
            return d.fillDefaults();
        }

        /**
         *Copy data from an existing instance
         */
        public ProductEntryDataBuilder(ProductEntry productEntry) {
            // Copies the source first, so edits through this builder never reach the original
            // entry.
            d = new ProductEntryData(productEntry);
        }

        public ProductEntryDataBuilder withBaseProduct(BaseProduct baseProduct) {
            d.setBaseProduct(baseProduct);
            return this;
        }

        public ProductEntryDataBuilder withQuantity(int quantity) {
            d.setQuantity(quantity);
            return this;
        }

        public ProductEntryDataBuilder withShowerCable(boolean showerCable) {
            d.setShowerCable(showerCable);
            return this;
        }

        public ProductEntryDataBuilder withSpecifications(List<ProductEntry.Specification> specifications) {
            d.setSpecifications(specifications);
            return this;
        }

        public ProductEntryDataBuilder withUid(String uid) {
            d.setUid(uid);
            return this;
        }

        public ProductEntryDataBuilder withVariant(VariantRecord variant) {
            d.setVariant(variant);
            return this;
        }

    }

    /**
     * Starting point of ProductEntry.copy: a builder over a fresh copy of the given entry.
     */
    public static ProductEntryDataBuilder builderFrom(ProductEntry productEntry) {
        return new ProductEntryDataBuilder(productEntry);
    }

    public BaseProduct getBaseProduct() {
        return baseProduct;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isShowerCable() {
        return showerCable;
    }

    public List<ProductEntry.Specification> getSpecifications() {
        return specifications;
    }

    public String getUid() {
        return uid;
    }

    public VariantRecord getVariant() {
        return variant;
    }

    /**
     * Copy data from an existing instance
     */
    public ProductEntryData(ProductEntry productEntry) {
        this();
        populateFrom(productEntry);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // An exact class match is required, so a ProductEntryData never equals another
        // ProductEntry subclass with the same values.
        if (getClass()!= o.getClass()) {
            return false;
        }
        final ProductEntry that = ((ProductEntry) o);
        // Primitives are compared first with !=; the object fields follow with null-safe equals.
        if (getQuantity()!= that.getQuantity()) {
            return false;
        }
        if (isShowerCable()!= that.isShowerCable()) {
            return false;
        }
        if (getVariant() == null) {
            if (!(that.getVariant() == null)) {
                return false;
            }
        } else {
            if (!getVariant().equals(that.getVariant())) {
                return false;
            }
        }
        if (getBaseProduct() == null) {
            if (!(that.getBaseProduct() == null)) {
                return false;
            }
        } else {
            // Delegates to the base product's equals. Copies made by populateFrom are
            // BaseProductData, whose equals also demands matching classes.
            if (!getBaseProduct().equals(that.getBaseProduct())) {
                return false;
            }
        }
        if (getUid() == null) {
            if (!(that.getUid() == null)) {
                return false;
            }
        } else {
            // uid takes part in equality, so copy() of an entry with a non-null uid does not equal
            // its source.
            if (!getUid().equals(that.getUid())) {
                return false;
            }
        }
        if (getSpecifications() == null) {
            if (!(that.getSpecifications() == null)) {
                return false;
            }
        } else {
            if (!getSpecifications().equals(that.getSpecifications())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only a null specifications list is replaced, with what ListAttributeReader reads as a List
     * from an empty map; an existing list, even an empty one, is kept. Other fields get no
     * defaults.
     */
    public ProductEntryData fillDefaults() {
        if (getSpecifications() == null) {
            Map<String, Object> defaultDataMap = MapBuilder.create().build();
            setSpecifications(new ListAttributeReader().readValue(List.class, defaultDataMap));
        }
        return this;
    }

    @Override
    public int hashCode() {
        // Worked example with quantity 2, showerCable true and every object field null: 2, then
        // 63, then 1953, 60543, 1876833 and finally 58181823. The boolean adds 1 or 0 and each
        // null adds 0, matching equals.
        int h = 0;
        h = 31*h+ getQuantity();
        h = 31*h+ (isShowerCable()?1 :0);
        h = 31*h+ ((getVariant() == null)?0 :getVariant().hashCode());
        h = 31*h+ ((getBaseProduct() == null)?0 :getBaseProduct().hashCode());
        h = 31*h+ ((getUid() == null)?0 :getUid().hashCode());
        h = 31*h+ ((getSpecifications() == null)?0 :getSpecifications().hashCode());
        return h;
    }

    /**
     * A null source throws NullPointerException. Each nested object is replaced by a new instance
     * built from the source's one, rather than shared.
     */
    public void populateFrom(ProductEntry productEntry) {
        quantity = productEntry.getQuantity();
        showerCable = productEntry.isShowerCable();
        variant = ((productEntry.getVariant() == null)? null : new VariantRecordData(productEntry.getVariant()));
        // Wrapping in BaseProductData also copies the image list through its own populateFrom.
        baseProduct = ((productEntry.getBaseProduct()!= null)? new BaseProductData(productEntry.getBaseProduct()): null);
        uid = productEntry.getUid();
        specifications = copySpecifications(productEntry.getSpecifications());
    }

    public void setBaseProduct(BaseProduct baseProduct) {
        this.baseProduct = baseProduct;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setShowerCable(boolean showerCable) {
        this.showerCable = showerCable;
    }

    /**
     * Stores the caller's list reference without copying.
     */
    public void setSpecifications(List<ProductEntry.Specification> specifications) {
        this.specifications = specifications;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Null stays null, and null slots stay null in place; each other specification becomes a new
     * SpecificationData with the same label and value, in order.
     */
    private List<ProductEntry.Specification> copySpecifications(List<ProductEntry.Specification> list) {
        if (list == null) {
            return null;
        }
        List<ProductEntry.Specification> newList = new ArrayList<ProductEntry.Specification>();
        for (ProductEntry.Specification value: list) {
            newList.add(((value == null)? null : new SpecificationData(value)));
        }
        return newList;

    }

    public void setVariant(VariantRecord variant) {
        this.variant = variant;
    }

    @Override
    public String toString() {
        return "ProductEntry{"+"quantity="+ quantity+", "+"showerCable="+ showerCable+", "+"variant="+ variant+", "+"baseProduct="+ baseProduct+", "+"uid="+ uid+", "+"specifications="+ specifications+"}";
    }

    /**
     * Mutable label/value pair implementing ProductEntry.Specification. build returns the same
     * instance, and equals and hashCode use both strings, with null allowed.
     */
    public static class SpecificationData
        implements ProductEntry.Specification
    {
        String label;
        String value;

        /**
         *Use SpecificationData.newBuilder() to create instances
         */
        public SpecificationData() {
        }

        public static SpecificationDataBuilder newBuilder() {
            return new SpecificationDataBuilder();
        }

        public static class SpecificationDataBuilder {

            private final SpecificationData d;

            public SpecificationDataBuilder() {
                d = new SpecificationData();
            }

            /**
             * Returns the one wrapped instance, so later with-calls still change what was
             * returned.
             */
            public SpecificationData build() {
                return d.build();
            }

            /**
             *Copy data from an existing instance
             */
            public SpecificationDataBuilder(ProductEntry.Specification specification) {
                // Copies the source, so the builder never edits the given specification.
                d = new SpecificationData(specification);
            }

            public SpecificationDataBuilder withLabel(String label) {
                d.setLabel(label);
                return this;
            }

            public SpecificationDataBuilder withValue(String value) {
                d.setValue(value);
                return this;
            }

        }

        public String getLabel() {
            return label;
        }

        @Override
        public String value() {
            return value;
        }

        /**
         * Copy data from an existing instance
         */
        public SpecificationData(ProductEntry.Specification specification) {
            this();
            populateFrom(specification);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            // Exact class match, so another Specification implementation with the same label and
            // value is unequal.
            if (getClass()!= o.getClass()) {
                return false;
            }
            final ProductEntry.Specification that = ((ProductEntry.Specification) o);
            if (getLabel() == null) {
                if (!(that.getLabel() == null)) {
                    return false;
                }
            } else {
                if (!getLabel().equals(that.getLabel())) {
                    return false;
                }
            }
            if (value() == null) {
                if (!(that.value() == null)) {
                    return false;
                }
            } else {
                if (!value().equals(that.value())) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For label "a" (hash 97) and a null value, the hash is 97 times 31, which is 3007.
            int h = 0;
            h = 31*h+ ((getLabel() == null)?0 :getLabel().hashCode());
            h = 31*h+ ((value() == null)?0 :value().hashCode());
            return h;
        }

        public SpecificationData build() {
            return this;
        }

        /**
         * Copies both strings by reference; a null source throws NullPointerException.
         */
        public void populateFrom(ProductEntry.Specification specification) {
            label = specification.getLabel();
            value = specification.value();
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return (((("Specification{"+"label=")+ label)+", ")+"value="+ value)+"}";
        }

    }

}
