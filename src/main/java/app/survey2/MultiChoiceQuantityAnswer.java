/*
 * Answer model for a multi-choice quantity question. It pairs a question with a selection source,
 * whose nested MultiChoiceQuantityAnswerData holds the list of ChoiceResultItem entries. Both
 * classes are mutable and are filled through setters, nested builders or copy constructors.
 * Copying rebuilds nested objects as QuestionValue and CodeQuantity. The data class also offers
 * validate, which rejects a missing choices list.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.UrlUtils;

public class MultiChoiceQuantityAnswer extends OptionSummary {
    /**
     * Exposed through getSelectionSource and may be null.
     */
    OptionSummary.SelectionSource data;

    Question question;

    /**
     * Copies via copyFrom, so the new answer owns fresh data and question objects.
     */
    public MultiChoiceQuantityAnswer(OptionSummary modelBase) {
        this();
        copyFrom(modelBase);
    }

    public static MultiChoiceQuantityAnswerBuilder builder() {
        return new MultiChoiceQuantityAnswerBuilder();
    }

    @Override
    public Question getQuestionData() {
        return question;
    }

    /**
     * Compares through getSelectionSource and getQuestionData after an exact class check.
     * Subclasses and other OptionSummary types therefore never compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OptionSummary modelBase = (OptionSummary) o;
        if (this.getSelectionSource() != null ? !this.getSelectionSource().equals(modelBase.getSelectionSource()) : modelBase.getSelectionSource() != null) {
            return false;
        }
        if (this.getQuestionData() != null ? !this.getQuestionData().equals(modelBase.getQuestionData()) : modelBase.getQuestionData() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields, in the same order, as equals. A null field contributes 0.
        int hashCode = (this.getSelectionSource() != null ? this.getSelectionSource().hashCode() : 0);

        hashCode = hashCode * 31 + (this.getQuestionData() != null ? this.getQuestionData().hashCode() : 0);

        return hashCode;
    }

    @Override
    public OptionSummary.SelectionSource getSelectionSource() {
        return data;
    }


    /**
     * Returns this. No field is checked here.
     */
    public MultiChoiceQuantityAnswer build() {
        return this;
    }

    /**
     * A non-null source is copied into a new MultiChoiceQuantityAnswerData and a non-null question
     * into a new QuestionValue. Null fields stay null.
     */
    public void copyFrom(OptionSummary modelBase) {
        this.data = modelBase.getSelectionSource() == null ? null : new MultiChoiceQuantityAnswer.MultiChoiceQuantityAnswerData(modelBase.getSelectionSource());
        this.question = (modelBase.getQuestionData() != null ? new QuestionValue(modelBase.getQuestionData()) : null);
    }

    public void setData(OptionSummary.SelectionSource data) {
        this.data = data;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    @Override
    public String toString() {
        return "MultiChoiceQuantityAnswer{" +
                "data=" + data +
                ", question=" + question +
                '}';
    }

    /**
     * Package-private. Callers outside the package go through builder or the copy constructor.
     */
    MultiChoiceQuantityAnswer() {
    }

    /**
     * Holds one answer, which every setter mutates and build returns.
     */
    public static class MultiChoiceQuantityAnswerBuilder {
        private final MultiChoiceQuantityAnswer instance;

        public MultiChoiceQuantityAnswerBuilder() {
            instance = new MultiChoiceQuantityAnswer();
        }

        public MultiChoiceQuantityAnswerBuilder(OptionSummary modelBase) {
            instance = new MultiChoiceQuantityAnswer(modelBase);
        }

        public MultiChoiceQuantityAnswer build() {
            return instance.build();
        }

        public MultiChoiceQuantityAnswerBuilder data(OptionSummary.SelectionSource data) {
            instance.setData(data);
            return this;
        }

        public MultiChoiceQuantityAnswerBuilder question(Question question) {
            instance.setQuestion(question);
            return this;
        }
    }

    /**
     * Selection source backed by a plain choices list, which getEntries returns.
     */
    public static class MultiChoiceQuantityAnswerData implements OptionSummary.SelectionSource {
        List<ChoiceResultItem> choices;

        public MultiChoiceQuantityAnswerData(OptionSummary.SelectionSource modelBase) {
            this();
            copyFrom(modelBase);
        }

        public static MultiChoiceQuantityAnswerDataBuilder builder() {
            return new MultiChoiceQuantityAnswerDataBuilder();
        }

        /**
         * Example: [a, null, b] becomes a new list [CodeQuantity(a), null, CodeQuantity(b)]. A
         * null list stays null.
         */
        private List<ChoiceResultItem> copyChoices(List<ChoiceResultItem> value) {
            if (value == null) {
                return null;
            }

            List<ChoiceResultItem> newChoices = new ArrayList<ChoiceResultItem>();
            for (ChoiceResultItem choicesItem : value) {
                newChoices.add(choicesItem == null ? null : new CodeQuantity(choicesItem));
            }
            return newChoices;
        }

        public MultiChoiceQuantityAnswerData build() {
            return this;
        }

        @Override
        public List<ChoiceResultItem> getEntries() {
            return choices;
        }

        /**
         * Only copies the entries. validate is not run, so a null list is accepted here.
         */
        public void copyFrom(OptionSummary.SelectionSource modelBase) {
            this.choices = copyChoices(modelBase.getEntries());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The class check is exact, so a different SelectionSource implementation with equal
            // entries is still unequal.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            OptionSummary.SelectionSource modelBase = (OptionSummary.SelectionSource) o;
            if (this.getEntries() != null ? !this.getEntries().equals(modelBase.getEntries()) : modelBase.getEntries() != null) {
                return false;
            }

            return true;
        }


        public void setChoices(List<ChoiceResultItem> choices) {
            this.choices = choices;
        }

        /**
         * Throws SCRATCHModelNullFieldException with the message "Null nonnull fields: choices"
         * when the list is null. An empty list passes, and this is returned for chaining.
         */
        public OptionSummary.SelectionSource validate() {
            List<String> nullNonNullFields = new ArrayList<>();
            if (this.getEntries() == null) {
                nullNonNullFields.add("choices");
            }

            if (!nullNonNullFields.isEmpty()) {
                throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullNonNullFields, ", "));
            }

            return this;
        }

        @Override
        public int hashCode() {
            // Hash of the entries list, or 0 when it is null, in line with equals.
            return (this.getEntries() != null ? this.getEntries().hashCode() : 0);
        }

        @Override
        public String toString() {
            return "MultiChoiceQuantityAnswerData{" +
                    "choices=" + choices +
                    '}';
        }

        MultiChoiceQuantityAnswerData() {
        }

        /**
         * Like the outer builder, it mutates and returns a single instance.
         */
        public static class MultiChoiceQuantityAnswerDataBuilder {
            private final MultiChoiceQuantityAnswerData instance;

            public MultiChoiceQuantityAnswerDataBuilder() {
                instance = new MultiChoiceQuantityAnswerData();
            }

            public MultiChoiceQuantityAnswerDataBuilder(OptionSummary.SelectionSource modelBase) {
                instance = new MultiChoiceQuantityAnswerData(modelBase);
            }

            public MultiChoiceQuantityAnswerData build() {
                return instance.build();
            }

            public MultiChoiceQuantityAnswerDataBuilder choices(List<ChoiceResultItem> choices) {
                instance.setChoices(choices);
                return this;
            }
        }
    }
}
