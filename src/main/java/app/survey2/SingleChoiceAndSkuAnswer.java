/*
 * Holds a single-choice answer made of a chosen SKU choice, the list of options it was chosen
 * from, and the question. The builder stores the given references as they are. copyFrom instead
 * wraps the choice in a new ChoiceSku, each option in a new ChoiceSkuSelectionItemValue and the
 * question in a new QuestionValue. equals and hashCode both use choice, options and question, in
 * that order.
 */
package app.survey2;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceAndSkuAnswer extends SingleChoiceQuestion
{
    /**
     * Exposed as getOptions; it is null when the source had no options, and it may contain null
     * elements copied over as they are.
     */
    List<ChoiceSkuItem> choiceValues;
    /**
     * Exposed as getChoice.
     */
    ChoiceSkuBase choiceSku;
    Question question;

    @Override
    public ChoiceSkuBase getChoice()
    {
        return this.choiceSku;
    }

    @Override
    public List<ChoiceSkuItem> getOptions()
    {
        return this.choiceValues;
    }

    @Override
    public Question getQuestionData()
    {
        return this.question;
    }

    /**
     * Fills the fields through copyFrom; param must be non-null.
     */
    public SingleChoiceAndSkuAnswer(SingleChoiceQuestion param)
    {
        this();
        copyFrom(param);
    }

    /**
     * Returns a new list of the same length and order, with each non-null option wrapped in a new
     * ChoiceSkuSelectionItemValue and each null kept. A null list stays null.
     */
    private List<ChoiceSkuItem> copyChoiceValues(List<ChoiceSkuItem> list) {
        if (list == null) {
            return null;
        }
        List<ChoiceSkuItem> newList = new ArrayList<>();

        for (ChoiceSkuItem choiceSkuItem : list) {
            newList.add(choiceSkuItem == null ? null : new ChoiceSkuSelectionItemValue(choiceSkuItem));
        }

        return newList;
    }

    /**
     * Equal only to an object of the same runtime class. Choice, options and question must then
     * each be equal, or both be null. Options are compared with List.equals, so their order
     * matters.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            SingleChoiceQuestion producableQuestionData = (SingleChoiceQuestion)o;
            if (this.getChoice() != null) {
                if (!this.getChoice().equals(producableQuestionData.getChoice())) {
                    return false;
                }
            } else if (producableQuestionData.getChoice() != null) {
                return false;
            }

            if (this.getOptions() != null) {
                if (!this.getOptions().equals(producableQuestionData.getOptions())) {
                    return false;
                }
            } else if (producableQuestionData.getOptions() != null) {
                return false;
            }

            if (this.getQuestionData() != null) {
                if (!this.getQuestionData().equals(producableQuestionData.getQuestionData())) {
                    return false;
                }
            } else if (producableQuestionData.getQuestionData() != null) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // 31-based combination over choice, options and question, with null counting as 0. For
        // example, hashes 1, 2 and 3 give (31*1+2)*31+3 = 1026.
        int result = this.getChoice() != null ? this.getChoice().hashCode() : 0;
        result = 31 * result + (this.getOptions() != null ? this.getOptions().hashCode() : 0);
        result = 31 * result + (this.getQuestionData() != null ? this.getQuestionData().hashCode() : 0);
        return result;
    }

    /**
     * Returns this without checks so the builder can hand out its single instance.
     */
    public SingleChoiceAndSkuAnswer build() {
        return this;
    }

    public void copyFrom(SingleChoiceQuestion param)
    {
        // Each part is replaced: a null source part becomes null here, and a present part becomes
        // a new wrapper built from it.
        this.choiceSku = param.getChoice() != null ? new ChoiceSku(param.getChoice()) : null;
        this.choiceValues = copyChoiceValues(param.getOptions());
        this.question = param.getQuestionData() != null ? new QuestionValue(param.getQuestionData()) : null;
    }

    /**
     * Stores the given reference without copying it, unlike copyFrom.
     */
    public void setChoiceSku(ChoiceSkuBase param) {
        this.choiceSku = param;
    }

    public void setChoiceValues(List<ChoiceSkuItem> param) {
        this.choiceValues = param;
    }

    public void setQuestion(Question param) {
        this.question = param;
    }

    @Override
    public String toString() {
        return "SingleChoiceAndSkuAnswer{choiceSku=" + this.choiceSku + ", choiceValues=" + this.choiceValues + ", question=" + this.question + "}";
    }

    /**
     * Package-private; outside the package, instances come from builder() or the copying
     * constructor.
     */
    SingleChoiceAndSkuAnswer() {
    }

    public static SingleChoiceAndSkuAnswer.SingleChoiceAndSkuAnswerBuilder builder() {
        return new SingleChoiceAndSkuAnswer.SingleChoiceAndSkuAnswerBuilder();
    }

    /**
     * Wraps one answer created up front. Setters write into it and build returns that same
     * instance, so changes made after build affect the answer already returned.
     */
    public static class SingleChoiceAndSkuAnswerBuilder {
        private final SingleChoiceAndSkuAnswer SingleChoiceAndSkuAnswer;

        public SingleChoiceAndSkuAnswerBuilder() {
            this.SingleChoiceAndSkuAnswer = new SingleChoiceAndSkuAnswer();
        }

        /**
         * Starts from a copy of param, so the source question's fields are kept unless a setter
         * replaces them.
         */
        public SingleChoiceAndSkuAnswerBuilder(SingleChoiceQuestion param) {
            this.SingleChoiceAndSkuAnswer = new SingleChoiceAndSkuAnswer(param);
        }

        public SingleChoiceAndSkuAnswer build() {
            return this.SingleChoiceAndSkuAnswer.build();
        }

        public SingleChoiceAndSkuAnswer.SingleChoiceAndSkuAnswerBuilder choiceSku(ChoiceSkuBase choice) {
            this.SingleChoiceAndSkuAnswer.setChoiceSku(choice);
            return this;
        }

        public SingleChoiceAndSkuAnswer.SingleChoiceAndSkuAnswerBuilder choiceValues(List<ChoiceSkuItem> options) {
            this.SingleChoiceAndSkuAnswer.setChoiceValues(options);
            return this;
        }

        public SingleChoiceAndSkuAnswer.SingleChoiceAndSkuAnswerBuilder question(Question question) {
            this.SingleChoiceAndSkuAnswer.setQuestion(question);
            return this;
        }
    }
}
