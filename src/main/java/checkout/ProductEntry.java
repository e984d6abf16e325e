/*
 * Abstract entry with uid, quantity, variant, base product, label/value specifications and a
 * shower-cable flag, plus a copy helper.
 */
package checkout;

import java.util.List;

public abstract class ProductEntry {
    public abstract String getUid();

    public abstract int getQuantity();

    public abstract VariantRecord getVariant();

    public abstract BaseProduct getBaseProduct();

    public abstract List<Specification> getSpecifications();

    /**
     * Copies through ProductEntryData and clears uid; build then fills default specifications.
     */
    public ProductEntry copy() {
        return ProductEntryData.builderFrom(this).withUid(null).build();
    }

    public interface Specification {
        String getLabel();

        String value();
    }

    public abstract boolean isShowerCable();
}
