/*
 * Mutable, concrete DimensionsChoiceItem holding a code and a display value; the copy constructor
 * and the nested builder both produce this class.
 */
package app.survey2;

public class DimensionsChoiceDataItem extends DimensionsChoiceItem {
    String code;
    String displayValue;

    public DimensionsChoiceDataItem(DimensionsChoiceItem choiceItem) {
        this();
        copyFrom(choiceItem);
    }

    public static DimensionsChoiceDataItemBuilder builder() {
        return new DimensionsChoiceDataItemBuilder();
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getDisplayValue() {
        return displayValue;
    }

    public DimensionsChoiceDataItem build() {
        // Returns this unchanged; there is no validation or defaulting step, so null fields
        // survive.
        return this;
    }

    public void copyFrom(DimensionsChoiceItem choiceItem) {
        // Copies both strings by reference; a null choiceItem throws NullPointerException here.
        code = choiceItem.getCode();
        displayValue = choiceItem.getDisplayValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Needs the exact same runtime class, then compares code and display value, counting two
        // nulls as equal.
        if (o != null && getClass() == o.getClass()) {
            DimensionsChoiceItem other = (DimensionsChoiceItem) o;
            if (getCode() != null ? !getCode().equals(other.getCode()) : other.getCode() != null) {
                return false;
            }
            if (getDisplayValue() != null ? !getDisplayValue().equals(other.getDisplayValue()) : other.getDisplayValue() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    @Override
    public int hashCode() {
        // Example: code hash c and display value hash d give c times 31 plus d; a null field adds
        // 0.
        return (getCode() != null ? getCode().hashCode() : 0) * 31 + (getDisplayValue() != null ? getDisplayValue().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DimensionsChoiceDataItem{code=" + code + ", displayValue=" + displayValue + "}";
    }

    DimensionsChoiceDataItem() {}

    public static class DimensionsChoiceDataItemBuilder {
        /**
         * The builder wraps a single item, so build returns that same object and later setter
         * calls still change it.
         */
        private final DimensionsChoiceDataItem item;

        public DimensionsChoiceDataItemBuilder() {
            item = new DimensionsChoiceDataItem();
        }

        public DimensionsChoiceDataItem build() {
            return item.build();
        }

        public DimensionsChoiceDataItemBuilder code(String code) {
            item.setCode(code);
            return this;
        }

        public DimensionsChoiceDataItemBuilder displayValue(String displayValue) {
            item.setDisplayValue(displayValue);
            return this;
        }

        public DimensionsChoiceDataItemBuilder(DimensionsChoiceItem choiceItem) {
            // Copies the given item first, so the builder can adjust single fields of an existing
            // entry.
            item = new DimensionsChoiceDataItem(choiceItem);
        }
    }
}
