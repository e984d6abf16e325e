/*
 * Declares the three link item properties, each with a name, a getter name, a setter name and a
 * value type, and hands the full list to ValidatedField.
 */
package app.productdetails2;

import app.binding.ValidatedField;

import app.text2.TextItem;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.action.TapAction;

public class LinkItemModelProperties extends ValidatedField<LinkItemModelImpl> {
  public static final Property2<TextItem> titleProperty = new Property2("title", "getTitle", "setTitle", TextItem.class);
  public static final Property2<TapAction> tapActionProperty = new Property2("tapAction", "getTapAction", "setTapAction", TapAction.class);
  /**
   * Its getter name is isHidden rather than a get-prefixed name, matching
   * LinkItemModelImpl.isHidden.
   */
  public static final Property2<Boolean> hiddenProperty = new Property2("isHidden", "isHidden", "setIsHidden", Boolean.class);
  /**
   * Unmodifiable list passed to every ValidatedField built from this class.
   */
  public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(
          titleProperty,
          tapActionProperty,
          hiddenProperty
  ));

  public LinkItemModelProperties(LinkItemModelImpl data, boolean isInitializing, boolean validate) {
    super(data, isInitializing, validate, allProperties);
  }
}
