/*
 * Adds the dimensions-specific steps to QuestionBase: copying with a new previous answer, building
 * an answer from measured surfaces, and decoding the stored previous answer.
 */
package app.survey2;

import json.JsonObject;

import java.util.List;

public abstract class DimensionsQuestionBase extends QuestionBase {
    @Override
    public QuestionBase withPreviousAnswer(PreviousAnswer previousAnswer) {
        // The receiver is left unchanged; the result is a DimensionsQuestion copy whose previous
        // answer has been replaced.
        return DimensionsQuestion.builder(this)
                .previousAnswer(previousAnswer)
                .build();
    }

    public ProductQuestion createAnswer(DimensionMeasurementSystem measurementSystem, List<DimensionItem> dimensions) {
        DimensionsAnswer.DimensionsAnswerData answerData = DimensionsAnswer.DimensionsAnswerData.builder()
                .measurementSystem(measurementSystem)
                .surfaces(dimensions)
                .build();

        return DimensionsAnswer.builder()
                .data(answerData)
                .question(getQuestion())
                .build();
    }

    public MeasurementQuestion.MeasurementQuestionData getAnswer() {
        // The previous answer is serialized to JSON here and read back by
        // DimensionsAnswerJson.fromJson.
        JsonObject json = serializePreviousAnswer();
        return DimensionsAnswerJson.fromJson(json);
    }
}
