/*
 * Mutable ChoiceSkuSelectionItem2 holding a choice code and a nested item, filled by setters, by
 * the nested Builder, or by copying another ChoiceSkuSelectionItem2. build returns the same
 * instance, so the Builder keeps writing into the object it returned. Equality and hash combine
 * both fields and compare the nested item through its own equals.
 */
package app.survey2;

public class ChoiceSkuSelectionItemWrapper extends ChoiceSkuSelectionItem2 {
    String choiceCode;
    ChoiceSkuSelectionItemBase item;

    public ChoiceSkuSelectionItemWrapper(ChoiceSkuSelectionItem2 model) {
        this();
        copyFrom(model);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String choiceCode() {
        return choiceCode;
    }

    @Override
    public ChoiceSkuSelectionItemBase item() {
        return item;
    }

    public ChoiceSkuSelectionItemWrapper build() {
        return this;
    }

    public void copyFrom(ChoiceSkuSelectionItem2 model) {
        choiceCode = model.choiceCode();
        // The copy constructs a new ChoiceSkuSelectionItem from the source's item, so the wrapper
        // does not hold the source's item reference, and a null item stays null. setItem, by
        // contrast, stores whatever reference it is given.
        item = model.item() == null ? null : new ChoiceSkuSelectionItem(model.item());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            ChoiceSkuSelectionItem2 that = (ChoiceSkuSelectionItem2) o;
            if (choiceCode() != null ? !choiceCode().equals(that.choiceCode()) : that.choiceCode() != null) {
                return false;
            }
            if (item() != null ? !item().equals(that.item()) : that.item() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void setChoiceCode(String choiceCode) {
        this.choiceCode = choiceCode;
    }

    public void setItem(ChoiceSkuSelectionItemBase item) {
        this.item = item;
    }

    @Override
    public int hashCode() {
        // With a null choice code the result is just the item's hash; with a null item it is the
        // code's hash times 31.
        return (choiceCode() != null ? choiceCode().hashCode() : 0) * 31 + (item() != null ? item().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChoiceSkuSelectionItemWrapper{choiceCode=" + choiceCode + ", item=" + item + "}";
    }

    ChoiceSkuSelectionItemWrapper() {}

    public static class Builder {
        private final ChoiceSkuSelectionItemWrapper value;

        public Builder() {
            value = new ChoiceSkuSelectionItemWrapper();
        }

        public ChoiceSkuSelectionItemWrapper build() {
            return value.build();
        }

        public Builder choiceCode(String choiceCode) {
            value.setChoiceCode(choiceCode);
            return this;
        }

        public Builder item(ChoiceSkuSelectionItemBase item) {
            value.setItem(item);
            return this;
        }

        public Builder(ChoiceSkuSelectionItem2 model) {
            value = new ChoiceSkuSelectionItemWrapper(model);
        }
    }
}
