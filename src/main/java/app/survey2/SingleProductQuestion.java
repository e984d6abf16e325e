/*
 * Concrete SingleProductQuestionBase holding a Question and a PreviousAnswer. The copy constructor
 * wraps each non-null part of the source in a new QuestionValue or PreviousAnswerValue instead of
 * holding the source's objects. The nested builder starts either empty or from such a copy.
 * SingleProductQuestionBase.withPreviousAnswer uses this copy-then-set path to return a new
 * instance with only the previous answer replaced.
 */
package app.survey2;

public class SingleProductQuestion extends SingleProductQuestionBase {
    Question question;
    PreviousAnswer previousAnswer;

    public SingleProductQuestion(SingleProductQuestionBase products) {
        this();
        copyFrom(products);
    }

    public static SingleProductQuestionBuilder builder() {
        return new SingleProductQuestionBuilder();
    }

    public static SingleProductQuestionBuilder builder(SingleProductQuestionBase products) {
        return new SingleProductQuestionBuilder(products);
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
        if (o != null && getClass() == o.getClass()) {
            // Needs the exact same runtime class, then compares the question and the previous
            // answer, counting two nulls as equal.
            QuestionBase other = (SingleProductQuestionBase) o;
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

    public SingleProductQuestion build() {
        // Returns this; no field is checked or defaulted, so either part may be null.
        return this;
    }

    public void copyFrom(SingleProductQuestionBase products) {
        question = products.getQuestion() == null ? null : new QuestionValue(products.getQuestion());
        // A null part stays null rather than being wrapped.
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
        return "SingleProductQuestion{question=" + question + ", previousAnswer=" + previousAnswer + "}";
    }

    SingleProductQuestion() {}

    public static class SingleProductQuestionBuilder {
        /**
         * The single instance being built; setters change it in place and build returns it, so
         * later setter calls change an object already built.
         */
        private final SingleProductQuestion answer;

        public SingleProductQuestionBuilder() {
            answer = new SingleProductQuestion();
        }

        public SingleProductQuestion build() {
            return answer.build();
        }

        public SingleProductQuestionBuilder previousAnswer(PreviousAnswer previousAnswer) {
            answer.setPreviousAnswer(previousAnswer);
            return this;
        }

        public SingleProductQuestionBuilder question(Question question) {
            answer.setQuestion(question);
            return this;
        }

        public SingleProductQuestionBuilder(SingleProductQuestionBase products) {
            answer = new SingleProductQuestion(products);
        }
    }
}
