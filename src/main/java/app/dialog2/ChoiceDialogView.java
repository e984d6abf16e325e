package app.dialog2;

import app.button.ButtonModel;
import app.listeners.ResultListener;
import app.text2.TextItem;

import java.util.List;

/**
 * Base contract implemented by a dialog allowing a selection.
 *
 * @see ChoiceDialog
 */
public interface ChoiceDialogView extends DialogView<ResultListener> {

    TextItem getTitle();

    /**
     * One button per route value, in the order the values were given.
     */
    List<ButtonModel> getChoices();
}
