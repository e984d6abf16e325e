/*
 * Carousel section contract: a title view model that also exposes its list of thumbnail items.
 */
package app.ui.carousel;

import app.productdetails3.TitleViewModel;

import java.util.List;

public interface CarouselSection extends TitleViewModel {

    List<CarouselItem> getThumbnails();

}
