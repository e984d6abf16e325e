/*
 * Property keys for ProductSummaryModel, each bundling a binding key, getter and setter names and
 * a value class, plus the full list handed to ValidatedField.
 */
package app.obrorix;

import app.action.TapAction;

import app.binding.ValidatedField;

import app.button.ButtonModel;

import app.property.Property2;

import app.text2.TextItem;

import app.ui3.IconItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductSummaryProperties extends ValidatedField<ProductSummaryModel> {

  /**
   * The title is typed ButtonModel, unlike the TextItem keys for the code, prices and extra
   * information.
   */
  public static final Property2<ButtonModel> TITLE = new Property2<>("title", "getTitle", "setTitle", ButtonModel.class);

  public static final Property2<TextItem> PRODUCT_CODE = new Property2<>("productCode", "getProductCode", "setProductCode", TextItem.class);

  public static final Property2<TextItem> PRICE_LINE1 = new Property2<>("priceLine1", "getPriceLine1", "setPriceLine1", TextItem.class);

  public static final Property2<TextItem> PRICE_LINE2 = new Property2<>("priceLine2", "getPriceLine2", "setPriceLine2", TextItem.class);

  public static final Property2<IconItem> IMAGE = new Property2<>("image", "getImage", "setImage", IconItem.class);

  /**
   * Pairs with IMAGE; the model exposes both through named setters as well as builder methods.
   */
  public static final Property2<TapAction> IMAGE_TAP_ACTION = new Property2<>("imageTapAction", "getImageTapAction", "setImageTapAction", TapAction.class);

  public static final Property2<ButtonModel> ADD_TO_PROJECT_BUTTON = new Property2<>("addToProjectButton", "getAddToProjectButton", "setAddToProjectButton", ButtonModel.class);

  public static final Property2<TextItem> EXTRA_INFORMATION = new Property2<>("extraInformation", "getExtraInformation", "setExtraInformation", TextItem.class);

  /**
   * Eight keys in declaration order. A key left out of this list is not among those the
   * constructor hands to ValidatedField.
   */
  public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(
      Arrays.asList(
          TITLE, 
          PRODUCT_CODE, 
          PRICE_LINE1, 
          PRICE_LINE2, 
          IMAGE, 
          IMAGE_TAP_ACTION, 
          ADD_TO_PROJECT_BUTTON, 
          EXTRA_INFORMATION 
      )
  );

  /**
   * The two flags choose whether getters and setters are validated and are passed on with
   * ALL_PROPERTIES.
   */
  public ProductSummaryProperties(ProductSummaryModel model, boolean validateGetters, boolean validateSetters) {
    super(model, validateGetters, validateSetters, ALL_PROPERTIES);
  }
}
