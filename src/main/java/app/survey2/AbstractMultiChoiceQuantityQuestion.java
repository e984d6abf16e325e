/*
 * Holds the questions answered with a list of choices and quantities. Its methods turn the
 * question into a copy with a previous answer, into an answer that wraps the given choices, or
 * into a parsed earlier selection.
 */
package app.survey2;

import java.util.List;

public abstract class AbstractMultiChoiceQuantityQuestion extends QuestionBase {

    @Override
    public QuestionBase withPreviousAnswer(PreviousAnswer previousAnswer) {
        // builder(this) starts from a copy of this question, so only the returned question carries
        // the new previous answer.
        return MultiChoiceQuantityQuestion.builder(this).previousAnswer(previousAnswer).build();
    }

    public ProductQuestion createAnswer(List<ChoiceResultItem> choices) {
        return MultiChoiceQuantityAnswer.builder()
                .data(MultiChoiceQuantityAnswer.MultiChoiceQuantityAnswerData
                        .builder()
                        .choices(choices)
                        .build())
                .question(getQuestion())
                .build();
    }

    /**
     * Returns null when the serialized previous answer is null. Otherwise fromMap validates the
     * parsed choices and throws if they are null.
     */
    public OptionSummary.SelectionSource getPreviousAnswer2() {
        return MultiChoiceQuantityAnswerMapperKt.fromMap(serializePreviousAnswer());
    }
}
