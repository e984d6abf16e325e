/*
 * Callbacks from a question to its host: open a dialog, show an error or an answer, or clear it.
 */
package app.question;

import app.survey2.ProductQuestion;
import net.soltezo.Route;

public interface QuestionListener {
        void showDialog(Route linkToDialog);
        void showError(String error);
        void showChoices(ProductQuestion answer);
        void clear();
}
