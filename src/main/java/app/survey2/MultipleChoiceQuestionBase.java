/*
 * Adds multiple-choice behaviour to QuestionBase: deriving a copy with a new previous answer,
 * reading the previous answer's selected choices, and creating an answer from chosen codes.
 */
package app.survey2;

import java.util.List;

public abstract class MultipleChoiceQuestionBase extends QuestionBase {
    @Override public QuestionBase withPreviousAnswer(final PreviousAnswer previousAnswer) {
        MultipleChoiceQuestion.MultipleChoiceQuestionBuilder builder = MultipleChoiceQuestion.builderFrom(this);
        builder.withPreviousAnswer(previousAnswer);
        return builder.build();
    }

    /**
     * Null when there is no previous answer, since both steps pass null through.
     */
    public ChoiceQuestionBase.SelectedChoices getPreviousAnswerData() {
        return MultipleChoiceAnswerSerializer.deserialize(serializePreviousAnswer());
    }

    /**
     * The selected list is stored as given, not copied.
     */
    public ProductQuestion createAnswer(List<String> selectedCodes) {
        return MultipleChoiceAnswer.builder()
                .withData(MultipleChoiceAnswer.MultipleChoiceAnswerData.builder()
                        .withCodes(selectedCodes)
                        .build())
                .withQuestion(getQuestion())
                .build();
    }
}
