/*
 * Declares the four binding properties of the recommended-products view. Each one names the
 * property, its getter and setter, and its value class. The four are collected in an unmodifiable
 * list that ValidatedField receives together with the owner view and the enabled and editable
 * flags.
 */
package cart;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RecommendedProductsProperties extends ValidatedField<BaseRecommendedProductsView> {
    public static final Property2<ToolbarModel> toolbarProperty = new Property2<ToolbarModel>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<CartSectionModel> containerProperty = new Property2<CartSectionModel>("recommendedProductsContainer", "getRecommendedProductsContainer", "setRecommendedProductsContainer", CartSectionModel.class);
    public static final Property2<HiddenToggleItem> loadingProperty = new Property2<HiddenToggleItem>("loadingViewModel", "getLoadingViewModel", "setLoadingViewModel", HiddenToggleItem.class);
    public static final Property2<ImageLabelActionView> errorProperty = new Property2<ImageLabelActionView>("errorViewModel", "getErrorViewModel", "setErrorViewModel", ImageLabelActionView.class);
    /**
     * The order is toolbar, container, loading, error. A newly declared Property2 has to be added
     * to this list too, or ValidatedField never receives it.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(toolbarProperty, containerProperty, loadingProperty, errorProperty));

    public RecommendedProductsProperties(BaseRecommendedProductsView owner, boolean enabled, boolean editable) {
        super(owner, enabled, editable, allProperties);
    }
}
