/*
 * Holds a code and an integer quantity as a ChoiceResultItem, exposing them through label() and
 * value(). Instances are filled through setters, copyFrom or the nested builder, and build() then
 * checks that both fields are set. equals and hashCode work on label() and value(), so two items
 * match only when their class and both fields agree.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.UrlUtils;

public class CodeQuantity extends ChoiceResultItem {
    String code;
    Integer quantity;

    public static CodeQuantityBuilder builder() { return new CodeQuantityBuilder(); }

    @Override public String label() {
        return code;
    }

    @Override public Integer value() {
        return quantity;
    }

    public void copyFrom(final ChoiceResultItem source) {
        code = source.label();
        quantity = source.value();
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setQuantity(final Integer quantity) {
        this.quantity = quantity;
    }

    public CodeQuantity self() {
        return this;
    }

    /**
     * Collects the names of all missing fields so one exception reports them together; with both
     * unset the message lists code and then quantity. Returns this unchanged when both are set.
     */
    public ChoiceResultItem build() {
        List<String> nullFields = new ArrayList<>();
        if (label() == null) { nullFields.add("code"); }
        if (value() == null) { nullFields.add("quantity"); }

        if (!nullFields.isEmpty()) {
            throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
        }
        return this;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChoiceResultItem that = (ChoiceResultItem) o;
        if (label() != null ? !label().equals(that.label()) : that.label() != null)
            return false;
        if (value() != null ? !value().equals(that.value()) : that.value() != null)
            return false;

        return true;
    }

    @Override public int hashCode() {
        int result = label() != null ? label().hashCode() : 0;
        // Standard 31-based combination; e.g. code null and quantity 5 give 31*0 + 5 = 5.
        result = 31 * result + (value() != null ? value().hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "CodeQuantity{" +
                "code=" + code +
                ", quantity=" + quantity +
                '}';
    }

    CodeQuantity() { }
    public CodeQuantity(ChoiceResultItem source) {
        copyFrom(source);
    }

    /**
     * Wraps one CodeQuantity and mutates it in place, so every build() call returns that same
     * instance and later with* calls change items already returned.
     */
    public static class CodeQuantityBuilder {
        private final CodeQuantity item;

        public CodeQuantityBuilder() {
            item = new CodeQuantity();
        }
        public CodeQuantityBuilder(ChoiceResultItem source) {
            item = new CodeQuantity(source);
        }

        public CodeQuantityBuilder withCode(final String code) {
            item.setCode(code);
            return this;
        }

        public CodeQuantityBuilder withQuantity(final Integer quantity) {
            item.setQuantity(quantity);
            return this;
        }

        /**
         * Skips the null-field check; call CodeQuantity.build on the result where code and
         * quantity must be present.
         */
        public CodeQuantity build() {
            return item.self();
        }
    }
}
