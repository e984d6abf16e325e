/*
 * Abstract product variant with getters and a lookup returning the first facet option whose facet
 * key equals an entry's key, or null if none does.
 */
package app.product.configurator;

import java.io.Serializable;
import java.util.List;
import com.annimon.stream.Stream;

public abstract class ProductVariant implements Serializable {

    public FacetOption findFacetOption(final Entry entry) {
        return Stream.of(getFacetOptions()).filter(facetOption -> matches(entry, facetOption)).findFirst().orElse(null);
    }

    public abstract List<FacetOption> getFacetOptions();

    public abstract String getImage();

    public abstract String getName();

    public abstract Double getPrice();

    public abstract String getRelativeUrl();

    public abstract String getSpinImages();

    public abstract String getVariantCode();

    private static boolean matches(final Entry entry, final FacetOption facetOption) {
        // Each scanned option needs a non-null facet key, because equals is called on it.
        return facetOption.getFacetKey().equals(entry.key());
    }
}
