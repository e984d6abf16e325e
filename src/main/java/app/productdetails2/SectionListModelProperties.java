/*
 * Declares the section list's sections and hidden properties by name, getter name, setter name and
 * type, and passes both to ValidatedField.
 */
package app.productdetails2;

import app.binding.ValidatedField;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SectionListModelProperties extends ValidatedField<SectionListModelImpl> {
  /**
   * Typed by the raw List class, so the SectionModel element type exists only in the generic
   * declaration.
   */
  public static final Property2<List<SectionModel>> sectionsProperty = new Property2("sections", "getSections", "setSections", List.class);
  public static final Property2<Boolean> hiddenProperty = new Property2("isHidden", "isHidden", "setIsHidden", Boolean.class);
  public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(
          sectionsProperty,
          hiddenProperty
  ));

  public SectionListModelProperties(SectionListModelImpl data, boolean isInitializing, boolean validate) {
    super(data, isInitializing, validate, allProperties);
  }
}
