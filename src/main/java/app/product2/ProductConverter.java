/*
 * Turns a ProductVariants response into ProductVariant objects, one per variant group. Each
 * group's key/value entries supply the product's name, images, URL, code and price. Every facet
 * listed in the response becomes a FacetOption, built from the group's entries whose keys are that
 * facet key, alone or with a suffix. Missing strings become empty, and unparsable prices become
 * 0.0.
 */
package app.product2;

import app.product.configurator.Entry;
import app.product.configurator.Facets;
import app.product.configurator.FacetOption;
import app.product.configurator.MutableFacetOption;
import app.product.configurator.MutableProductVariant;
import app.product.configurator.ProductVariant;
import app.product.configurator.ProductVariants;
import app.product.configurator.VariantGroup;

import app.content.UrlBuilder;

import util.Lists;
import util.UrlUtils;

import java.util.Collections;
import java.util.List;

import com.annimon.stream.Stream;

public class ProductConverter {

    private static FacetOption buildAttribute(Entry facetEntry, VariantGroup item) {
        // Only the facet key handed to the builder is URL-encoded; the matching below uses the raw
        // key.
        MutableFacetOption.MutableFacetOptionBuilder builder = new MutableFacetOption.MutableFacetOptionBuilder()
                .withFacetKey(UrlUtils.encode(facetEntry.key()));

        for (Entry entry : Lists.emptyIfNull(item.getItems())) {
            String key = entry.key();
            String value = entry.value();

            // Entries with a null key or a null value are skipped.
            if (key == null || value == null) {
                continue;
            }

            // Example for facet key "size": "size" sets the value, "sizeDisplayName" the display
            // name, "sizeImg" the image, and "sizeCode" the option key.
            if (key.equals(facetEntry.key())) {
                builder.withValue(value);
            } else if (key.equals(facetEntry.key() + "DisplayName")) {
                builder.withDisplayName(value);
            } else if ("colorCode".equals(facetEntry.key()) && key.equals(facetEntry.key() + "Code")) {
                // This branch is tested before the generic Code branch, so for the "colorCode"
                // facet a "colorCodeCode" entry sets both an image URL built from the code and the
                // option key.
                builder.withImage(UrlBuilder.materialImageUrl(value));
                builder.withOptionKey(value);
            } else if (key.equals(facetEntry.key() + "Img")) {
                builder.withImage(value);
            } else if (key.equals(facetEntry.key() + "Code")) {
                builder.withOptionKey(value);
            }
        }

        return builder.build();
    }

    private static ProductVariant buildProduct(VariantGroup item, ProductVariants productVariants) {
        List<Entry> itemEntries = Lists.emptyIfNull(item.getItems());

        return MutableProductVariant.newBuilder()
                .withName(findValue("productName", itemEntries))
                .withImage(findValue("imageUrl", itemEntries))
                .withSpinImages(findValue("image360Urls", itemEntries))
                .withRelativeUrl(findValue("url", itemEntries))
                .withFacetOptions(buildAttributes(item, productVariants))
                .withVariantCode(findValue("artNR", itemEntries))
                .withPrice(parsePrice(findValue("priceValue", itemEntries)))
                .build();
    }

    private static List<FacetOption> buildAttributes(VariantGroup item, ProductVariants productVariants) {
        Facets facets = productVariants.getFacets();
        // Without facets every product gets an empty option list; otherwise each product gets one
        // option per facet, in facet order, even when its group has no matching entries.
        if (facets == null) return Collections.emptyList();

        List<Entry> entries = facets.entries();
        if (entries == null) return Collections.emptyList();

        return Stream.of(entries)
                .map((Entry entry) -> toAttribute(item, entry)).toList();
    }

    private static String findValue(String param, List<Entry> itemEntries) {
        Stream<Entry> productNameStream = Stream.of(itemEntries);
        // The first entry with exactly this key wins; no match gives "".
        return productNameStream.filter((Entry e) -> hasName(param, e))
                .findFirst()
                .map((Entry product) -> product.value())
                .orElse("");
    }

    public static List<ProductVariant> toProducts(ProductVariants productVariants) {
        List<VariantGroup> items = productVariants.getVariantItems();
        // A null or empty group list yields an empty product list.
        if (Lists.isNullOrEmpty(items)) return Collections.emptyList();

        Stream<VariantGroup> variantItems = Stream.of(items);
        return variantItems
                .map((VariantGroup item) -> toProduct(productVariants, item))
                .toList();
    }

    private static FacetOption toAttribute(VariantGroup item, Entry facetEntry) {
        return buildAttribute(facetEntry, item);
    }

    private static boolean hasName(String param, Entry entry) {
        String key = entry.key();
        if (key == null) return false;
        return key.equals(param);
    }

    private static ProductVariant toProduct(ProductVariants productVariants, VariantGroup item) {
        return buildProduct(item, productVariants);
    }

    /**
     * Receives "" when priceValue is absent, and that case goes through the same fallback as
     * non-numeric text.
     */
    private static Double parsePrice(String price) {
        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException e) {
            // Both an empty string and non-numeric text end up here as a price of 0.0.
            return 0.0;
        }
    }
}
