/*
 * Base for multi-SKU quantity questions that derives an updated copy, a product question for the
 * answer side, and answer data built from the serialized previous answer.
 */
package app.survey2;

import java.util.List;

public abstract class MultiSkuQuantityQuestionModel extends ListQuestionBase {
    public MultiSkuQuantityQuestionModel() {
    }

    @Override
    public QuestionBase withPreviousAnswer(PreviousAnswer answer) {
        // builderFrom copies this model first, so the receiver is left untouched and only the
        // returned object carries the new previous answer.
        return MultiSkuQuantityQuestion.builderFrom(this).previousAnswer(answer).build();
    }

    public ProductQuestion toChoiceQuestion(List<ChoiceQuantitySkuValue> choices) {
        return MultiSkuQuantityAnswer.builder()
                .question(getQuestion())
                .choiceQuantitySkuValues(choices)
                .build();
    }

    public MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData toAnswer() {
        return ChoiceAnswerMapper.fromNode(serializePreviousAnswer());
    }
}
