/*
 * Property keys for ProductItemModel: title, selected flag, tap action, image, display shape and
 * availability, each with a binding key, accessor names and value class.
 */
package app.obrorix;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;

import app.text2.TextItem;

import app.ui3.IconItem;

import app.action.TapAction;

public class ProductItemProperties extends ValidatedField<ProductItemModel> {

  public static final Property2<TextItem> TITLE = new Property2<>("title", "getTitle", "setTitle", TextItem.class);

  /**
   * The two boolean keys name isSelected and isAvailable as getters, matching the model's
   * is-prefixed accessors rather than get-prefixed ones.
   */
  public static final Property2<Boolean> IS_SELECTED = new Property2<>("isSelected", "isSelected", "setIsSelected", Boolean.class);

  public static final Property2<TapAction> TAP = new Property2<>("tap", "getTap", "setTap", TapAction.class);

  public static final Property2<IconItem> IMAGE = new Property2<>("image", "getImage", "setImage", IconItem.class);

  public static final Property2<ImageShape> ITEM_TYPE = new Property2<>("itemType", "getItemType", "setItemType", ImageShape.class);

  public static final Property2<Boolean> IS_AVAILABLE = new Property2<>("isAvailable", "isAvailable", "setIsAvailable", Boolean.class);

  /**
   * Lists all six keys in declaration order; the constructor passes the whole list to
   * ValidatedField.
   */
  public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(
      Arrays.asList(
          TITLE, 
          IS_SELECTED, 
          TAP, 
          IMAGE, 
          ITEM_TYPE, 
          IS_AVAILABLE 
      )
  );

  /**
   * The two flags choose whether getters and setters are validated.
   */
  public ProductItemProperties(ProductItemModel model, boolean validateGetters, boolean validateSetters) {
    super(model, validateGetters, validateSetters, ALL_PROPERTIES);
  }
}
