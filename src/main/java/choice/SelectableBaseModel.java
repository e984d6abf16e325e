package choice;

import app.question.SelectableQuestion;

import app.viewmodel.EnabledViewModel;

/**
 * Radio-style counterpart of ChoiceModel, exposing a SelectableQuestion.
 */
public abstract class SelectableBaseModel extends BaseChoiceModel implements EnabledViewModel {

    public abstract SelectableQuestion getItemViewModel();
}
