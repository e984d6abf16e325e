/*
 * Answered-question contract: adds the answer list and last flag, and extends the comparable id
 * with each answer's text.
 */
package app.question;

import app.text2.TextItem;

import java.util.List;

public interface AnsweredQuestionModel extends QuestionController {

    List<TextItem> getAnswers();

    @Override
    default String comparableId() {
        StringBuilder id = new StringBuilder(QuestionController.super.comparableId());
        List<TextItem> answers = getAnswers();
        if (answers != null) {
            for (TextItem answer : answers) {
                // For example, number "3", question "Color?" and answers [Red, null] give
                // "3|Color?|Red|".
                id.append('|').append(answer == null ? "" : answer.getText());
            }
        }
        return id.toString();
    }
    Boolean isLast();
}
