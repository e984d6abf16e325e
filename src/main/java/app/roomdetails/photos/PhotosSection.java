/*
 * Read-only model of the photos section: title, photo count, add and view-all buttons, the photo
 * items and the empty-state options.
 */
package app.roomdetails.photos;

import app.button.ButtonModel;
import app.binding.model.Hidable;
import app.form.TextImageView;
import app.text2.TextItem;

import java.util.List;

public interface PhotosSection extends Hidable {
	ButtonModel getViewAllButton();
	TextItem getTitle();
	ButtonModel getAddButton();
	List<PhotoItem> getItems();
	PhotoSourceOptions getEmptyView();
	TextImageView getPhotoCount();
}
