/*
 * Read side of a header view: title, message, message icon and loading toggle, plus the hiding
 * state from Hidable.
 */
package app.ui.recommendation;

import app.binding.model.Hidable;
import app.form.HiddenToggleItem;
import app.icon.IconModel;
import app.text2.TextItem;

public interface ProductHeaderViewModel extends Hidable {
    TextItem getMessage();
    TextItem getTitle();
    IconModel getMessageImage();
    HiddenToggleItem getLoadingView();
}
