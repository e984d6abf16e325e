/*
 * Contract for a presenter checked against a ProductDetailsView, exposing toolbar and tab-bar
 * models.
 */
package app.productdetails;

import app.buttonlist.ButtonListViewModel;
import app.content.ToolbarModel;
import app.ui3.ValidatedItem;

public interface ProductDetailsPresenter extends ValidatedItem<ProductDetailsView> {
    ButtonListViewModel getTopTabBar();
    ToolbarModel getToolbar();
}
