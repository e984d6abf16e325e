/*
 * Question page wrapper that forwards applyPreviousAnswer, setListener and handleDialogResult to
 * its stored inner question and takes its page title from it; each forwarded call does nothing
 * while no question is stored.
 */
package app.question;

import app.form.Pager;
import net.soltezo.Route;

public abstract class QuestionViewModel extends BaseQuestionViewModel implements QuestionPresenter {

    @Override
    public void applyPreviousAnswer() {
        // The stored Question must also be a QuestionController, or the cast below fails; the same
        // holds for the next two methods.
        Question question = getQuestion();
        if (question == null) {
            return;
        }

        ((QuestionController)question).applyPreviousAnswer();
    }

    @Override
    public void setListener(QuestionListener listener) {
        Question question = getQuestion();
        if (question == null) {
            return;
        }

        ((QuestionController)question).setListener(listener);
    }

    @Override
    public void handleDialogResult(Route result) {
        Question question = getQuestion();
        if (question == null) {
            return;
        }

        ((QuestionController)question).handleDialogResult(result);
    }

    @Override
    public String getTitle5() {
        Pager question = getQuestion();
        if (question != null) {
            return question.getTitle5();
        }
        // Fallback title when no question is stored.
        return "undefined_question";
    }
}
