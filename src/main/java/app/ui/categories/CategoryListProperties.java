/*
 * Declares the bindable properties of a category list view model (title, item list and hidden
 * flag) as Property2 descriptors, and passes their list, in a fixed order, to ValidatedField.
 */
package app.ui.categories;

import app.property.Property2;
import app.text2.TextItem;
import app.binding.ValidatedField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CategoryListProperties extends ValidatedField<CategoryListViewModelImpl> {

  public static final Property2<TextItem> titleLabel = new Property2<>(
    "titleLabel",
    "getTitleLabel",
    "setTitleLabel",
    TextItem.class
  );

  /**
   * A class literal cannot carry generic arguments, so the raw List class is cast to fit the
   * Property2<List<CategoryItemViewModel>> type.
   */
  public static final Property2<List<CategoryItemViewModel>> categoryItems = new Property2<>(
    "categoryItems",
    "getCategoryItems",
    "setCategoryItems",
    (Class) List.class
  );

  public static final Property2<Boolean> isHidden = new Property2<>(
    "isHidden",
    "isHidden",
    "setIsHidden",
    Boolean.class
  );


  public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(CategoryListProperties.titleLabel, CategoryListProperties.categoryItems, CategoryListProperties.isHidden));

  public CategoryListProperties(CategoryListViewModelImpl object, boolean required, boolean recursive) {
    super(object, required, recursive, CategoryListProperties.properties);
  }

}
