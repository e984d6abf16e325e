/*
 * Question that can restore a previous answer, take a listener and receive dialog results.
 */
package app.question;

import net.soltezo.Route;

public interface QuestionController extends Question {
    void applyPreviousAnswer();
    void setListener(QuestionListener listener);
    void handleDialogResult(Route result);
}
