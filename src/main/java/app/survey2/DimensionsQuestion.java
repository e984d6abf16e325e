/*
 * Concrete DimensionsQuestionBase holding a Question and a PreviousAnswer. The copy constructor
 * wraps each non-null part of the source in a new QuestionValue or PreviousAnswerValue instead of
 * holding the source's objects. The nested builder starts either empty or from such a copy.
 * DimensionsQuestionBase.withPreviousAnswer uses this copy-then-set path to return a new instance
 * with only the previous answer replaced.
 */
package app.survey2;

public class DimensionsQuestion extends DimensionsQuestionBase {
    Question question;
    PreviousAnswer previousAnswer;

    public DimensionsQuestion(DimensionsQuestionBase products) {
        this();
        copyFrom(products);
    }

    public static DimensionsQuestionBuilder builder() {
        return new DimensionsQuestionBuilder();
    }

    public static DimensionsQuestionBuilder builder(DimensionsQuestionBase products) {
        return new DimensionsQuestionBuilder(products);
    }

    @Override
    public PreviousAnswer getPreviousAnswer() {
        return previousAnswer;
    }

    @Override
    public Question getQuestion() {
        return question;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Needs the exact same runtime class, then compares the question and the previous answer,
        // counting two nulls as equal.
        if (o != null && getClass() == o.getClass()) {
            QuestionBase other = (DimensionsQuestionBase) o;
            if (getQuestion() != null ? !getQuestion().equals(other.getQuestion()) : other.getQuestion() != null) {
                return false;
            }
            if (getPreviousAnswer() != null ? !getPreviousAnswer().equals(other.getPreviousAnswer()) : other.getPreviousAnswer() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: question hash q with no previous answer gives q times 31.
        return (getQuestion() != null ? getQuestion().hashCode() : 0) * 31 + (getPreviousAnswer() != null ? getPreviousAnswer().hashCode() : 0);
    }

    public DimensionsQuestion build() {
        // Returns this; no field is checked or defaulted, so either part may be null.
        return this;
    }

    public void copyFrom(DimensionsQuestionBase products) {
        // A null part stays null rather than being wrapped.
        question = products.getQuestion() == null ? null : new QuestionValue(products.getQuestion());
        previousAnswer = products.getPreviousAnswer() != null ? new PreviousAnswerValue(products.getPreviousAnswer()) : null;
    }

    public void setPreviousAnswer(PreviousAnswer previousAnswer) {
        this.previousAnswer = previousAnswer;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    @Override
    public String toString() {
        return "DimensionsQuestion{question=" + question + ", previousAnswer=" + previousAnswer + "}";
    }

    DimensionsQuestion() {}

    public static class DimensionsQuestionBuilder {
        /**
         * The single instance being built; setters change it in place and build returns it, so
         * later setter calls change an object already built.
         */
        private final DimensionsQuestion answer;

        public DimensionsQuestionBuilder() {
            answer = new DimensionsQuestion();
        }

        public DimensionsQuestion build() {
            return answer.build();
        }

        public DimensionsQuestionBuilder previousAnswer(PreviousAnswer previousAnswer) {
            answer.setPreviousAnswer(previousAnswer);
            return this;
        }

        public DimensionsQuestionBuilder question(Question question) {
            answer.setQuestion(question);
            return this;
        }

        public DimensionsQuestionBuilder(DimensionsQuestionBase products) {
            answer = new DimensionsQuestion(products);
        }
    }
}
