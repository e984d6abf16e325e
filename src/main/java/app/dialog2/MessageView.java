/*
 * Dialog contract that also extends HiddenToggleItem and exposes a message label.
 */
package app.dialog2;

import app.form.HiddenToggleItem;
import app.text2.TextItem;

public interface MessageView extends DialogView, HiddenToggleItem {
    TextItem getMessageLabel();

}
