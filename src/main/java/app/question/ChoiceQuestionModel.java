/*
 * Question controller whose page shows a list of choice items.
 */
package app.question;

import java.util.List;

public interface ChoiceQuestionModel extends QuestionController {

    List<ChoiceItemModel> getChoiceList();
}
