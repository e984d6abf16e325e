/*
 * Declares the property keys for the container, error and loading slots that
 * AbstractProductDetailsViewModel reads and writes, and passes them as allProperties to
 * ValidatedField.
 */
package app.productdetails3;

import app.binding.ValidatedField;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.property.Property;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductDetailsViewModelProperties extends ValidatedField<AbstractProductDetailsViewModel> {

    /**
     * The getter and setter names must match AbstractProductDetailsViewModel, here
     * getContainerViewModel and setContainerViewModel.
     */
    public final static Property<ProductDetailsScreen> containerViewModelProperty = new Property<>("containerViewModel", "getContainerViewModel", "setContainerViewModel", ProductDetailsScreen.class);
    public final static Property<ImageLabelActionView> errorViewModelProperty = new Property<>("errorViewModel", "getErrorViewModel", "setErrorViewModel", ImageLabelActionView.class);
    public final static Property<HiddenToggleItem> loadingViewModelProperty = new Property<>("loadingViewModel", "getLoadingViewModel", "setLoadingViewModel", HiddenToggleItem.class);

    /**
     * Unmodifiable list of the three keys in a fixed order.
     */
    public final static List<? extends Property> allProperties = Collections.unmodifiableList(Arrays.asList(
        containerViewModelProperty,
        errorViewModelProperty,
        loadingViewModelProperty
    ));

    /**
     * dirty and keepState pass straight through.
     */
    public ProductDetailsViewModelProperties(AbstractProductDetailsViewModel model, boolean dirty, boolean keepState) {
        super(model, dirty, keepState, allProperties);
    }
}
