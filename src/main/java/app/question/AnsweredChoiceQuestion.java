/*
 * Wraps a previously given answer as a question page in the ANSWERED state, with page equality
 * decided by the inner answered-question model.
 */
package app.question;

import app.form.Pager;
import app.survey2.PreviousAnswer;

public class AnsweredChoiceQuestion extends QuestionViewModel {

    public AnsweredChoiceQuestion(PreviousAnswer answer, Boolean isLast) {
        builder()
            .state(QuestionState.ANSWERED)
            .question(new AnsweredQuestionViewModel(answer, isLast))
            .apply();
    }

    @Override
    public boolean isSamePage(Pager anotherPage) {
        // Only another answered wrapper can match; the comparison then falls to the two inner
        // questions.
        if (!(anotherPage instanceof AnsweredChoiceQuestion)) {
            return false;
        }

        Pager question = getQuestion();
        if (question == null) {
            return false;
        }

        return question.isSamePage(((AnsweredChoiceQuestion)anotherPage).getQuestion());
    }
}
