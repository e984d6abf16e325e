package app.dialog2;

import app.button.ButtonModel;
import app.text2.TextItem;

/**
 * Contract implemented by a dialog with a title and two buttons.
 */
public interface TitledDialogView extends DialogView {
    TextItem getTitle();

    /**
     * Raw DialogView, so setDelegate accepts any ResultListener.
     */
    ButtonModel getPrimaryAction();

    ButtonModel getSecondaryAction();
}
