/*
 * Answer to a multiple-choice question: pairs the selected choice codes, held in the nested
 * MultipleChoiceAnswerData, with the question they answer. Both types are filled through setters,
 * copyFrom or builders that wrap one instance; copying a source puts its choices and question into
 * new wrapper objects. Equality and hashing cover both parts, and MultipleChoiceAnswerData.build
 * is where a missing codes list is rejected.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.UrlUtils;

public class MultipleChoiceAnswer extends ChoiceQuestionBase {
    SelectedChoices data;
    Question question;

    public static MultipleChoiceAnswerBuilder builder() { return new MultipleChoiceAnswerBuilder(); }

    @Override public Question getQuestionData() {
        return question;
    }

    /**
     * Only an exact MultipleChoiceAnswer can match; selected choices and question data are each
     * compared null-safely, two nulls counting as equal.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChoiceQuestionBase that = (ChoiceQuestionBase) o;
        if (getSelectedChoices() != null ? !getSelectedChoices().equals(that.getSelectedChoices()) : that.getSelectedChoices() != null)
            return false;
        if (getQuestionData() != null ? !getQuestionData().equals(that.getQuestionData()) : that.getQuestionData() != null)
            return false;

        return true;
    }

    @Override public SelectedChoices getSelectedChoices() {
        return data;
    }

    /**
     * E.g. with no choices and no question both terms are 0, giving 0; otherwise 31 times the
     * choices hash plus the question hash.
     */
    @Override public int hashCode() {
        int result = getSelectedChoices() != null ? getSelectedChoices().hashCode() : 0;
        result = 31 * result + (getQuestionData() != null ? getQuestionData().hashCode() : 0);
        return result;
    }

    /**
     * Nulls stay null; present parts are re-wrapped in MultipleChoiceAnswerData and QuestionValue,
     * and the codes list is copied element by element, so adding to or removing from the source
     * list afterwards leaves this answer unchanged.
     */
    public void copyFrom(final ChoiceQuestionBase source) {
        data = source.getSelectedChoices() == null ? null : new MultipleChoiceAnswerData(source.getSelectedChoices());
        question = source.getQuestionData() == null ? null : new QuestionValue(source.getQuestionData());
    }

    public void setData(final SelectedChoices data) {
        this.data = data;
    }

    public void setQuestion(final Question question) {
        this.question = question;
    }

    public MultipleChoiceAnswer self() {
        return this;
    }

    /**
     * Mutates one answer in place and returns it from every build() call; no null check is made on
     * data or question.
     */
    public static class MultipleChoiceAnswerBuilder {
        private final MultipleChoiceAnswer answer;
        public MultipleChoiceAnswerBuilder() {
            answer = new MultipleChoiceAnswer();
        }
        public MultipleChoiceAnswerBuilder(ChoiceQuestionBase source) {
            answer = new MultipleChoiceAnswer(source);
        }

        public MultipleChoiceAnswerBuilder withData(final SelectedChoices data) {
            answer.setData(data);
            return this;
        }

        public MultipleChoiceAnswerBuilder withQuestion(final Question question) {
            answer.setQuestion(question);
            return this;
        }

        public MultipleChoiceAnswer build() {
            return answer.self();
        }
    }

    @Override public String toString() {
        return "MultipleChoiceAnswer{" +
                "data=" + data +
                ", question=" + question +
                '}';
    }

    /**
     * Selected choice codes in their given order; equality and hashing follow the list, so the
     * same codes in another order do not match.
     */
    public static class MultipleChoiceAnswerData implements ChoiceQuestionBase.SelectedChoices {
        List<String> codes;

        public static MultipleChoiceAnswerDataBuilder builder() { return new MultipleChoiceAnswerDataBuilder(); }

        @Override public List<String> getChoices() {
            return codes;
        }

        public MultipleChoiceAnswerData self() {
            return this;
        }

        public void copyFrom(final SelectedChoices source) {
            this.codes = copyList(source.getChoices());
        }

        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SelectedChoices that = (SelectedChoices) o;
            if (getChoices() != null ? !getChoices().equals(that.getChoices()) : that.getChoices() != null)
                return false;

            return true;
        }

        /**
         * Returns a new ArrayList with the same elements in order, or null for null; the strings
         * themselves are shared.
         */
        private List<String> copyList(final List<String> codes) {
            if (codes == null) return null;
            List<String> codeList = new ArrayList<>();
            for (String code : codes) { codeList.add(code); }
            return codeList;
        }

        /**
         * Stores the list reference as given, unlike copyFrom, so changes to the caller's list
         * show through getChoices.
         */
        public void setCodes(final List<String> codes) {
            this.codes = codes;
        }

        // Fails when the required codes list is missing
        public SelectedChoices build() {
            // Any present list passes, even an empty one, and this is returned typed as
            // SelectedChoices.
            List<String> nullFields = new ArrayList<>();
            if (getChoices() == null) { nullFields.add("codes"); }

            if (!nullFields.isEmpty()) {
                throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
            }
            return this;
        }

        @Override public int hashCode() {
            return getChoices() != null ? getChoices().hashCode() : 0;
        }

        MultipleChoiceAnswerData() {
        }
        public MultipleChoiceAnswerData(SelectedChoices source) {
            copyFrom(source);
        }

        /**
         * withCodes stores the caller's list directly, and build() returns the wrapped instance
         * without the codes check.
         */
        public static class MultipleChoiceAnswerDataBuilder {
            private final MultipleChoiceAnswerData data;
            public MultipleChoiceAnswerDataBuilder() {
                data = new MultipleChoiceAnswerData();
            }
            public MultipleChoiceAnswerDataBuilder(SelectedChoices source) {
                data = new MultipleChoiceAnswerData(source);
            }

            public MultipleChoiceAnswerDataBuilder withCodes(final List<String> codes) {
                data.setCodes(codes);
                return this;
            }

            public MultipleChoiceAnswerData build() {
                return data.self();
            }
        }

        @Override public String toString() {
            return "MultipleChoiceAnswerData{" +
                    "codes=" + codes +
                    '}';
        }
    }

    /**
     * Package-private; outside the package answers start from builder() or the copying
     * constructor.
     */
    MultipleChoiceAnswer() { }
    public MultipleChoiceAnswer(ChoiceQuestionBase source) {
        copyFrom(source);
    }
}
