/*
 * Declares the six keys under which ViewModelBase stores the product list screen's state. Each key
 * gives the property name, its getter and setter names and its value type. ViewModelBase gives
 * these keys their view roles: the error model is the header view, the loading model the footer,
 * the empty model the body and the container the content.
 */
package app.productlist;

import app.binding.ValidatedField;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionItem;
import app.form.ImageLabelActionView;
import app.content.ToolbarModel;
import app.property.Property2;
import app.ui3.IconItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductListProperties extends ValidatedField<ViewModelBase> {

    public static final Property2<ToolbarModel> toolbarProperty = new Property2<ToolbarModel>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<IconItem> categoryImageViewProperty = new Property2<IconItem>("categoryImageView", "getCategoryImageView", "setCategoryImageView", IconItem.class);
    public static final Property2<ImageLabelActionView> errorViewModelProperty = new Property2<ImageLabelActionView>("errorViewModel", "getErrorViewModel", "setErrorViewModel", ImageLabelActionView.class);
    public static final Property2<HiddenToggleItem> loadingViewModelProperty = new Property2<HiddenToggleItem>("loadingViewModel", "getLoadingViewModel", "setLoadingViewModel", HiddenToggleItem.class);
    public static final Property2<ImageLabelActionItem> emptyViewModelProperty = new Property2<ImageLabelActionItem>("emptyViewModel", "getEmptyViewModel", "setEmptyViewModel", ImageLabelActionItem.class);
    public static final Property2<ProductContent> productListContainerProperty = new Property2<ProductContent>("productListContainer", "getProductListContainer", "setProductListContainer", ProductContent.class);

    /**
     * Hands the shared key list to ValidatedField and passes both flags through unchanged.
     */
    public ProductListProperties(ViewModelBase base, boolean skipDuplicates, boolean reset) {
        super(base, skipDuplicates, reset, properties);
    }


    /**
     * Declared after the six keys, so they are already set when static initialization builds this
     * list. Moving it above them would fill the list with nulls.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
        toolbarProperty,
        categoryImageViewProperty,
        errorViewModelProperty,
        loadingViewModelProperty,
        emptyViewModelProperty,
        productListContainerProperty

                ));
}
