/*
 * Screen contract made of the search bindings, a validated view and the add-to-project button.
 */
package productsearch;

import app.button.ButtonModel;
import app.ui3.ValidatedItem;

public interface AddProductScreen extends ProductSearchBindings, ValidatedItem<AddProductView> {

    ButtonModel getAddProductToProjectButton();
}
