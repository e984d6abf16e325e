/*
 * Adds answer creation and previous-answer reading to single-choice questions, producing
 * SingleChoiceQuestion2 and SingleChoiceAnswer instances.
 */
package app.survey2;

public abstract class SingleChoiceQuestionBase extends QuestionBase
{
    @Override
    public QuestionBase withPreviousAnswer(PreviousAnswer answer)
    {
        // Returns a new copy carrying answer and leaves this question unchanged.
        return SingleChoiceQuestion2.builder(this).previousAnswer(answer).build();
    }

    public ProductQuestion createAnswer(String code)
    {
        // The data is built without validate, so a null code gives an answer whose data has a null
        // code.
        return SingleChoiceAnswer.builder()
                .data(SingleChoiceAnswer.SingleChoiceAnswerDataImpl.builder().code(code).build())
                .question(getQuestion())
                .build();
    }

    public SingleChoiceAnswerBase.SingleChoiceAnswerData getAnswer()
    {
        // Reads the serialized previous answer back through SingleChoiceAnswerJson. A null
        // serialization gives null, and one whose code comes back null throws
        // SCRATCHModelNullFieldException.
        return SingleChoiceAnswerJson.fromJson(serializePreviousAnswer());
    }

}
