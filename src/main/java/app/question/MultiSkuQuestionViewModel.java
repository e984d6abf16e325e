/*
 * Radio-style single-choice page built on ChoiceQuestionPresenterBase. It builds the answer from
 * the first selected choice's code and seeds the previous selection from the stored answer code.
 * When a new choice is selected, it deselects the other options before passing the selection to
 * the base class.
 */
package app.question;

import app.survey2.Choice;
import app.survey2.ProductQuestion;
import app.survey2.SingleChoiceAnswerBase;
import app.survey2.SingleChoiceQuestionBase;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

import java.util.Collections;
import java.util.List;

public class MultiSkuQuestionViewModel extends ChoiceQuestionPresenterBase<SingleChoiceQuestionBase> implements ArgumentsReceiver<SingleChoiceQuestionBase>, SingleChoiceModel {
    public MultiSkuQuestionViewModel(ViewModelFactory eventBus) {
        super(eventBus);
    }

    @Override
    protected ProductQuestion createController(List<Choice> selected, SingleChoiceQuestionBase question) {
        // Expects at least one selected choice; only the first one's code is used.
        return question.createAnswer(selected.get(0).getCode());
    }

    private static boolean isSameSelection(Choice selected, RadioChoiceView option) {
        // Compares the option's data with the selected choice using equals.
        return option.getData().equals(selected);
    }

    @Override
    protected List<String> getChoiceLabels(SingleChoiceQuestionBase question) {
        SingleChoiceAnswerBase.SingleChoiceAnswerData previousSelection = question.getAnswer();
        // With no stored answer there are no labels; otherwise the single previous code is
        // returned.
        return previousSelection == null
                ? Collections.emptyList()
                : Collections.singletonList(previousSelection.getCode());
    }

    /**
     * Options other than the new choice are deselected before the base class handles the selection.
     */
    @Override
    public void onSelected(Choice selected) {
        // Deselecting first leaves only the new choice selected when the base class handles it.
        choiceViews()
                .filterNot(option -> isSameSelection(selected, option))
                .forEach(RadioChoiceView::deselect);
        super.onSelected(selected);
    }

    @Override
    public void handleDialogResult(Route route) {
        // Nothing
    }
}
