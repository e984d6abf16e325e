/*
 * Radio-style single-product page built on ChoiceQuestionPresenterBase. The answer uses the first
 * selected choice's product code, or its own code when there is no product code. The previous
 * selection is seeded from the stored answer code. Other options are deselected before a new
 * selection goes to the base class.
 */
package app.question;

import app.survey2.Choice;
import app.survey2.ProductQuestion;
import app.survey2.SingleProductQuestionBase;
import app.survey2.SkuChoiceAnswerBase;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

import java.util.Collections;
import java.util.List;

public class SingleChoiceViewModel extends ChoiceQuestionPresenterBase<SingleProductQuestionBase> implements ArgumentsReceiver<SingleProductQuestionBase>, SectionViewModel {
    public SingleChoiceViewModel(ViewModelFactory eventBus) {
        super(eventBus);
    }

    @Override
    protected ProductQuestion createController(List<Choice> selected, SingleProductQuestionBase question) {
        // Expects at least one selected choice; only the first counts.
        Choice choice = selected.get(0);
        String productCode = choice.getProductCode();
        // For example, a choice with code A and product code P answers with P, and one with no
        // product code answers with A.
        return question.answerWithCode(productCode == null ? choice.getCode() : productCode);
    }

    private static boolean isSameSelection(Choice selected, RadioChoiceView option) {
        return option.getData().equals(selected);
    }

    @Override
    protected List<String> getChoiceLabels(SingleProductQuestionBase question) {
        SkuChoiceAnswerBase.SkuChoiceAnswerData previousSelection = question.getAnswer();
        // With no stored answer there are no labels; otherwise the list holds only the previous
        // code.
        return previousSelection == null
                ? Collections.emptyList()
                : Collections.singletonList(previousSelection.getCode());
    }

    /**
     * Options other than the new choice are deselected before the base class handles the selection.
     */
    @Override
    public void onSelected(Choice selected) {
        // Only the newly chosen option stays selected when super.onSelected runs.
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
