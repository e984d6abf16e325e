/*
 * Mutable ItemsHolder holding a list of entries, each an AddProductsEntryData with a string code
 * and an int quantity exposed through getTitle and getOrder. Instances are filled by setters, copy
 * constructors or builders; the holder builder's build runs fillDefaults, which replaces a null
 * list with what the list attribute reader gives for an empty map. Equality and hashing are
 * value-based over the list and over code plus quantity, so copies compare equal to their sources.
 */
package app.cloud;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import app.attribute.ListAttributeReader;
import util.MapBuilder;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CloudAddProductsData implements ItemsHolder {
    /**
     * Stays null until set, copied or filled by fillDefaults.
     */
    List<Item> entries;

    /**
     * Copies one level deep: each non-null item becomes a new AddProductsEntryData built from it,
     * null items stay null, and the new ArrayList is mutable and separate from the source list.
     */
    private List<Item> copyEntries(List<Item> entries) {
        if (entries == null) {
            return null;
        }

        List<Item> entriesData = new ArrayList<Item>();
        for (Item data : entries) {
            entriesData.add(data == null ? null : new AddProductsEntryData(data));
        }
        return entriesData;
    }

    // Replaces a missing entry list with the default value.
    public CloudAddProductsData fillDefaults() {
        if (getItems() == null) {
            // An empty map is handed to the reader, so the default is whatever ListAttributeReader
            // returns when given no values.
            Map<String, Object> map = MapBuilder.instance().newMap();
            setEntries(new ListAttributeReader().readValue(List.class, map));
        }
        return this;
    }

    public static class AddProductsEntryData implements Item {
        String code;
        int quantity;

        public static AddProductsEntryBuilder builder() {
            return new AddProductsEntryBuilder();
        }

        /**
         * Returns the entry itself with no checks; the converter calls it before validate, and the
         * builder uses it to finish its chain.
         */
        public AddProductsEntryData build() {
            return this;
        }

        /**
         * Reads through the Item getters, so any Item implementation can be the source; source
         * must be non-null.
         */
        public void copyFrom(Item source) {
            code = source.getTitle();
            quantity = source.getOrder();
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // Requires the exact same class, so another Item implementation with the same values
            // is not equal.
            if (other == null || getClass() != other.getClass()) return false;
            Item that = (Item) other;
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
            if (getOrder() != that.getOrder()) return false;
            return true;
        }

        /**
         * Collects the names of null fields and throws one exception that lists them. Only code is
         * checked because quantity is a primitive and cannot be null.
         */
        public Item validate() {
            List<String> nullFields = new ArrayList<String>();
            if (getTitle() == null) {
                nullFields.add("code");
            }
            if (!nullFields.isEmpty()) {
                throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
            }
            return this;
        }

        @Override
        public String getTitle() {
            return code;
        }

        @Override
        public int hashCode() {
            int result = getTitle() != null ? getTitle().hashCode() : 0;
            // Uses the multiplier 31; for example, a null code with quantity 3 gives 0 * 31 + 3 =
            // 3.
            result = 31 * result + getOrder();
            return result;
        }

        @Override
        public int getOrder() {
            return quantity;
        }

        @Override
        public String toString() {
            return "BodyCloudAddProductsEntry{" +
                    "code=" + code +
                    ", quantity=" + quantity+"}";
        }

        /**
         * Package-private, so code outside the package gets entries from builder() or the copy
         * constructor.
         */
        AddProductsEntryData(){}

        public AddProductsEntryData(Item source) {
            this();
            copyFrom(source);
        }

        public static class AddProductsEntryBuilder {
            private final AddProductsEntryData entry;

            public AddProductsEntryBuilder() {
                entry = new AddProductsEntryData();
            }

            /**
             * Returns the very entry the builder has been changing, so with-calls made after build
             * also change the returned entry.
             */
            public AddProductsEntryData build() {
                return entry.build();
            }

            public AddProductsEntryBuilder withCode(String code) {
                entry.setCode(code);
                return this;
            }

            public AddProductsEntryBuilder withQuantity(int quantity) {
                entry.setQuantity(quantity);
                return this;
            }

            /**
             * Starts from a copy of source, so later with-calls leave the source untouched.
             */
            public AddProductsEntryBuilder(Item source) {
                entry = new AddProductsEntryData(source);
            }
        }
    }

    public void copyFrom(ItemsHolder source) {
        // The new list and its entries are separate objects from the source's; a null source list
        // stays null.
        entries = copyEntries(source.getItems());
    }

    public void setEntries(List<Item> entries) {
        this.entries = entries;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ItemsHolder that = (ItemsHolder) other;
        // List.equals compares elements in order, relying on AddProductsEntryData.equals for each
        // pair.
        if (getItems() != null ? !getItems().equals(that.getItems()) : that.getItems() != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return getItems() != null ? getItems().hashCode() : 0;
    }

    @Override
    public List<Item> getItems() {
        return entries;
    }

    @Override
    public String toString() {
        return "BodyCloudAddProducts{" +
                "entries=" + entries +
                "}";
    }

    public CloudAddProductsData(){}

    public CloudAddProductsData(ItemsHolder source) {
        this();
        copyFrom(source);
    }

    public static class CloudAddProductsBuilder {
        private final CloudAddProductsData data;

        public CloudAddProductsBuilder() {
            data = new CloudAddProductsData();
        }

        public CloudAddProductsData build() {
            // Because build fills defaults, a builder that never got withEntries ends with the
            // default list instead of null.
            return data.fillDefaults();
        }

        public CloudAddProductsBuilder withEntries(List<Item> entries) {
            // The list is stored as given, not copied, so later changes to it show through this
            // holder.
            data.setEntries(entries);
            return this;
        }

        public CloudAddProductsBuilder(ItemsHolder source) {
            data = new CloudAddProductsData(source);
        }
    }

    public static CloudAddProductsBuilder builder() {
        return new CloudAddProductsBuilder();
    }
}
