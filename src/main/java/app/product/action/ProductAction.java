/*
 * Contract for a configurator action: it builds a button and a placeholder, takes a listener and
 * the chosen variant, and acts on submit.
 */
package app.product.action;

import app.button.ButtonModel;
import app.product.configurator.ProductVariant;
import app.obrorix.ConfiguratorListener;
import app.text2.TextItem;

public interface ProductAction {

  ButtonModel createItem();

  TextItem createPlaceholderItem();

  void bind(ConfiguratorListener configuratorListener);

  void setProductInfo(ProductVariant productInfo);

  void submit();
}
