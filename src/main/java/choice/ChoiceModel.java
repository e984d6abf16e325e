package choice;

import app.question.CountableQuestion;

import viewstate.EnabledViewModel;

/**
 * Counted-choice base that exposes a CountableQuestion.
 */
public abstract class ChoiceModel extends BaseChoiceModel implements EnabledViewModel {

    public abstract CountableQuestion getChoiceViewModel();
}
