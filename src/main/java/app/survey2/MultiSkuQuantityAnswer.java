/*
 * Answer model for a multi-SKU quantity question, together with its serialized form. The outer
 * class holds a question and a list of ChoiceQuantitySkuValue selections, which
 * MultiSkuQuantityAnswerBase turns into text, labels and a product code.
 * MultiSkuQuantityAnswerData holds the flattened items. MultiSkuQuantityAnswerDataItem holds one
 * item made of a code, a quantity and a SKU code. Both data classes offer validate to reject
 * missing required fields. Every class is mutable and is filled through setters, through nested
 * builders whose build returns the same instance, or through copy constructors that rebuild nested
 * objects.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.UrlUtils;

public class MultiSkuQuantityAnswer extends MultiSkuQuantityAnswerBase {
    /**
     * Returned by getItems. It may be null, and null elements are kept when copying.
     */
    List<ChoiceQuantitySkuValue> choiceQuantitySkuValues;

    /**
     * copyFrom copies this into a QuestionValue. It may be null.
     */
    Question question;

    /**
     * Copies via copyFrom, so the selection list and the question are new objects.
     */
    public MultiSkuQuantityAnswer(MultiSkuQuantityAnswerBase modelBase) {
        this();
        copyFrom(modelBase);
    }

    public static MultiSkuQuantityAnswerBuilder builder() {
        return new MultiSkuQuantityAnswerBuilder();
    }

    /**
     * A null list stays null and null elements stay null. Every other element is rebuilt as a
     * ChoiceQuantitySkuValueModel.
     */
    private List<ChoiceQuantitySkuValue> copyItems(List<ChoiceQuantitySkuValue> value) {
        if (value == null) {
            return null;
        }

        List<ChoiceQuantitySkuValue> newItems = new ArrayList<ChoiceQuantitySkuValue>();
        for (ChoiceQuantitySkuValue itemsItem : value) {
            newItems.add(itemsItem == null ? null : new ChoiceQuantitySkuValueModel(itemsItem));
        }
        return newItems;
    }

    @Override
    public Question getQuestionData() {
        return question;
    }

    /**
     * Checks the exact class first, then compares items and question with null-tolerant equals.
     * Items compare as lists, so order counts.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MultiSkuQuantityAnswerBase modelBase = (MultiSkuQuantityAnswerBase) o;
        if (this.getItems() != null ? !this.getItems().equals(modelBase.getItems()) : modelBase.getItems() != null) {
            return false;
        }
        if (this.getQuestionData() != null ? !this.getQuestionData().equals(modelBase.getQuestionData()) : modelBase.getQuestionData() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields, in the same order, as equals. A null field adds 0.
        int hashCode = (this.getItems() != null ? this.getItems().hashCode() : 0);

        hashCode = hashCode * 31 + (this.getQuestionData() != null ? this.getQuestionData().hashCode() : 0);

        return hashCode;
    }    @Override
    public List<ChoiceQuantitySkuValue> getItems() {
        return choiceQuantitySkuValues;
    }


    /**
     * Returns this unchanged. Nothing is validated.
     */
    public MultiSkuQuantityAnswer build() {
        return this;
    }

    /**
     * Items are copied element by element, and a non-null question is copied into a new
     * QuestionValue.
     */
    public void copyFrom(MultiSkuQuantityAnswerBase modelBase) {
        this.choiceQuantitySkuValues = copyItems(modelBase.getItems());
        this.question = (modelBase.getQuestionData() == null ? null : new QuestionValue(modelBase.getQuestionData()));
    }

    @Override
    public String toString() {
        return "MultiSkuQuantityAnswer{" +
                "choiceQuantitySkuValues=" + choiceQuantitySkuValues +
                ", question=" + question +
                '}';
    }
    /**
     * Stores the given list itself, not a copy, so later edits to that list show in this answer.
     */
    public void setChoiceQuantitySkuValues(List<ChoiceQuantitySkuValue> choiceQuantitySkuValues) {
        this.choiceQuantitySkuValues = choiceQuantitySkuValues;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    /**
     * Package-private, so outside code uses builder or the copy constructor.
     */
    MultiSkuQuantityAnswer() {
    }

    /**
     * Setters write into the one instance that build returns, so changes made after build reach
     * the returned answer.
     */
    public static class MultiSkuQuantityAnswerBuilder {
        private final MultiSkuQuantityAnswer instance;

        public MultiSkuQuantityAnswerBuilder() {
            instance = new MultiSkuQuantityAnswer();
        }

        public MultiSkuQuantityAnswerBuilder(MultiSkuQuantityAnswerBase modelBase) {
            instance = new MultiSkuQuantityAnswer(modelBase);
        }

        public MultiSkuQuantityAnswer build() {
            return instance.build();
        }

        public MultiSkuQuantityAnswerBuilder choiceQuantitySkuValues(List<ChoiceQuantitySkuValue> choiceQuantitySkuValues) {
            instance.setChoiceQuantitySkuValues(choiceQuantitySkuValues);
            return this;
        }

        public MultiSkuQuantityAnswerBuilder question(Question question) {
            instance.setQuestion(question);
            return this;
        }
    }

    /**
     * Serialized form of the answer: the flattened items that getText in the base class passes to
     * ChoiceAnswerMapper.
     */
    public static class MultiSkuQuantityAnswerData implements MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData {
        /**
         * Items in the order given. getText builds this list from getItems in the same order.
         */
        List<MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem> choices;

        public MultiSkuQuantityAnswerData(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData modelBase) {
            this();
            copyFrom(modelBase);
        }

        public static MultiSkuQuantityAnswerDataBuilder builder() {
            return new MultiSkuQuantityAnswerDataBuilder();
        }

        /**
         * A null list and null elements stay null. Every other element becomes a new
         * MultiSkuQuantityAnswerDataItem copy.
         */
        private List<MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem> copyChoices(List<MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem> value) {
            if (value == null) {
                return null;
            }

            List<MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem> newChoices = new ArrayList<MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem>();
            for (MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem choicesItem : value) {
                newChoices.add(choicesItem == null ? null : new MultiSkuQuantityAnswer.MultiSkuQuantityAnswerDataItem(choicesItem));
            }
            return newChoices;
        }

        public MultiSkuQuantityAnswerData build() {
            return this;
        }

        @Override
        public List<MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem> getItems() {
            return choices;
        }

        /**
         * Only copies. validate is not run, so a null list is accepted here.
         */
        public void copyFrom(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData modelBase) {
            this.choices = copyChoices(modelBase.getItems());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any other MultiSkuQuantityAnswerData implementation is unequal, even with equal
            // items.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData modelBase = (MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData) o;
            if (this.getItems() != null ? !this.getItems().equals(modelBase.getItems()) : modelBase.getItems() != null) {
                return false;
            }

            return true;
        }


        /**
         * Keeps the given list as it is, so changes to it show through getItems.
         */
        public void setChoices(List<MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem> choices) {
            this.choices = choices;
        }

        /**
         * Throws SCRATCHModelNullFieldException naming "choices" when the list is null. An empty
         * list passes, and this is returned for chaining.
         */
        public MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData validate() {
            List<String> nullNonNullFields = new ArrayList<>();
            if (this.getItems() == null) {
                nullNonNullFields.add("choices");
            }

            if (!nullNonNullFields.isEmpty()) {
                throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullNonNullFields, ", "));
            }

            return this;
        }

        @Override
        public int hashCode() {
            // Hash of the item list, or 0 when it is null, in line with equals.
            return (this.getItems() != null ? this.getItems().hashCode() : 0);
        }

        @Override
        public String toString() {
            return "MultiSkuQuantityAnswerData{" +
                    "choices=" + choices +
                    '}';
        }

        MultiSkuQuantityAnswerData() {
        }

        /**
         * Mutates and returns a single instance, like the other builders.
         */
        public static class MultiSkuQuantityAnswerDataBuilder {
            private final MultiSkuQuantityAnswerData instance;

            public MultiSkuQuantityAnswerDataBuilder() {
                instance = new MultiSkuQuantityAnswerData();
            }

            public MultiSkuQuantityAnswerDataBuilder(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData modelBase) {
                instance = new MultiSkuQuantityAnswerData(modelBase);
            }

            public MultiSkuQuantityAnswerData build() {
                return instance.build();
            }

            public MultiSkuQuantityAnswerDataBuilder choices(List<MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem> choices) {
                instance.setChoices(choices);
                return this;
            }
        }
    }

    /**
     * One flattened selection: the choice code, the picked quantity and the SKU label.
     * MultiSkuQuantityAnswerBase.toItem fills all three.
     */
    public static class MultiSkuQuantityAnswerDataItem implements MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem {
        String code;

        Integer quantity;

        String skuCode;

        /**
         * Copies through copyFrom. The three fields hold immutable String and Integer values, so
         * sharing them is enough.
         */
        public MultiSkuQuantityAnswerDataItem(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem modelBase) {
            this();
            copyFrom(modelBase);
        }

        public static MultiSkuQuantityAnswerDataItemBuilder builder() {
            return new MultiSkuQuantityAnswerDataItemBuilder();
        }

        /**
         * Needs the exact runtime class, then compares code, quantity and SKU code, each with
         * null-tolerant equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem modelBase = (MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem) o;
            if (this.getCode() != null ? !this.getCode().equals(modelBase.getCode()) : modelBase.getCode() != null) {
                return false;
            }
            if (this.getQuantity() != null ? !this.getQuantity().equals(modelBase.getQuantity()) : modelBase.getQuantity() != null) {
                return false;
            }
            if (this.getSkuCode() != null ? !this.getSkuCode().equals(modelBase.getSkuCode()) : modelBase.getSkuCode() != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Example: code "a", quantity 2 and skuCode null give 97, then 97*31+2 = 3009, then
            // 3009*31+0 = 93279.
            int hashCode = (this.getCode() != null ? this.getCode().hashCode() : 0);

            hashCode = hashCode * 31 + (this.getQuantity() != null ? this.getQuantity().hashCode() : 0);

            hashCode = hashCode * 31 + (this.getSkuCode() != null ? this.getSkuCode().hashCode() : 0);

            return hashCode;
        }    @Override
        public String getCode() {
            return code;
        }

        @Override
        public Integer getQuantity() {
            return quantity;
        }

        @Override
        public String getSkuCode() {
            return skuCode;
        }


        public MultiSkuQuantityAnswerDataItem build() {
            return this;
        }

        /**
         * Plain field copy with no validation, so a null code or quantity carries over.
         */
        public void copyFrom(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem modelBase) {
            this.code = modelBase.getCode();
            this.quantity = modelBase.getQuantity();
            this.skuCode = modelBase.getSkuCode();
        }

        /**
         * Code and quantity are required, while the SKU code is optional. If both required fields
         * are null, the message is "Null nonnull fields: code, quantity", with the names in that
         * order. If none is missing, this is returned.
         */
        public MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem validate() {
            List<String> nullNonNullFields = new ArrayList<>();
            if (this.getCode() == null) {
                nullNonNullFields.add("code");
            }
            if (this.getQuantity() == null) {
                nullNonNullFields.add("quantity");
            }

            if (!nullNonNullFields.isEmpty()) {
                throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullNonNullFields, ", "));
            }

            return this;
        }

        @Override
        public String toString() {
            return "MultiSkuQuantityAnswerDataItem{" +
                    "code=" + code +
                    ", quantity=" + quantity +
                    ", skuCode=" + skuCode +
                    '}';
        }
                public void setCode(String code) {
            this.code = code;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        /**
         * Package-private, so other packages use builder.
         */
        MultiSkuQuantityAnswerDataItem() {
        }

        /**
         * Every setter writes into the one item that build returns.
         */
        public static class MultiSkuQuantityAnswerDataItemBuilder {
            private final MultiSkuQuantityAnswerDataItem instance;

            public MultiSkuQuantityAnswerDataItemBuilder() {
                instance = new MultiSkuQuantityAnswerDataItem();
            }

            public MultiSkuQuantityAnswerDataItemBuilder(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem modelBase) {
                instance = new MultiSkuQuantityAnswerDataItem(modelBase);
            }

            public MultiSkuQuantityAnswerDataItem build() {
                return instance.build();
            }

            public MultiSkuQuantityAnswerDataItemBuilder code(String code) {
                instance.setCode(code);
                return this;
            }

            public MultiSkuQuantityAnswerDataItemBuilder quantity(Integer quantity) {
                instance.setQuantity(quantity);
                return this;
            }

            public MultiSkuQuantityAnswerDataItemBuilder skuCode(String skuCode) {
                instance.setSkuCode(skuCode);
                return this;
            }
        }
    }
}
