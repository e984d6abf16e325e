/*
 * Read-only view of a carousel entry: thumbnail icon, play button and title, on top of the hidable
 * contract.
 */
package app.ui.carousel;

import app.binding.model.Hidable;
import app.text2.TextItem;
import app.ui3.IconItem;

import app.button.ButtonModel;

public interface CarouselItem extends Hidable {
    IconItem getThumbnailImageView();
    ButtonModel getPlayButton();
    TextItem getTitle();
}
