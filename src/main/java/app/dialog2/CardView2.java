/*
 * Card view contract: the dialog and image-label-action views, plus a close button.
 */
package app.dialog2;

import app.form.ImageLabelActionView;
import app.button.ButtonModel;

public interface CardView2 extends DialogView, ImageLabelActionView {
    ButtonModel getCloseButton();
}
