/*
 * Declares the toolbar, added-product section and cost summary a product list screen exposes,
 * validated against a ProductListView.
 */
package cyneno;

import app.content.ToolbarModel;
import app.product.detail.AddedProductListSection;
import app.product.detail.Summary;
import app.ui3.ValidatedItem;

public interface ProductListContainer extends ValidatedItem<ProductListView> {
	AddedProductListSection getAddedProductListSection();

	Summary getCostSummary();

	ToolbarModel getToolbar();
}
