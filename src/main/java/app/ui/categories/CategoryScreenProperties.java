/*
 * Declares the bindable properties of the category screen view model (the category list, the error
 * view and the loading view) as Property2 descriptors, each with a name, getter, setter and type.
 * The constructor passes their list, in a fixed order, to ValidatedField along with the required
 * and recursive flags.
 */
package app.ui.categories;

import app.property.Property2;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.binding.ValidatedField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CategoryScreenProperties extends ValidatedField<CategoryScreenViewModelImpl> {

  public static final Property2<CategoryListViewModel> categoryListViewModel = new Property2<>(
    "categoryListViewModel",
    "getCategoryListViewModel",
    "setCategoryListViewModel",
    CategoryListViewModel.class
  );

  public static final Property2<ImageLabelActionView> errorViewModel = new Property2<>(
    "errorViewModel",
    "getErrorViewModel",
    "setErrorViewModel",
    ImageLabelActionView.class
  );

  public static final Property2<HiddenToggleItem> loadingViewModel = new Property2<>(
    "loadingViewModel",
    "getLoadingViewModel",
    "setLoadingViewModel",
    HiddenToggleItem.class
  );


  /**
   * The order is that of the Arrays.asList call, and the list is wrapped so it cannot be modified.
   */
  public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(CategoryScreenProperties.categoryListViewModel, CategoryScreenProperties.errorViewModel, CategoryScreenProperties.loadingViewModel));

  public CategoryScreenProperties(CategoryScreenViewModelImpl object, boolean required, boolean recursive) {
    super(object, required, recursive, CategoryScreenProperties.properties);
  }

}
