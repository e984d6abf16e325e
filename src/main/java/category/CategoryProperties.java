/*
 * Declares the three bindable properties of the category screen, pairing each property name with
 * its getter and setter names and its value type. It collects them into allProperties, which the
 * constructor hands to ValidatedField together with the two flags it receives.
 */
package category;

import app.binding.ValidatedField;

import app.content.ToolbarModel;

import app.ui.categories.CategoryScreenViewModel;

import app.ui3.IconItem;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CategoryProperties extends ValidatedField<CategoryViewBase> {

    public static final Property2<ToolbarModel> toolbarProperty = new Property2<ToolbarModel>(
        "toolbar",
        "getToolbar",
        "setToolbar",
        ToolbarModel.class
    );

    public static final Property2<IconItem> categoryImageProperty = new Property2<IconItem>(
        "categoryImageView",
        "getCategoryImageView",
        "setCategoryImageView",
        IconItem.class
    );

    public static final Property2<CategoryScreenViewModel> categoryListProperty = new Property2<CategoryScreenViewModel>(
        "categoryListContainer",
        "getCategoryListContainer",
        "setCategoryListContainer",
        CategoryScreenViewModel.class
    );

    /**
     * Wrapped as unmodifiable, so the set of properties is fixed here. A new property needs its
     * own Property2 and an entry in this list.
     */
    public static final List< ? extends Property2 > allProperties = Collections.unmodifiableList(
        Arrays.asList(
            toolbarProperty,
            categoryImageProperty,
            categoryListProperty
        )
    );

    public CategoryProperties(final CategoryViewBase viewModel, boolean resolveInitialStateLater, boolean ignoreUnsetParameters) {
        super(viewModel, resolveInitialStateLater, ignoreUnsetParameters, allProperties);
    }
}
