/*
 * Title bar contract: a dialog view with title, text and a close button.
 */
package app.dialog2;

import app.text2.TextItem;
import app.button.ButtonModel;

public interface TitleBarView extends DialogView {
    ButtonModel getCloseButton();

    TextItem getText();

    TextItem getTitle();
}
