/*
 * Concrete product item that takes page identity from its displayed values and uses its title text
 * as the page title.
 */
package app.obrorix;

import app.form.Pager;

import util.UrlUtils;

public class ProductItemViewModel extends ProductItemModel {

  @Override
  public boolean isSamePage(Pager pager) {
    // Any other Pager type, including other ProductItemModel subclasses, is not the same page.
    if(pager instanceof ProductItemViewModel) {
      ProductItemViewModel productItemViewModel = (ProductItemViewModel)pager;

      // Title and image texts are compared after emptyIfNull, and the tap action is ignored. Both
      // titles and images, and the other item's flags and shape, must be non-null.
      return UrlUtils.emptyIfNull(productItemViewModel.getTitle().getText()).equals(UrlUtils.emptyIfNull(getTitle().getText())) &&
              productItemViewModel.isSelected().equals(isSelected()) &&
              UrlUtils.emptyIfNull(productItemViewModel.getImage().getText()).equals(UrlUtils.emptyIfNull(getImage().getText())) &&
              productItemViewModel.getItemType().equals(getItemType()) && productItemViewModel.isAvailable().equals(isAvailable());
    }
    return false;
  }

  @Override
  public String getTitle5() {
    String text = getTitle().getText();
    return text == null ? "" : text;
  }

}
