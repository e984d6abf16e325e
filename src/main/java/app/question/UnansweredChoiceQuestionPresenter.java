/*
 * Choice presenter for a multiple-choice question: it answers with the codes of the selected
 * choices and restores a previous answer from its stored selected choices.
 */
package app.question;

import app.survey2.Choice;
import app.survey2.ChoiceQuestionBase;
import app.survey2.MultipleChoiceQuestionBase;
import app.survey2.ProductQuestion;
import com.annimon.stream.Stream;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

import java.util.Collections;
import java.util.List;

public class UnansweredChoiceQuestionPresenter extends ChoiceQuestionPresenterBase<MultipleChoiceQuestionBase> implements ArgumentsReceiver<MultipleChoiceQuestionBase>, RadioChoiceView.RadioSelectionListener {

    public UnansweredChoiceQuestionPresenter(ViewModelFactory container) {
        super(container);
    }

    @Override
    protected ProductQuestion createController(List<Choice> answer, MultipleChoiceQuestionBase question) {
        // Codes follow choice-list order; for example, views A, B and C with A and C selected give
        // [A, C].
        List<String> choiceCodes = Stream.of(answer)
            .map(Choice::getCode)
            .toList();
        return question.createAnswer(choiceCodes);
    }

    @Override
    protected List<String> getChoiceLabels(MultipleChoiceQuestionBase question) {
        ChoiceQuestionBase.SelectedChoices answers = question.getPreviousAnswerData();
        // With no previous answer the list is empty, so applyPreviousAnswer selects nothing.
        if (answers == null) {
            return Collections.emptyList();
        }
        return answers.getChoices();
    }

    @Override
    public void handleDialogResult(Route result) {

    }
}
