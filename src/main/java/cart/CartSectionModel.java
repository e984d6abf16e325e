/*
 * Read-only, hidable view of a cart section: header text, its item list, and the disclaimer,
 * guidelines and add-products button models.
 */
package cart;

import app.binding.model.Hidable;
import app.text2.TextItem;
import app.button.ButtonModel;

import java.util.List;

public interface CartSectionModel extends Hidable {
    ButtonModel getAddProductsButton();

    ButtonModel getDisclaimer();

    TextItem headerLabel();

    ButtonModel getInstallationGuidelines();

    List<CartItem> getItems();
}
