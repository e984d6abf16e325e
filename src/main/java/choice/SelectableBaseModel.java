package choice;

import app.question.SelectableQuestion;

import viewstate.EnabledViewModel;

/**
 * Radio-style counterpart of ChoiceModel, exposing a SelectableQuestion.
 */
public abstract class SelectableBaseModel extends BaseChoiceModel implements EnabledViewModel {

    public abstract SelectableQuestion getItemViewModel();
}
