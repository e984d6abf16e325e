package choice;

import app.question.ChoiceItemModel;

import app.viewmodel.EnabledViewModel;

/**
 * Radio-style counterpart of ChoiceModel, exposing a ChoiceItemModel.
 */
public abstract class SelectableBaseModel extends BaseChoiceModel implements EnabledViewModel {

    public abstract ChoiceItemModel getItemViewModel();
}
