/*
 * Adds answer creation and previous-answer handling to single-choice-and-SKU questions, producing
 * the concrete SingleChoiceAndSkuQuestion and SingleChoiceAndSkuAnswer types.
 */
package app.survey2;

import java.util.List;

public abstract class SingleChoiceAndSkuQuestionBase extends ListQuestionBase
{

    @Override
    public QuestionBase withPreviousAnswer(PreviousAnswer answer)
    {
        // Returns a new copy carrying answer, leaving this question as it was.
        return SingleChoiceAndSkuQuestion.builder(this).previousAnswer(answer).build();
    }

    /**
     * Builds an answer around this question's getQuestion(), storing selections and options as
     * given rather than copying them.
     */
    public ProductQuestion createQuestion(ChoiceSkuBase selections, List<ChoiceSkuItem> options)
    {
        return SingleChoiceAndSkuAnswer.builder()
                .question(getQuestion())
                .choiceSku(selections)
                .choiceValues(options)
                .build();
    }

    public SingleChoiceQuestion.SingleChoiceAnswerData answerBuilder()
    {
        // Turns the serialized previous answer into answer data through
        // SingleChoiceAnswerDataMapper.
        return SingleChoiceAnswerDataMapper.fromJson(serializePreviousAnswer());
    }

}
