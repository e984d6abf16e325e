/*
 * Question controller that exposes its choices as a list of CountableQuestion items.
 */
package app.question;

import java.util.List;

public interface ChoiceListModel extends QuestionController {
    List<CountableQuestion> getChoiceList();
}
