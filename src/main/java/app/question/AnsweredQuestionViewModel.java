/*
 * Turns a PreviousAnswer into a read-only answered-question model whose question text, step number
 * and answer labels all become hidden-text items. Listener and previous-answer calls throw, dialog
 * results are ignored, and the page title is "answered-" plus the question code.
 */
package app.question;

import com.annimon.stream.Stream;
import app.form.Pager;
import app.survey2.PreviousAnswer;
import app.ui3.ComponentFactory;
import app.ui3.ItemDiffer;
import app.text2.TextItem;
import net.soltezo.Route;

import java.util.List;

public class AnsweredQuestionViewModel extends AnsweredQuestionBase {
    private final String answerId;

    public AnsweredQuestionViewModel(PreviousAnswer answer, Boolean isLast) {
        // getQuestionStepNumber() must be non-null, since toString() is called on it.
        builder()
            .question(ComponentFactory.createHiddenText(answer.getQuestion()))
            .answers(toAnswers(answer.getAnswerLabels()))
            .numberLabel(ComponentFactory.createHiddenText(answer.getQuestionStepNumber().toString()))
            .isLast(isLast)
            .apply();

        answerId = answer.getQuestionCode();
    }

    /**
     * Maps each label to a hidden-text item, keeping the label order.
     */
    private List<TextItem> toAnswers(List<String> answerLabels) {
        return Stream.of(answerLabels)
            .map(ComponentFactory::createHiddenText)
            .toList();
    }

    @Override
    public void applyPreviousAnswer() {
        throw new UnsupportedOperationException("Do not call applyPreviousAnswer on AnsweredQuestionViewModel");
    }

    @Override
    public void setListener(QuestionListener listener) {
        throw new UnsupportedOperationException("Do not call setListener on AnsweredQuestionViewModel");
    }

    @Override
    public boolean isSamePage(Pager anotherPage) {
        // A match needs equal titles (and so equal question codes), equal question text and equal
        // answer lists; any other page type never matches.
        if (!(anotherPage instanceof AnsweredQuestionModel)) {
            return false;
        }

        AnsweredQuestionModel other = (AnsweredQuestionModel)anotherPage;
        return getTitle5().equals(other.getTitle5())
            && ItemDiffer.areSameTextFields(getQuestion(), other.getQuestion())
            && ItemDiffer.areSameTextFieldLists(getAnswers(), other.getAnswers());
    }

    @Override
    public void handleDialogResult(Route result) {

    }

    @Override
    public String getTitle5() {
        // For example, question code Q7 gives "answered-Q7".
        return "answered-" + answerId;
    }
}
