/*
 * Dialog contract for a tip: title and text, an icon, and two buttons, one to close and one to
 * acknowledge.
 */
package app.infotip;

import app.dialog2.DialogView;

import app.button.ButtonModel;
import app.icon.IconModel;
import app.text2.TextItem;

public interface TipContent extends DialogView {
    ButtonModel getGotItButton();

    ButtonModel getCloseButton();

    IconModel getIcon();

    TextItem getText();

    TextItem getTitle();
}
