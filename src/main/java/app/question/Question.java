package app.question;

import androidx.databinding.Observable;
import app.form.Pager;
import app.text2.TextItem;
import app.property.ViewModelHolder;
import app.button.ButtonModel;

/**
 * Common view contract for a question page: text, number label and tooltip.
 */
public interface Question extends ViewModelHolder, Observable, Pager {
    ButtonModel getTooltipButton();
    TextItem getNumberLabel();
    TextItem getQuestion();

    /**
     * Number label and question text; an answered question appends its answers, so its id starts
     * with the id of the same question unanswered.
     */
    default String comparableId() {
        TextItem number = getNumberLabel();
        TextItem question = getQuestion();
        return (number == null ? "" : number.getText()) + "|" + (question == null ? "" : question.getText());
    }
}
