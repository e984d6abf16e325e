/*
 * Read-only view of a dialog's add button, message and title, plus the Hidable contract.
 */
package app.product.detail;

import app.binding.model.Hidable;
import app.button.ButtonModel;
import app.text2.TextItem;

public interface ProductDialogModel extends Hidable {
    ButtonModel getAddButton();

    TextItem getMessage();

    TextItem getTitle();
}
