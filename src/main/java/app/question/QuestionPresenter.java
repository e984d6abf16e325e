/*
 * Adds the controller calls (previous answer, listener, dialog result) to a question page model.
 */
package app.question;

import net.soltezo.Route;

public interface QuestionPresenter extends QuestionModel2 {

    void applyPreviousAnswer();
    void setListener(QuestionListener listener);
    void handleDialogResult(Route result);

}
