/*
 * Declares a section's title, items and hidden properties, each with a name, a getter name, a
 * setter name and a type, and passes all three to ValidatedField.
 */
package app.productdetails2;

import app.binding.ValidatedField;

import app.text2.TextItem;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SectionModelProperties extends ValidatedField<SectionModelImpl> {
  public static final Property2<TextItem> titleProperty = new Property2("title", "getTitle", "setTitle", TextItem.class);
  /**
   * Typed by the raw List class, so the LinkItemModel element type exists only in the generic
   * declaration.
   */
  public static final Property2<List<LinkItemModel>> itemsProperty = new Property2("items", "getItems", "setItems", List.class);
  public static final Property2<Boolean> hiddenProperty = new Property2("isHidden", "isHidden", "setIsHidden", Boolean.class);
  /**
   * Unmodifiable list in declaration order: title, items, hidden.
   */
  public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(
          titleProperty,
          itemsProperty,
          hiddenProperty
  ));

  public SectionModelProperties(SectionModelImpl data, boolean isInitializing, boolean validate) {
    super(data, isInitializing, validate, allProperties);
  }
}
