/*
 * Property keys for ProductConfiguratorModel, each naming its binding key, getter, setter and
 * value class.
 */
package app.obrorix;

import app.binding.ValidatedField;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductConfiguratorProperties extends ValidatedField<ProductConfiguratorModel> {

  /**
   * Uses raw List.class because Java has no generic class literal, so this key does not check the
   * element type.
   */
  public static final Property2<List<Section>> SECTIONS = new Property2<>("sections", "getSections", "setSections", List.class);

  public static final Property2<ProductSummary> SUMMARY = new Property2<>("summary", "getSummary", "setSummary", ProductSummary.class);

  public static final Property2<Boolean> IS_HIDDEN = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

  /**
   * The constructor passes this list to ValidatedField in this order, together with the two
   * validation flags.
   */
  public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(
      Arrays.asList(
          SECTIONS, 
          SUMMARY, 
          IS_HIDDEN 
      )
  );

  public ProductConfiguratorProperties(ProductConfiguratorModel model, boolean validateGetters, boolean validateSetters) {
    super(model, validateGetters, validateSetters, ALL_PROPERTIES);
  }
}
