/*
 * Offers an add-to-project button for the product whose id is read from the route. A tap builds an
 * add-to-project navigation link from that id and the variant set through setProductInfo, then
 * passes it to the listener given to bind via onDeselect. Nothing happens on a tap until all three
 * are available. submit does nothing, and the placeholder is a visible text item.
 */
package app.product.action;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.button.ButtonModel;
import app.ui3.ComponentFactory;
import app.product.configurator.ProductVariant;
import app.ui.icon.Icon;
import app.util.lazy.LazyValue;
import app.obrorix.ConfiguratorListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import net.soltezo.Route;
import app.text2.TextItem;

public class ProductAddToProjectAction implements ProductAction {

  private final String productId;
  private final Localizer appContext;
  /**
   * updateListener null-checks the value from get, which covers taps that arrive before bind
   * replaces this holder.
   */
  private LazyValue<ConfiguratorListener> listenerRef = new LazyValue<>();
  private ProductVariant productInfo;

  public ProductAddToProjectAction(Route it, Localizer appContext) {
    this.appContext = appContext;
    this.productId = ParamReader.getProductId(it);
  }

  private void updateListener() {
    ConfiguratorListener listener = listenerRef.get();
    // A missing route product id, an unset variant or an unbound listener turns the tap into a
    // no-op. The price is passed as its toString text.
    if (listener != null && productInfo != null && productId != null) {
      listener.onDeselect(
          NavigationLinks.addProductToProjectLink(
              productId,
              productInfo.getVariantCode(),
              productInfo.getName(),
              productInfo.getImage(),
              productInfo.getPrice().toString()));
    }
  }

  private TapAction createClickAction() {
    // Forwards each tap to updateListener on the owning action.
    return new ButtonCallback<ProductAddToProjectAction>(this) {
      @Override
      protected void onTap(ProductAddToProjectAction owner) {
        owner.updateListener();
      }
    };
  }

  @Override
  public ButtonModel createItem() {
    return ComponentFactory.createPlainButton(
        Icon.ICN_ADD_XSMALL,
        appContext.translate(LocalizationKey
                .PRODUCT_DETAILS_CONFIGURE_ADD_TO_PROJECT),
        createClickAction());
  }

  @Override
  public TextItem createPlaceholderItem() {
      return ComponentFactory.createVisibleText();
  }

  @Override
  public void bind(ConfiguratorListener configuratorListener) {
    this.listenerRef = new LazyValue<>(configuratorListener);
  }

  @Override
  public void setProductInfo(ProductVariant productInfo) {
    this.productInfo = productInfo;
  }

  @Override
  public void submit() {}
}
