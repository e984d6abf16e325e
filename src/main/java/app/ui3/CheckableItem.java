package app.ui3;

import app.button.ButtonModel;

/**
 * A checkable model item
 */
public interface CheckableItem extends ButtonModel {

    /**
     * Checked state on top of the button model. It is a boxed Boolean, so it may be null.
     */
    Boolean isChecked();

}
