/*
 * Mutable question model holding a list of SKU choices, the question and a previous answer, filled
 * through setters, through the nested builder or by copying another MultiSkuQuantityQuestionModel.
 * Copying wraps each part in a new ChoiceSku, QuestionValue or PreviousAnswerValue, while setters
 * and builder methods store references as given. build returns this instance, so a builder and its
 * result share state. Equality and hash run over getItems, getQuestion and getPreviousAnswer in
 * that order.
 */
package app.survey2;

import java.util.ArrayList;
import java.util.List;

public class MultiSkuQuantityQuestion extends MultiSkuQuantityQuestionModel {
    List<ChoiceSkuBase> choiceSkuList;
    Question question;
    PreviousAnswer previousAnswer;

    // region boilerplate
    public MultiSkuQuantityQuestion(MultiSkuQuantityQuestionModel model) {
        this();
        this.copyFrom(model);
    }

    public static MultiSkuQuantityQuestionBuilder builder() {
        return new MultiSkuQuantityQuestionBuilder();
    }

    public static MultiSkuQuantityQuestionBuilder builderFrom(MultiSkuQuantityQuestionModel from) {
        return new MultiSkuQuantityQuestionBuilder(from);
    }

    /**
     * A null source list stays null rather than becoming empty, null entries are kept as null at
     * the same positions, and the result is a new mutable ArrayList.
     */
    private List<ChoiceSkuBase> copyChoices(List<ChoiceSkuBase> sources) {
        if (sources == null) return null;
        List<ChoiceSkuBase> results = new ArrayList<>();
        for (ChoiceSkuBase source: sources) {
            ChoiceSkuBase copy = (source == null) ? null : new ChoiceSku(source);
            results.add(copy);
        }
        return results;
    }

    @Override
    public PreviousAnswer getPreviousAnswer() {
        return this.previousAnswer;
    }

    @Override
    public Question getQuestion() {
        return this.question;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so an instance of another MultiSkuQuantityQuestionModel
        // subclass is never equal, even with the same content.
        if (o == null || getClass() != o.getClass()) return false;

        final MultiSkuQuantityQuestionModel that = (MultiSkuQuantityQuestionModel) o;
        if (getItems() != null ? !getItems().equals(that.getItems()) : that.getItems() != null) return false;
        if (getQuestion() != null ? !getQuestion().equals(that.getQuestion()) : that.getQuestion() != null) return false;
        if (getPreviousAnswer() != null ? !getPreviousAnswer().equals(that.getPreviousAnswer()) : that.getPreviousAnswer() != null) return false;
        return true;
    }

    @Override
    public List<ChoiceSkuBase> getItems() {
        return this.choiceSkuList;
    }

    @Override
    public int hashCode() {
        // Uses the usual chain with multiplier 31: with all three parts null the hash is 0, and
        // with only the question set it is 31 times the question's hash.
        int result = getItems() != null ? getItems().hashCode() : 0;
        result = 31 * result + (getQuestion() != null ? getQuestion().hashCode() : 0);
        result = 31 * result + (getPreviousAnswer() != null ? getPreviousAnswer().hashCode() : 0);
        return result;
    }

    public MultiSkuQuantityQuestion build() {
        return this;
    }

    /**
     * Only reads from the source, so the source is left unchanged. All three fields are replaced
     * rather than merged, so a null part in the source clears the matching field here.
     */
    public void copyFrom(MultiSkuQuantityQuestionModel from) {
        this.choiceSkuList = copyChoices(from.getItems());
        this.question = (from.getQuestion() == null) ? null : new QuestionValue(from.getQuestion());
        this.previousAnswer = (from.getPreviousAnswer() == null) ? null : new PreviousAnswerValue(from.getPreviousAnswer());
    }

    public void setChoiceSkuList(List<ChoiceSkuBase> choiceSkuList) {
        this.choiceSkuList = choiceSkuList;
    }

    public void setPreviousAnswer(PreviousAnswer previousAnswer) {
        this.previousAnswer = previousAnswer;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    @Override
    public String toString() {
        return "MultiSkuQuantityQuestion{" +
                "choiceSkuList=" + choiceSkuList +
                ", question=" + question +
                ", previousAnswer=" + previousAnswer +
                '}';
    }

    /**
     * Package-private, so code outside the package creates instances through builder, builderFrom
     * or the copy constructor.
     */
    MultiSkuQuantityQuestion() { }

    public static class MultiSkuQuantityQuestionBuilder {
        private final MultiSkuQuantityQuestion value;

        public MultiSkuQuantityQuestionBuilder() {
            value = new MultiSkuQuantityQuestion();
        }

        public MultiSkuQuantityQuestion build() {
            return value.build();
        }

        public MultiSkuQuantityQuestionBuilder choiceSkuList(List<ChoiceSkuBase> choiceSkuList) {
            this.value.setChoiceSkuList(choiceSkuList);
            return this;
        }

        public MultiSkuQuantityQuestionBuilder previousAnswer(PreviousAnswer previousAnswer) {
            this.value.setPreviousAnswer(previousAnswer);
            return this;
        }

        public MultiSkuQuantityQuestionBuilder question(Question question) {
            this.value.setQuestion(question);
            return this;
        }

        /**
         * Starts from a copy of the given model, so later builder calls do not touch that model.
         */
        public MultiSkuQuantityQuestionBuilder(MultiSkuQuantityQuestionModel that) {
            value = new MultiSkuQuantityQuestion(that);
        }
    }

    // endregion
}
