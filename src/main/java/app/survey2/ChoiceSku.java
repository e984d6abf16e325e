/*
 * Holds a Choice together with its ProductVariants and hands them to the lookup logic it inherits
 * from ChoiceSkuBase. Instances are filled through setters, through the nested builder, or by
 * copying another ChoiceSkuBase. Equality and hashing both use exactly these two fields.
 */
package app.survey2;

import app.product.configurator.ProductVariants;
import app.product.configurator.MutableProductVariants;

public class ChoiceSku extends ChoiceSkuBase {
    Choice choice;

    ProductVariants productVariants;

    /**
     * Delegates to copyFrom, so the new object holds fresh wrappers and not the source's own
     * Choice and ProductVariants.
     */
    public ChoiceSku(ChoiceSkuBase modelBase) {
        this();
        copyFrom(modelBase);
    }

    public static ChoiceSkuBuilder builder() {
        return new ChoiceSkuBuilder();
    }

    public void setChoice(Choice choice) {
        this.choice = choice;
    }

    public void setProductVariants(ProductVariants productVariants) {
        this.productVariants = productVariants;
    }

    /**
     * Requires the same runtime class, then compares choice and variants through their getters
     * with null-tolerant equals. Two instances with both fields null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChoiceSkuBase modelBase = (ChoiceSkuBase) o;
        if (this.getChoice() != null ? !this.getChoice().equals(modelBase.getChoice()) : modelBase.getChoice() != null) {
            return false;
        }
        if (this.getProductVariants() != null ? !this.getProductVariants().equals(modelBase.getProductVariants()) : modelBase.getProductVariants() != null) {
            return false;
        }

        return true;
    }

    /**
     * Combines the same two fields as equals, so equal instances hash alike. A null field
     * contributes 0.
     */
    @Override
    public int hashCode() {
        int hashCode = (this.getChoice() != null ? this.getChoice().hashCode() : 0);

        hashCode = hashCode * 31 + (this.getProductVariants() != null ? this.getProductVariants().hashCode() : 0);

        return hashCode;
    }


    @Override
    public Choice getChoice() {
        return choice;
    }

    @Override
    public String toString() {
        return "ChoiceSku{" +
                "choice=" + choice +
                ", productVariants=" + productVariants +
                '}';
    }    @Override
    public ProductVariants getProductVariants() {
        return productVariants;
    }


    /**
     * Returns this instance itself, so the builder hands back the object it has been mutating.
     */
    public ChoiceSku build() {
        return this;
    }

    /**
     * A null field stays null. A non-null choice is wrapped in a new DimensionsChoice, and
     * non-null variants in a new MutableProductVariants.
     */
    public void copyFrom(ChoiceSkuBase modelBase) {
        this.choice = (modelBase.getChoice() == null ? null : new DimensionsChoice(modelBase.getChoice()));
        this.productVariants = (modelBase.getProductVariants() != null ? new MutableProductVariants(modelBase.getProductVariants()) : null);
    }

    public ChoiceSku() {
    }

    /**
     * Every setter call writes straight into one shared instance, so calling a setter after build
     * changes the object already returned.
     */
    public static class ChoiceSkuBuilder {
        private final ChoiceSku instance;

        public ChoiceSkuBuilder() {
            instance = new ChoiceSku();
        }

        public ChoiceSkuBuilder(ChoiceSkuBase modelBase) {
            instance = new ChoiceSku(modelBase);
        }

        public ChoiceSku build() {
            return instance.build();
        }

        public ChoiceSkuBuilder choice(Choice choice) {
            instance.setChoice(choice);
            return this;
        }

        public ChoiceSkuBuilder productVariants(ProductVariants productVariants) {
            instance.setProductVariants(productVariants);
            return this;
        }
    }
}
