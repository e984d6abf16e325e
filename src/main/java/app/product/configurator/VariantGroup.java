package app.product.configurator;

import java.io.Serializable;
import java.util.List;

/**
 * A variant item with its list of entries.
 */
public interface VariantGroup extends Serializable {

    /**
     * MutableProductVariants copies each group into a MutableVariant through this interface.
     */
    List<Entry> getItems();
}
