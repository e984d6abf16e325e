/*
 * Mutable selection item for one facet. It holds a display name, a read-only flag, a facet code
 * and the list of values that can be picked. It is built through the nested builder or copied from
 * any ChoiceSkuSelectionItemBase. build replaces a missing values list with one read by
 * ListAttributeReader. Equality and hashing cover all four fields.
 */
package app.survey2;

import app.attribute.ListAttributeReader;

import util.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChoiceSkuSelectionItem extends ChoiceSkuSelectionItemBase {
    String displayName;

    Boolean isReadOnly;

    String facetCode;

    List<ChoiceSkuItem> values;

    /**
     * Copies through copyFrom, so the values list is a new list and not the source's.
     */
    public ChoiceSkuSelectionItem(ChoiceSkuSelectionItemBase modelBase) {
        this();
        copyFrom(modelBase);
    }

    public static ChoiceSkuSelectionItemBuilder builder() {
        return new ChoiceSkuSelectionItemBuilder();
    }

    /**
     * A null list stays null and null elements stay null. Every other element is rebuilt as a
     * ChoiceSkuSelectionItemValue, so edits to the copy do not reach the source list.
     */
    private List<ChoiceSkuItem> copyValues(List<ChoiceSkuItem> value) {
        if (value == null) {
            return null;
        }

        List<ChoiceSkuItem> newValues = new ArrayList<ChoiceSkuItem>();
        for (ChoiceSkuItem valuesItem : value) {
            newValues.add(valuesItem == null ? null : new ChoiceSkuSelectionItemValue(valuesItem));
        }
        return newValues;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getFacetCode() {
        return facetCode;
    }

    @Override
    public Boolean getIsReadOnly() {
        return isReadOnly;
    }

    /**
     * Needs the same runtime class, then compares each of the four fields with null-tolerant
     * equals. values is compared as a list, so element order matters.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChoiceSkuSelectionItemBase modelBase = (ChoiceSkuSelectionItemBase) o;
        if (this.getDisplayName() != null ? !this.getDisplayName().equals(modelBase.getDisplayName()) : modelBase.getDisplayName() != null) {
            return false;
        }
        if (this.getIsReadOnly() != null ? !this.getIsReadOnly().equals(modelBase.getIsReadOnly()) : modelBase.getIsReadOnly() != null) {
            return false;
        }
        if (this.getFacetCode() != null ? !this.getFacetCode().equals(modelBase.getFacetCode()) : modelBase.getFacetCode() != null) {
            return false;
        }
        if (this.getValues() != null ? !this.getValues().equals(modelBase.getValues()) : modelBase.getValues() != null) {
            return false;
        }

        return true;
    }

    /**
     * Folds the four fields in the same order as equals, using multiplier 31. A null field adds 0,
     * so an all-null item hashes to 0.
     */
    @Override
    public int hashCode() {
        int hashCode = (this.getDisplayName() != null ? this.getDisplayName().hashCode() : 0);

        hashCode = hashCode * 31 + (this.getIsReadOnly() != null ? this.getIsReadOnly().hashCode() : 0);

        hashCode = hashCode * 31 + (this.getFacetCode() != null ? this.getFacetCode().hashCode() : 0);

        hashCode = hashCode * 31 + (this.getValues() != null ? this.getValues().hashCode() : 0);

        return hashCode;
    }    @Override
    public List<ChoiceSkuItem> getValues() {
        return values;
    }


    public ChoiceSkuSelectionItem build() {
        // Only a null values list is replaced. An empty list set by the caller is kept as it is.
        if (this.getValues() == null) {
            Map map = MapBuilder.create()
                    .build();
            this.setValues(new ListAttributeReader().<ChoiceSkuItem>readValue(List.class, map));
        }

        return this;
    }

    /**
     * Display name, flag and facet code are shared as they are. Only the values list is copied.
     */
    public void copyFrom(ChoiceSkuSelectionItemBase modelBase) {
        this.displayName = modelBase.getDisplayName();
        this.isReadOnly = modelBase.getIsReadOnly();
        this.facetCode = modelBase.getFacetCode();
        this.values = copyValues(modelBase.getValues());
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFacetCode(String facetCode) {
        this.facetCode = facetCode;
    }

    public void setIsReadOnly(Boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    public void setValues(List<ChoiceSkuItem> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "ChoiceSkuSelectionItem{" +
                "displayName=" + displayName +
                ", isReadOnly=" + isReadOnly +
                ", facetCode=" + facetCode +
                ", values=" + values +
                '}';
    }

    /**
     * Package-private, so code outside this package creates items through builder.
     */
    ChoiceSkuSelectionItem() {
    }

    /**
     * Setters write into the one instance that build returns, so a setter called after build
     * changes the item already returned.
     */
    public static class ChoiceSkuSelectionItemBuilder {
        private final ChoiceSkuSelectionItem instance;

        public ChoiceSkuSelectionItemBuilder() {
            instance = new ChoiceSkuSelectionItem();
        }

        public ChoiceSkuSelectionItemBuilder(ChoiceSkuSelectionItemBase modelBase) {
            instance = new ChoiceSkuSelectionItem(modelBase);
        }

        public ChoiceSkuSelectionItem build() {
            return instance.build();
        }

        public ChoiceSkuSelectionItemBuilder displayName(String displayName) {
            instance.setDisplayName(displayName);
            return this;
        }

        public ChoiceSkuSelectionItemBuilder facetCode(String facetCode) {
            instance.setFacetCode(facetCode);
            return this;
        }

        public ChoiceSkuSelectionItemBuilder isReadOnly(Boolean isReadOnly) {
            instance.setIsReadOnly(isReadOnly);
            return this;
        }

        public ChoiceSkuSelectionItemBuilder values(List<ChoiceSkuItem> values) {
            instance.setValues(values);
            return this;
        }
    }
}
