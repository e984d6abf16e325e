/*
 * Holds a configurator's product data and the current choice: the product-type sections in list
 * and map form, item and facet lookups keyed by string, a selected variant and a current name. The
 * name acts as a cursor. findItems and findSection both pick the entry whose product type URL
 * equals it, so setName changes what they return without touching the data.
 */
package app.obrorix;

import app.product.configurator.FacetOption;
import app.product.configurator.ProductVariant;
import app.product.configurator.ProductVariants;
import app.product.configurator.ProductVariantsWithType;

import app.product3.ProductTypeInfo;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.annimon.stream.function.Predicate;

import java.util.List;
import java.util.Map;

class ConfiguratorState {
    /**
     * Maps each product type to its variants; findItems scans it, and nothing here rebuilds it.
     */
    private final Map<ProductTypeInfo, List<ProductVariant>> sectionsByKey;
    private final List<ProductVariantsWithType> sections;
    private final Map<String, ProductItem> itemsByName;
    /**
     * Not final, unlike the collections above, because setItemsByKey replaces the whole map.
     */
    private Map<String, List<FacetOption>> itemsByKey;
    private ProductVariant selectedItem;
    /**
     * Must be non-null whenever findItems or findSection runs with a non-empty source, since each
     * test calls name.equals.
     */
    private String name;

    ConfiguratorState(String name, List<ProductVariantsWithType> sections, Map<ProductTypeInfo, List<ProductVariant>> sectionsByKey, ProductVariant selectedItem, Map<String, List<FacetOption>> itemsByKey, Map<String, ProductItem> itemsByName) {
        this.name = name;
        this.sections = sections;
        this.sectionsByKey = sectionsByKey;
        this.selectedItem = selectedItem;
        this.itemsByKey = itemsByKey;
        this.itemsByName = itemsByName;
    }

    // Variants of the product type whose URL equals the current name, or null.
    List<ProductVariant> findItems() {
        // Checks entries in the map's own iteration order and stops at the first URL match, so
        // when two types share a URL that order decides the result; an empty map gives null.
        Optional<Map.Entry<ProductTypeInfo, List<ProductVariant>>> optional = Stream.of(sectionsByKey).filter(new Predicate<Map.Entry<ProductTypeInfo, List<ProductVariant>>>() {
            @Override
            public boolean test(Map.Entry<ProductTypeInfo, List<ProductVariant>> item) {
                return name.equals(item.getKey().getUrl());
            }
        }).findFirst();
        return optional.isPresent() ? optional.get().getValue() : null;
    }

    Map<String, ProductItem> getItemsByName() { return itemsByName; }

    Map<String, List<FacetOption>> getItemsByKey() {
        return itemsByKey;
    }

    Map<ProductTypeInfo, List<ProductVariant>> getSectionsByKey() {
        return sectionsByKey;
    }

    // Variants of the section whose product type URL equals the current name, or null.
    ProductVariants findSection() {
        // Same matching rule as findItems, but over the sections list, so list order decides ties.
        Optional<ProductVariantsWithType> optional = Stream.of(sections).filter(new Predicate<ProductVariantsWithType>() {
            @Override
            public boolean test(ProductVariantsWithType item) {
                return name.equals(item.getProductType().getUrl());
            }
        }).findFirst();
        return optional.isPresent() ? optional.get().getProductVariants() : null;
    }

    List<ProductVariantsWithType> getSections() {
        return sections;
    }

    String getName  () {
        return name;
    }

    ProductVariant getSelectedItem() {
        return selectedItem;
    }

    void setItemsByKey(Map<String, List<FacetOption>> itemsByKey) {
        this.itemsByKey = itemsByKey;
    }

    void setName(String name) {
        this.name = name;
    }

    void setSelectedItem(ProductVariant selectedItem) {
        this.selectedItem = selectedItem;
    }
}
