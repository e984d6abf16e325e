/*
 * Concrete single-choice-and-SKU question holding its choice list, its question and an optional
 * previous answer. SingleChoiceAndSkuQuestionBase.withPreviousAnswer relies on builder(param),
 * which copies an existing question into a new instance and then replaces only the previous
 * answer, so the source question is left unchanged. Copying wraps each list element in a new
 * ChoiceSku and the question and previous answer in new value objects. equals and hashCode compare
 * items, question and previous answer.
 */
package app.survey2;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceAndSkuQuestion extends SingleChoiceAndSkuQuestionBase
{
    /**
     * Exposed as getItems; it is null when the source had no items, and its null elements are kept
     * as null.
     */
    List<ChoiceSkuBase> choiceSkuList;
    Question question;
    /**
     * Null until one is set through the builder or copied from a source that has one.
     */
    PreviousAnswer previousAnswer;

    @Override
    public PreviousAnswer getPreviousAnswer()
    {
        return previousAnswer;
    }

    @Override
    public Question getQuestion()
    {
        return this.question;
    }

    @Override
    public List<ChoiceSkuBase> getItems()
    {
        return this.choiceSkuList;
    }

    /**
     * Returns this without validation, so any field may still be null.
     */
    public SingleChoiceAndSkuQuestion build() {
        return this;
    }

    /**
     * Fills the fields through copyFrom; param must be non-null.
     */
    public SingleChoiceAndSkuQuestion(SingleChoiceAndSkuQuestionBase param)
    {
        this();
        copyFrom(param);
    }

    /**
     * Returns a new list in the same order, with each non-null element wrapped in a new ChoiceSku
     * and each null kept. A null list stays null and an empty list gives a new empty list.
     */
    private List<ChoiceSkuBase> copyChoiceSkuList(List<ChoiceSkuBase> list) {
        if (list == null) {
            return null;
        } else {
            List<ChoiceSkuBase> newList = new ArrayList<>();

            for (ChoiceSkuBase choiceSkuBase : list) {
                newList.add(choiceSkuBase == null ? null : new ChoiceSku(choiceSkuBase));
            }

            return newList;
        }
    }

    /**
     * Same runtime class is required first. Items, question and previous answer must then each be
     * equal, or both be null. Items use List.equals, so order matters.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            SingleChoiceAndSkuQuestionBase producableQuestionData = (SingleChoiceAndSkuQuestionBase)o;
            if (this.getItems() != null) {
                if (!this.getItems().equals(producableQuestionData.getItems())) {
                    return false;
                }
            } else if (producableQuestionData.getItems() != null) {
                return false;
            }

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
        // Same 31-based scheme over items, question and previous answer, in the order equals
        // checks them, so equal objects hash alike.
        int result = this.getItems() != null ? this.getItems().hashCode() : 0;
        result = 31 * result + (this.getQuestion() != null ? this.getQuestion().hashCode() : 0);
        result = 31 * result + (this.getPreviousAnswer() != null ? this.getPreviousAnswer().hashCode() : 0);
        return result;
    }

    public void copyFrom(SingleChoiceAndSkuQuestionBase param)
    {
        // Every field is overwritten. A null source part clears the field, and a present part is
        // rebuilt as a new ChoiceSku list, QuestionValue or PreviousAnswerValue.
        this.choiceSkuList = copyChoiceSkuList(param.getItems());
        this.question = param.getQuestion() != null ? new QuestionValue(param.getQuestion()) : null;
        this.previousAnswer = param.getPreviousAnswer() != null ? new PreviousAnswerValue(param.getPreviousAnswer()) : null;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getItems.
     */
    public void setChoiceSkuList(List<ChoiceSkuBase> param) {
        this.choiceSkuList = param;
    }

    /**
     * Used after a copy to attach a new previous answer; it stores the reference as given, and
     * null is allowed.
     */
    public void setPreviousAnswer(PreviousAnswer param) {
        this.previousAnswer = param;
    }

    public void setQuestion(Question param) {
        this.question = param;
    }

    @Override
    public String toString() {
        return "SingleChoiceAndSkuQuestion{choiceSkuList=" + this.choiceSkuList + ", question=" + this.question + ", previousAnswer=" + this.previousAnswer + "}";
    }

    /**
     * Package-private; the builders are the public way to create instances.
     */
    SingleChoiceAndSkuQuestion() {
    }

    public static SingleChoiceAndSkuQuestion.SingleChoiceAndSkuQuestionBuilder builder() {
        return new SingleChoiceAndSkuQuestion.SingleChoiceAndSkuQuestionBuilder();
    }

    /**
     * Copies param first, so chaining previousAnswer(x).build() gives a new question that differs
     * from param only in its previous answer.
     */
    public static SingleChoiceAndSkuQuestion.SingleChoiceAndSkuQuestionBuilder builder(SingleChoiceAndSkuQuestionBase param) {
        return new SingleChoiceAndSkuQuestion.SingleChoiceAndSkuQuestionBuilder(param);
    }

    /**
     * Wraps one question created up front. Setters write into it and build returns that same
     * instance, so setters called after build still change it.
     */
    public static class SingleChoiceAndSkuQuestionBuilder {
        private final SingleChoiceAndSkuQuestion SingleChoiceAndSkuQuestion;

        public SingleChoiceAndSkuQuestionBuilder() {
            this.SingleChoiceAndSkuQuestion = new SingleChoiceAndSkuQuestion();
        }

        public SingleChoiceAndSkuQuestionBuilder(SingleChoiceAndSkuQuestionBase param) {
            this.SingleChoiceAndSkuQuestion = new SingleChoiceAndSkuQuestion(param);
        }

        public SingleChoiceAndSkuQuestion build() {
            return this.SingleChoiceAndSkuQuestion.build();
        }

        public SingleChoiceAndSkuQuestion.SingleChoiceAndSkuQuestionBuilder choiceSkuList(List<ChoiceSkuBase> items) {
            this.SingleChoiceAndSkuQuestion.setChoiceSkuList(items);
            return this;
        }

        public SingleChoiceAndSkuQuestion.SingleChoiceAndSkuQuestionBuilder previousAnswer(PreviousAnswer previousAnswer) {
            this.SingleChoiceAndSkuQuestion.setPreviousAnswer(previousAnswer);
            return this;
        }

        public SingleChoiceAndSkuQuestion.SingleChoiceAndSkuQuestionBuilder question(Question question) {
            this.SingleChoiceAndSkuQuestion.setQuestion(question);
            return this;
        }
    }
}
