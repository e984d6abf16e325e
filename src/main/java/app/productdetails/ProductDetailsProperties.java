/*
 * Declares the two presenter properties, toolbar and top tab bar, each with its name, getter and
 * setter names and value type. The unmodifiable list of both is passed with the presenter and the
 * two flags to ValidatedField. The same constants serve as store keys in
 * BaseProductDetailsPresenter.
 */
package app.productdetails;

import app.binding.ValidatedField;
import app.buttonlist.ButtonListViewModel;
import app.content.ToolbarModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductDetailsProperties extends ValidatedField<BaseProductDetailsPresenter> {
    public static final Property2<ToolbarModel> toolbarProperty = new Property2<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<ButtonListViewModel> topTabBarProperty = new Property2<>("topTabBar", "getTopTabBar", "setTopTabBar", ButtonListViewModel.class);
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(toolbarProperty, topTabBarProperty));

    public ProductDetailsProperties(BaseProductDetailsPresenter item, boolean isFake, boolean throwOnError) {
        super(item, isFake, throwOnError, properties);
    }
}
