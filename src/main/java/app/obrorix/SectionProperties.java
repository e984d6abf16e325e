/*
 * Property keys for SectionModel: header text, item list and tooltip button, each with a binding
 * key, accessor names and value class.
 */
package app.obrorix;

import app.binding.ValidatedField;

import app.button.ButtonModel;

import app.property.Property2;

import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SectionProperties extends ValidatedField<SectionModel> {

  public static final Property2<TextItem> HEADER = new Property2<>("header", "getHeader", "setHeader", TextItem.class);

  /**
   * Uses raw List.class, so this key does not check element types.
   */
  public static final Property2<List<ProductItem>> ITEMS = new Property2<>("items", "getItems", "setItems", List.class);

  public static final Property2<ButtonModel> TOOLTIP = new Property2<>("tooltip", "getTooltip", "setTooltip", ButtonModel.class);

  /**
   * All three keys, which the constructor hands to ValidatedField with the two validation flags.
   */
  public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(
      Arrays.asList(
          HEADER, 
          ITEMS, 
          TOOLTIP 
      )
  );

  public SectionProperties(SectionModel model, boolean validateGetters, boolean validateSetters) {
    super(model, validateGetters, validateSetters, ALL_PROPERTIES);
  }
}
