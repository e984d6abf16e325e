/*
 * Declares the six typed keys under which BaseProductDetailsViewModel stores its toolbar and row
 * models. It also builds an ordered list of those keys, which the constructor hands to
 * ValidatedField together with the item and its two flags.
 */
package productdetails;

import app.binding.ValidatedField;

import app.content.ToolbarModel;

import app.productdetails3.RowViewModel;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductDetailsProperties extends ValidatedField<BaseProductDetailsViewModel> {

  /**
   * Each key carries a property name, getter and setter names, and a value class. The names are
   * plain strings matching methods on BaseProductDetailsViewModel, so the compiler does not check
   * them when those methods are renamed.
   */
  public static final Property2<ToolbarModel> toolbarProperty = new Property2("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
  public static final Property2<RowViewModel> productDescriptionRowProperty = new Property2("productDescriptionRowViewModel", "getProductDescriptionRowViewModel", "setProductDescriptionRowViewModel", RowViewModel.class);
  public static final Property2<RowViewModel> functionRowProperty = new Property2("functionRowViewModel", "getFunctionRowViewModel", "setFunctionRowViewModel", RowViewModel.class);
  public static final Property2<RowViewModel> installationRowProperty = new Property2("installationRowViewModel", "getInstallationRowViewModel", "setInstallationRowViewModel", RowViewModel.class);
  public static final Property2<RowViewModel> maintenanceRowProperty = new Property2("maintenanceRowViewModel", "getMaintenanceRowViewModel", "setMaintenanceRowViewModel", RowViewModel.class);
  public static final Property2<RowViewModel> certificationsRowProperty = new Property2("certificationsRowViewModel", "getCertificationsRowViewModel", "setCertificationsRowViewModel", RowViewModel.class);

  /**
   * The toolbar comes first, then the five rows in the same order initRows creates them. Each key
   * appears once, and the list cannot be modified.
   */
  public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
    ProductDetailsProperties.toolbarProperty,
    ProductDetailsProperties.productDescriptionRowProperty,
    ProductDetailsProperties.functionRowProperty,
    ProductDetailsProperties.installationRowProperty,
    ProductDetailsProperties.maintenanceRowProperty,
    ProductDetailsProperties.certificationsRowProperty
  ));

  public ProductDetailsProperties(BaseProductDetailsViewModel item, boolean required, boolean optional) {
    super(item, required, optional, ProductDetailsProperties.properties);
  }
}
