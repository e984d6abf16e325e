/*
 * Read-only set of product details sections that the view layer binds to. ProductDetailsViewModel
 * implements it by reading each section from its property store; Hidable supplies the rest of the
 * contract.
 */
package app.productdetails3;

import app.accessory.AccessorySection;
import app.binding.model.Hidable;
import app.form.RangeFieldContract;
import app.products2.RelatedProductsList;
import app.ui.carousel.CarouselSection;

import java.util.List;

public interface ProductDetailsScreen extends Hidable {

  RelatedProductsList getRelatedProductsSection();

  AccessorySection getAccessoriesSection();

  RowViewModel getDownloadsSection();

  RowViewModel getLearnMoreSection();

  RangeFieldContract getPageControl();

  RowViewModel getFaqSection();

  CarouselSection getVideosSection();

  List<View360ViewModel> getImages();

}
