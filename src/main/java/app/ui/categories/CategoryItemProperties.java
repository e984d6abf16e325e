/*
 * Declares the bindable properties of a category item view model. Each is a Property2 giving the
 * property name, the names of its getter and setter, and its value type. The properties list fixes
 * their order, and the constructor passes it to ValidatedField together with the required and
 * recursive flags.
 */
package app.ui.categories;

import app.action.TapAction;
import app.property.Property2;
import app.text2.TextItem;
import app.ui3.IconItem;
import app.binding.ValidatedField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CategoryItemProperties extends ValidatedField<CategoryItemViewModelImpl> {

  public static final Property2<TextItem> nameLabel = new Property2<>(
    "nameLabel",
    "getNameLabel",
    "setNameLabel",
    TextItem.class
  );

  public static final Property2<IconItem> image = new Property2<>(
    "image",
    "getImage",
    "setImage",
    IconItem.class
  );

  public static final Property2<TapAction> tapAction = new Property2<>(
    "tapAction",
    "getTapAction",
    "setTapAction",
    TapAction.class
  );

  /**
   * Boolean properties name their getter with an "is" prefix, matching isEnabled and isHidden on
   * the view model.
   */
  public static final Property2<Boolean> isEnabled = new Property2<>(
    "isEnabled",
    "isEnabled",
    "setIsEnabled",
    Boolean.class
  );

  public static final Property2<Boolean> isHidden = new Property2<>(
    "isHidden",
    "isHidden",
    "setIsHidden",
    Boolean.class
  );


  public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(CategoryItemProperties.nameLabel, CategoryItemProperties.image, CategoryItemProperties.tapAction, CategoryItemProperties.isEnabled, CategoryItemProperties.isHidden));

  public CategoryItemProperties(CategoryItemViewModelImpl object, boolean required, boolean recursive) {
    super(object, required, recursive, CategoryItemProperties.properties);
  }

}
