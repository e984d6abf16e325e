/*
 * Resolves SKU facets and variant codes for a choice from its ProductVariants, which subclasses
 * supply together with the choice. The variants are converted once into a cached list of
 * ProductVariant, and every lookup reads that list. getRequiredSkus and getOptionalSkus turn the
 * choice's specification keys into selection items. Each item's values are the distinct facet
 * options found across the products. findCode maps a set of picked values back to the code of the
 * first product that offers all of them.
 */
package app.survey2;

import com.annimon.stream.Stream;

import app.product.configurator.Entry;
import app.product.configurator.FacetOption;
import app.product.configurator.ProductVariant;
import app.product.configurator.ProductVariants;
import app.product2.ProductConverter;

import java.util.Collections;
import java.util.List;

public abstract class ChoiceSkuBase {
    /**
     * Cache filled lazily by loadProducts. It stays null until variants are available.
     */
    private List<ProductVariant> products;

    private List<ChoiceSkuItem> toValues(Entry selection, List<ProductVariant> products) {
        // Products with no option for this facet yield null and are dropped. Equal values from
        // several products are merged by distinct.
        return Stream.of(products)
                .map(productVariant -> resolveVariant(selection, productVariant))
                .withoutNulls()
                .map(facetOption -> toValue(facetOption))
                .distinct()
                .toList();
    }

    /**
     * Returns an empty list when there are no variants or no products. Codes with no matching
     * variant item are skipped rather than causing a failure.
     */
    private List<ChoiceSkuSelectionItemBase> buildSkus(List<String> codes, boolean readOnly) {
        ProductVariants productVariants = getProductVariants();
        if (productVariants == null) {
            return Collections.emptyList();
        }

        List<ProductVariant> activeProducts = loadProducts();
        if (activeProducts == null) {
            return Collections.emptyList();
        }

        return Stream.of(codes)
                .map(productVariants::findVariantItem)
                .withoutNulls()
                .map(item -> toSku(readOnly, activeProducts, item))
                .toList();
    }

    private List<ProductVariant> loadProducts() {
        ProductVariants productVariants = getProductVariants();
        // Converts only while the cache is empty and variants exist, so later calls reuse the
        // first conversion.
        if (products == null && productVariants != null) {
            products = ProductConverter.toProducts(productVariants);
        }
        return products;
    }

    // True only when every given value shares a code with one of the product's facet options.
    private boolean isCompatible(ProductVariant product, List<ChoiceSkuItem> values) {
        List<FacetOption> availableValues = product.getFacetOptions();
        for (ChoiceSkuItem item : values) {
            // A new stream is made for each value because a stream can be consumed only once.
            Stream<FacetOption> availableStream = Stream.of(availableValues);
            if (!availableStream.anyMatch(v -> hasSameCode(item, v))) {
                return false;
            }
        }
        return true;
    }

    private static FacetOption resolveVariant(Entry selection, ProductVariant productVariant) {
        return productVariant.findFacetOption(selection);
    }

    private static ChoiceSkuItem toValue(FacetOption facetOption) {
        return ChoiceSkuSelectionItemValue
                .builder()
                .code(facetOption.value())
                .displayName(facetOption.getDisplayName())
                .build();
    }

    /**
     * Calls equals on the variant's own code, so that code must not be null.
     */
    private static boolean hasCode(String code, ProductVariant productVariant) {
        String productVariantCode = productVariant.getVariantCode();
        return productVariantCode.equals(code);
    }

    private boolean matchesValues(List<ChoiceSkuItem> choices, ProductVariant product) {
        return isCompatible(product, choices);
    }

    private static boolean hasSameCode(ChoiceSkuItem item, FacetOption facetOption) {
        String availableCode = facetOption.value();
        // An option without a value never matches, even when the item's code is also null.
        if (availableCode == null) {
            return false;
        }
        return availableCode.equals(item.code());
    }

    public abstract Choice getChoice();

    abstract public ProductVariants getProductVariants();

    /**
     * Returns the first product whose variant code equals value. Returns null for a null value,
     * when there are no products, or when nothing matches.
     */
    public ProductVariant findProduct(String value) {
        if (value == null) {
            return null;
        }
        List<ProductVariant> activeProducts = loadProducts();
        if (activeProducts == null) {
            return null;
        }
        return  Stream.of(activeProducts)
                .filter(product -> hasCode(value, product))
                .findFirst()
                .orElse(null);
    }

    /**
     * Required, read-only items come first, followed by the selectable ones.
     */
    public List<ChoiceSkuSelectionItemBase> getAllSkus() {
        return Stream.concat(
                Stream.of(getRequiredSkus()),
                Stream.of(getOptionalSkus())
        ).toList();
    }

    /**
     * Example: take choices with codes red and L, and products A (red, M) and B (red, L). A is
     * skipped because L is missing, so B's code is returned. An empty choices list matches the
     * first product.
     */
    public String findCode(List<ChoiceSkuItem> choices) {
        List<ProductVariant> these = loadProducts();
        if (these == null) {
            return null;
        }
        return Stream.of(these)
                .filter(product -> matchesValues(choices, product))
                .map(ProductVariant::getVariantCode)
                .findFirst()
                .orElse(null);
    }

    public List<ChoiceSkuSelectionItemBase> getRequiredSkus() {
        // Display specifications become read-only items, while the selectable ones in
        // getOptionalSkus stay editable.
        return buildSkus(getChoice().getSpecificationsForDisplay(), true);
    }

    public List<ChoiceSkuSelectionItemBase> getOptionalSkus() {
        return buildSkus(getChoice().getVisibleSpecificationsForSelection(), false);
    }

    /**
     * Uses the entry's key as the facet code and its value as the display name.
     */
    private ChoiceSkuSelectionItemBase toSku(boolean readOnly, List<ProductVariant> these, Entry selectedVariant) {
        return ChoiceSkuSelectionItem
                .builder()
                .facetCode(selectedVariant.key())
                .displayName(selectedVariant.value())
                .isReadOnly(readOnly)
                .values(toValues(selectedVariant, these))
                .build();
    }

}
