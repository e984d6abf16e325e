/*
 * Read-only contract for the four view models the recommended-products screen binds, extending
 * ValidatedItem typed to CartItemBinder.
 */
package cart;

import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.ui3.ValidatedItem;

public interface RecommendedProductsView extends ValidatedItem<CartItemBinder> {
    HiddenToggleItem getLoadingViewModel();

    ToolbarModel getToolbar();

    ImageLabelActionView getErrorViewModel();

    CartSectionModel getRecommendedProductsContainer();
}
