/*
 * Adds the single-product steps to QuestionBase: copying with a new previous answer, answering
 * with one product code, and reading the previous answer back as SKU data.
 */
package app.survey2;

import json.JsonObject;

public abstract class SingleProductQuestionBase extends QuestionBase {
    @Override
    public QuestionBase withPreviousAnswer(PreviousAnswer previousAnswer) {
        return SingleProductQuestion.builder(this)
                .previousAnswer(previousAnswer)
                .build();
    }

    public ProductQuestion answerWithCode(String productCode) {
        // validate is not called here, so a null productCode gives an answer whose data holds a
        // null code.
        SingleProductAnswer.SingleProductAnswerData answerData = SingleProductAnswer.SingleProductAnswerData.builder()
                .skuCode(productCode)
                .build();

        return SingleProductAnswer.builder()
                .data(answerData)
                .question(getQuestion())
                .build();
    }

    public SkuChoiceAnswerBase.SkuChoiceAnswerData getAnswer() {
        JsonObject json = serializePreviousAnswer();

        // Unlike answerWithCode, this path validates, so a previous answer without a SKU code
        // throws SCRATCHModelNullFieldException.
        return SingleProductAnswerMapper.fromJson(json);
    }
}
