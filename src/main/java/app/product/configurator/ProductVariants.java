/*
 * Abstract variant payload with getters and a lookup of facet entries by key.
 */
package app.product.configurator;

import java.io.Serializable;
import java.util.List;
import com.annimon.stream.Stream;

/**
 * Representation of the product variants.
 */
public abstract class ProductVariants implements Serializable {

    /**
     * Null facets, a null entry list or no match all give null; otherwise the result is the first
     * entry in list order whose key equals facetKey.
     */
    public Entry findVariantItem(final String facetKey) {
        final Facets facets = getFacets();
        if (facets == null) {
            return null;
        }

        final List<Entry> entries = facets.entries();
        if (entries == null) {
            return null;
        }

        return Stream.of(entries).filter(entry -> matches(facetKey, entry)).findFirst().orElse(null);
    }

    public abstract String getEssentialItemText();

    public abstract Facets getFacets();

    public abstract List<PdfLink> getPdfLinks();

    public abstract Integer getResultSize();

    public abstract List<TooltipText> getTooltipTexts();

    public abstract List<VariantGroup> getVariantItems();

    private static boolean matches(final String facetKey, final Entry entry) {
        // facetKey must not be null since equals is called on it; an entry with a null key simply
        // does not match.
        return facetKey.equals(entry.key());
    }
}
