/*
 * Describes the five bindable properties of BaseAddProductScreen for ValidatedField. Each Property
 * pairs a name with getter and setter method names and a value type, and every named method exists
 * on BaseAddProductScreen. Those accessors use these same constants as their store keys.
 */
package productsearch;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionItem;
import app.property.Property;
import searchtoolbar.SearchToolbarViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AddProductScreenProperties extends ValidatedField<BaseAddProductScreen> {
    public static final Property<ButtonModel> addProductToProjectButtonProperty = new Property<>("addProductToProjectButton", "getAddProductToProjectButton", "setAddProductToProjectButton", ButtonModel.class);
    public static final Property<SearchToolbarViewModel> searchToolbarProperty = new Property<>("searchToolbar", "getSearchToolbar", "setSearchToolbar", SearchToolbarViewModel.class);
    public static final Property<ImageLabelActionItem> emptyViewModelProperty = new Property<>("emptyViewModel", "getEmptyViewModel", "setEmptyViewModel", ImageLabelActionItem.class);
    public static final Property<HiddenToggleItem> loadingIndicatorProperty = new Property<>("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", HiddenToggleItem.class);
    public static final Property<SearchResultsState> searchResultsProperty = new Property<>("searchResults", "getSearchResults", "setSearchResults", SearchResultsState.class);
    /**
     * Wrapped as unmodifiable, so the shared list cannot be changed after class loading.
     */
    public static final List<? extends Property> properties = Collections.unmodifiableList(Arrays.asList(new Property[]{addProductToProjectButtonProperty, searchToolbarProperty, emptyViewModelProperty, loadingIndicatorProperty, searchResultsProperty}));

    /**
     * The dependent and stateful flags are passed on unchanged, together with the shared property
     * list.
     */
    public AddProductScreenProperties(BaseAddProductScreen viewModel, boolean dependent, boolean stateful) {
        super(viewModel, dependent, stateful, properties);
    }
}
