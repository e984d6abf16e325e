/*
 * Exposes the gallery's toolbar, photo items and current index; the index is the only value with a
 * setter here.
 */
package app.photogallery;

import app.content.ToolbarModel;
import app.roomdetails.photos.PhotoItem;
import app.ui3.ValidatedItem;

import java.util.List;

public interface PhotoGalleryContract extends ValidatedItem<PhotoGalleryView> {
    Integer getCurrentItem();

    void setCurrentItem(Integer integer);

    List<PhotoItem> getItems();

    ToolbarModel getToolbar();
}
