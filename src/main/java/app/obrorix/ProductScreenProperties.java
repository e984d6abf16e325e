/*
 * Property keys for ProductScreenModel: configurator content, error view and loading view, each
 * with a binding key, accessor names and value class.
 */
package app.obrorix;

import app.binding.ValidatedField;

import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductScreenProperties extends ValidatedField<ProductScreenModel> {

  /**
   * The constant's name differs from its binding key and accessors, which all use obroRix, so
   * renaming getObroRix or setObroRix on the model means changing these strings too.
   */
  public static final Property2<ProductConfigurator> PRODUCT_CONFIGURATOR = new Property2<>("obroRix", "getObroRix", "setObroRix", ProductConfigurator.class);

  public static final Property2<ImageLabelActionView> ERROR_VIEW_MODEL = new Property2<>("errorViewModel", "getErrorViewModel", "setErrorViewModel", ImageLabelActionView.class);

  public static final Property2<HiddenToggleItem> LOADING_VIEW_MODEL = new Property2<>("loadingViewModel", "getLoadingViewModel", "setLoadingViewModel", HiddenToggleItem.class);

  /**
   * The constructor passes the whole list to ValidatedField.
   */
  public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(
      Arrays.asList(
          PRODUCT_CONFIGURATOR, 
          ERROR_VIEW_MODEL, 
          LOADING_VIEW_MODEL 
      )
  );

  public ProductScreenProperties(ProductScreenModel model, boolean validateGetters, boolean validateSetters) {
    super(model, validateGetters, validateSetters, ALL_PROPERTIES);
  }
}
