/*
 * Top-level screen model: a validated item over ProductDetailsView that exposes the loading, error
 * and container child models.
 */
package app.productdetails3;

import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.ui3.ValidatedItem;

public interface ProductDetailsViewModel2 extends ValidatedItem<ProductDetailsView> {
    HiddenToggleItem getLoadingViewModel();

    ImageLabelActionView getErrorViewModel();

    ProductDetailsScreen getContainerViewModel();
}
