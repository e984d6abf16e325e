/*
 * Confirm dialog contract: a dialog view exposing a message label and cancel and confirm buttons.
 */
package app.dialog2;

import app.text2.TextItem;
import app.button.ButtonModel;

public interface ConfirmDialogView extends DialogView {
    TextItem getMessageLabel();

    ButtonModel getCancelButton();

    ButtonModel getConfirmButton();
}
