/*
 * Question controller that lists ChoiceModel items; CurrentQuestionViewModel asks the factory for
 * it on MULTI_SKU_QUANTITY steps.
 */
package app.question;

import choice.ChoiceModel;

import java.util.List;

public interface QuestionModel extends QuestionController {
    List<ChoiceModel> getChoiceList();
}
