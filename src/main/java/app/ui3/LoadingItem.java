package app.ui3;

import app.button.ButtonModel;
import app.form.HiddenToggleItem;

/**
 * A button item with a loading property to indicate a loading state
 */
public interface LoadingItem extends ButtonModel {

    /**
     * Loading indicator for the button, held as its own HiddenToggleItem.
     */
    HiddenToggleItem getLoading();

}
