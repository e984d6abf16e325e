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
}
