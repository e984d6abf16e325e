/*
 * Concrete multi-choice quantity question holding a Question and an optional PreviousAnswer. The
 * builder that takes an existing question copies both fields into new QuestionValue and
 * PreviousAnswerValue objects. This is how withPreviousAnswer in the parent produces a changed
 * copy without touching the original.
 */
package app.survey2;

public class MultiChoiceQuantityQuestion extends AbstractMultiChoiceQuantityQuestion {

    Question question;

    PreviousAnswer previousAnswer;

    /**
     * Delegates to copyFrom, which copies both fields into new value objects.
     */
    public MultiChoiceQuantityQuestion(AbstractMultiChoiceQuantityQuestion modelBase) {
        this();
        copyFrom(modelBase);
    }

    public static MultiChoiceQuantityQuestionBuilder builder() {
        return new MultiChoiceQuantityQuestionBuilder();
    }

    /**
     * Starts from a copy of modelBase, so the builder's setters change only that copy.
     */
    public static MultiChoiceQuantityQuestionBuilder builder(AbstractMultiChoiceQuantityQuestion modelBase) {
        return new MultiChoiceQuantityQuestionBuilder(modelBase);
    }

    @Override
    public PreviousAnswer getPreviousAnswer() {
        return previousAnswer;
    }

    @Override
    public Question getQuestion() {
        return question;
    }

    /**
     * Requires the exact runtime class, then compares question and previous answer with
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

        AbstractMultiChoiceQuantityQuestion modelBase = (AbstractMultiChoiceQuantityQuestion) o;
        if (this.getQuestion() != null ? !this.getQuestion().equals(modelBase.getQuestion()) : modelBase.getQuestion() != null) {
            return false;
        }
        if (this.getPreviousAnswer() != null ? !this.getPreviousAnswer().equals(modelBase.getPreviousAnswer()) : modelBase.getPreviousAnswer() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines question and then previous answer with multiplier 31, counting a null field as
        // 0, in step with equals.
        int hashCode = (this.getQuestion() != null ? this.getQuestion().hashCode() : 0);

        hashCode = hashCode * 31 + (this.getPreviousAnswer() != null ? this.getPreviousAnswer().hashCode() : 0);

        return hashCode;
    }


    /**
     * Returns this without any checks, so a null question is allowed.
     */
    public MultiChoiceQuantityQuestion build() {
        return this;
    }

    /**
     * A null field stays null. Non-null values are copied into a QuestionValue and a
     * PreviousAnswerValue.
     */
    public void copyFrom(AbstractMultiChoiceQuantityQuestion modelBase) {
        this.question = (modelBase.getQuestion() == null ? null : new QuestionValue(modelBase.getQuestion()));
        this.previousAnswer = (modelBase.getPreviousAnswer() != null ? new PreviousAnswerValue(modelBase.getPreviousAnswer()) : null);
    }

    public void setPreviousAnswer(PreviousAnswer previousAnswer) {
        this.previousAnswer = previousAnswer;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    @Override
    public String toString() {
        return "MultiChoiceQuantityQuestion{" +
                "question=" + question +
                ", previousAnswer=" + previousAnswer +
                '}';
    }

    /**
     * Package-private, so other packages build through builder.
     */
    MultiChoiceQuantityQuestion() {
    }

    /**
     * Every setter writes into the one instance that build returns.
     */
    public static class MultiChoiceQuantityQuestionBuilder {
        private final MultiChoiceQuantityQuestion instance;

        public MultiChoiceQuantityQuestionBuilder() {
            instance = new MultiChoiceQuantityQuestion();
        }

        public MultiChoiceQuantityQuestionBuilder(AbstractMultiChoiceQuantityQuestion modelBase) {
            instance = new MultiChoiceQuantityQuestion(modelBase);
        }

        public MultiChoiceQuantityQuestion build() {
            return instance.build();
        }

        public MultiChoiceQuantityQuestionBuilder previousAnswer(PreviousAnswer previousAnswer) {
            instance.setPreviousAnswer(previousAnswer);
            return this;
        }

        public MultiChoiceQuantityQuestionBuilder question(Question question) {
            instance.setQuestion(question);
            return this;
        }
    }
}
