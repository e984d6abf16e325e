/*
 * Mutable ChoiceSkuItem holding a code and a display name, filled by setters, by copying another
 * ChoiceSkuItem, or through the nested Builder. build returns the same instance, so a Builder and
 * the object it built share state, and later Builder calls still change that object. Equality and
 * hash use both fields and compare null fields as values.
 */
package app.survey2;

public class ChoiceSkuSelectionItemValue extends ChoiceSkuItem {
    String displayName;
    String code;

    public ChoiceSkuSelectionItemValue(ChoiceSkuItem item) {
        this();
        copyFrom(item);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String code() {
        return code;
    }

    @Override
    public String displayName() {
        return displayName;
    }

    public ChoiceSkuSelectionItemValue build() {
        return this;
    }

    public void copyFrom(ChoiceSkuItem item) {
        displayName = item.displayName();
        code = item.code();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals a plain value, even when
        // the fields are identical.
        if (o != null && getClass() == o.getClass()) {
            ChoiceSkuItem that = (ChoiceSkuItem) o;
            if (displayName() != null ? !displayName().equals(that.displayName()) : that.displayName() != null) {
                return false;
            }
            if (code() != null ? !code().equals(that.code()) : that.code() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public int hashCode() {
        // For example, a null displayName with code "A" gives 0 * 31 + 65 = 65, while displayName
        // "A" with a null code gives 65 * 31 + 0 = 2015, because only the display name is
        // multiplied.
        return (displayName() != null ? displayName().hashCode() : 0) * 31 + (code() != null ? code().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChoiceSkuSelectionItemValue{displayName=" + displayName + ", code=" + code + "}";
    }

    public ChoiceSkuSelectionItemValue() {}

    public static class Builder {
        private final ChoiceSkuSelectionItemValue value;

        public Builder() {
            value = new ChoiceSkuSelectionItemValue();
        }

        public ChoiceSkuSelectionItemValue build() {
            return value.build();
        }

        public Builder code(String code) {
            value.setCode(code);
            return this;
        }

        public Builder displayName(String displayName) {
            value.setDisplayName(displayName);
            return this;
        }

        public Builder(ChoiceSkuItem item) {
            value = new ChoiceSkuSelectionItemValue(item);
        }
    }
}
