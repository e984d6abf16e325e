/*
 * Concrete multiple-choice question holding a question and an optional previous answer. It is
 * filled through setters, copyFrom or a builder that wraps one instance; builderFrom starts the
 * builder from a copy of any MultipleChoiceQuestionBase, which is how withPreviousAnswer in the
 * base class derives a changed question without touching the original. Equality and hashing cover
 * both fields.
 */
package app.survey2;

public class MultipleChoiceQuestion extends MultipleChoiceQuestionBase {
    Question question;
    PreviousAnswer previousAnswer;

    public static MultipleChoiceQuestionBuilder builder() { return new MultipleChoiceQuestionBuilder(); }
    public static MultipleChoiceQuestionBuilder builderFrom(MultipleChoiceQuestionBase source) { return new MultipleChoiceQuestionBuilder(source); }

    @Override public Question getQuestion() {
        return question;
    }

    @Override public PreviousAnswer getPreviousAnswer() {
        return previousAnswer;
    }

    /**
     * Requires the exact same class; question and previous answer are each compared null-safely.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MultipleChoiceQuestionBase that = (MultipleChoiceQuestionBase) o;
        if (getQuestion() != null ? !getQuestion().equals(that.getQuestion()) : that.getQuestion() != null)
            return false;
        if (getPreviousAnswer() != null ? !getPreviousAnswer().equals(that.getPreviousAnswer()) : that.getPreviousAnswer() != null)
            return false;

        return true;
    }

    @Override public int hashCode() {
        int result = getQuestion() != null ? getQuestion().hashCode() : 0;
        result = 31 * result + (getPreviousAnswer() != null ? getPreviousAnswer().hashCode() : 0);
        return result;
    }

    /**
     * Each present part is wrapped in a new QuestionValue or PreviousAnswerValue, so setters
     * called on the copy later replace only its own fields; null parts stay null and the source
     * must not be null.
     */
    public void copyFrom(final MultipleChoiceQuestionBase source) {
        question = source.getQuestion() == null ? null : new QuestionValue(source.getQuestion());
        previousAnswer = source.getPreviousAnswer() == null ? null : new PreviousAnswerValue(source.getPreviousAnswer());
    }

    public void setPreviousAnswer(final PreviousAnswer previousAnswer) {
        this.previousAnswer = previousAnswer;
    }

    public void setQuestion(final Question question) {
        this.question = question;
    }

    /**
     * Every with* call changes the wrapped question and build() returns that same object, so calls
     * made after build() also change the object already returned.
     */
    public static class MultipleChoiceQuestionBuilder {
        private final MultipleChoiceQuestion question;
        public MultipleChoiceQuestionBuilder() {
            question = new MultipleChoiceQuestion();
        }
        public MultipleChoiceQuestionBuilder(MultipleChoiceQuestionBase source) {
            question = new MultipleChoiceQuestion(source);
        }

        public MultipleChoiceQuestionBuilder withPreviousAnswer(final PreviousAnswer previousAnswer) {
            question.setPreviousAnswer(previousAnswer);
            return this;
        }

        public MultipleChoiceQuestionBuilder withQuestion(final Question q) {
            question.setQuestion(q);
            return this;
        }

        public MultipleChoiceQuestion build() {
            return question.self();
        }
    }

    @Override public String toString() {
        return "MultipleChoiceQuestion{" +
                "question=" + question +
                ", previousAnswer=" + previousAnswer +
                '}';
    }

    /**
     * Package-private; elsewhere instances come from builder() or builderFrom().
     */
    MultipleChoiceQuestion() { }

    public MultipleChoiceQuestion self() {
        return this;
    }

    public MultipleChoiceQuestion(MultipleChoiceQuestionBase source) {
        copyFrom(source);
    }
}
