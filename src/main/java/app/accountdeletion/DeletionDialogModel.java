/*
 * Declares the six parts a deletion dialog shows, on top of a DialogView whose delegate type is
 * DeletionDialogView.
 */
package app.accountdeletion;

import app.button.ButtonModel;
import app.dialog2.DialogView;
import app.text2.TextItem;
import app.textfield.EditTextStateModel;
import app.ui3.LoadingItem;

public interface DeletionDialogModel extends DialogView<DeletionDialogView> {

    LoadingItem getConfirmButton();

    ButtonModel getCancelButton();

    TextItem getInstructions();

    TextItem getMessage();

    EditTextStateModel getTextField();

    TextItem getTitle();
}
