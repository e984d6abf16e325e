/*
 * Adds the checkbox question accessor to the dropdown handling shared through BaseChoiceModel.
 */
package choice;

import app.question.CountableQuestion;

import app.viewmodel.EnabledViewModel;

public abstract class ChoiceModel extends BaseChoiceModel implements EnabledViewModel {

    public abstract CountableQuestion getChoiceViewModel();
}
