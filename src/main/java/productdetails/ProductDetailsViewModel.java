/*
 * Read-only contract for the product details screen: one toolbar and five row models, validated
 * against a ProductDetailsView.
 */
package productdetails;

import app.content.ToolbarModel;

import app.productdetails3.RowViewModel;

import app.ui3.ValidatedItem;

public interface ProductDetailsViewModel extends ValidatedItem<ProductDetailsView> {

  ToolbarModel getToolbar();

  RowViewModel getProductDescriptionRowViewModel();

  RowViewModel getFunctionRowViewModel();

  RowViewModel getInstallationRowViewModel();

  RowViewModel getMaintenanceRowViewModel();

  RowViewModel getCertificationsRowViewModel();
}
