/*
 * Question controller that also exposes the list of its choice models.
 */
package app.question;

import choice.SelectableBaseModel;

import java.util.List;

public interface QuestionChoiceModel extends QuestionController {
    public List<SelectableBaseModel> getChoiceList();
}
