/*
 * Concrete single-choice question holding its question and an optional previous answer.
 * SingleChoiceQuestionBase.withPreviousAnswer copies an existing question with builder(param) and
 * replaces only the previous answer, so the source stays unchanged. copyFrom wraps each present
 * part in a new value object, while the setters store references as given. equals and hashCode
 * compare question and previous answer.
 */
package app.survey2;

public class SingleChoiceQuestion2 extends SingleChoiceQuestionBase
{
    Question question;
    /**
     * Null until it is set through the builder or copied from a source that has one.
     */
    PreviousAnswer previousAnswer;

    @Override
    public PreviousAnswer getPreviousAnswer()
    {
        return this.previousAnswer;
    }

    @Override
    public Question getQuestion()
    {
        return this.question;
    }

    /**
     * Returns this without validation, so either field may be null.
     */
    public SingleChoiceQuestion2 build() {
        return this;
    }

    /**
     * Fills the fields through copyFrom; param must be non-null.
     */
    public SingleChoiceQuestion2(SingleChoiceQuestionBase param)
    {
        this();
        copyFrom(param);
    }

    /**
     * Same runtime class is required first. Question and previous answer must then each be equal,
     * or both be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            SingleChoiceQuestionBase producableQuestionData = (SingleChoiceQuestionBase)o;
            if (this.getQuestion() != null) {
                if (!this.getQuestion().equals(producableQuestionData.getQuestion())) {
                    return false;
                }
            } else if (producableQuestionData.getQuestion() != null) {
                return false;
            }

            if (this.getPreviousAnswer() != null) {
                if (!this.getPreviousAnswer().equals(producableQuestionData.getPreviousAnswer())) {
                    return false;
                }
            } else if (producableQuestionData.getPreviousAnswer() != null) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // 31-based combination of the question and previous-answer hashes, with null counting as
        // 0, over the fields equals uses.
        int result = this.getQuestion() != null ? this.getQuestion().hashCode() : 0;
        result = 31 * result + (this.getPreviousAnswer() != null ? this.getPreviousAnswer().hashCode() : 0);
        return result;
    }

    public void copyFrom(SingleChoiceQuestionBase param)
    {
        // Both fields are overwritten. A null source part clears the field, and a present part
        // becomes a new QuestionValue or PreviousAnswerValue.
        this.question = param.getQuestion() != null ? new QuestionValue(param.getQuestion()) : null;
        this.previousAnswer = param.getPreviousAnswer() != null ? new PreviousAnswerValue(param.getPreviousAnswer()) : null;
    }

    /**
     * Stores the reference as given, and null is allowed.
     */
    public void setPreviousAnswer(PreviousAnswer param) {
        this.previousAnswer = param;
    }

    public void setQuestion(Question param) {
        this.question = param;
    }

    @Override
    public String toString() {
        return "SingleChoiceQuestion{question=" + this.question + ", previousAnswer=" + this.previousAnswer + "}";
    }

    /**
     * Package-private; the builders are the public way to create instances.
     */
    SingleChoiceQuestion2() {
    }

    public static SingleChoiceQuestionBuilder builder() {
        return new SingleChoiceQuestionBuilder();
    }

    /**
     * Starts from a copy of param, so only the fields set afterwards differ from the source.
     */
    public static SingleChoiceQuestionBuilder builder(SingleChoiceQuestionBase param) {
        return new SingleChoiceQuestionBuilder(param);
    }

    /**
     * Wraps one question created up front. Setters write into it and build returns that same
     * instance, so setters called after build still change it.
     */
    public static class SingleChoiceQuestionBuilder {
        private final SingleChoiceQuestion2 answer;

        public SingleChoiceQuestionBuilder() {
            this.answer = new SingleChoiceQuestion2();
        }

        public SingleChoiceQuestionBuilder(SingleChoiceQuestionBase param) {
            this.answer = new SingleChoiceQuestion2(param);
        }

        public SingleChoiceQuestion2 build() {
            return this.answer.build();
        }

        public SingleChoiceQuestionBuilder previousAnswer(PreviousAnswer previousAnswer) {
            this.answer.setPreviousAnswer(previousAnswer);
            return this;
        }

        public SingleChoiceQuestionBuilder question(Question question) {
            this.answer.setQuestion(question);
            return this;
        }
    }
}
