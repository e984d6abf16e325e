/*
 * Contract the project photos view uses to read the toolbar, photo items and add button, and to
 * add picked photo sources.
 */
package project.photos;

import app.content.ToolbarModel;
import app.estimate.PhotoSource;
import app.roomdetails.photos.PhotoItem;
import app.ui3.ValidatedItem;

import app.button.ButtonModel;

import java.util.List;

public interface ProjectPhotosScreen extends ValidatedItem<ProjectPhotosView> {

    void showPhotos(List<PhotoSource> photos);

    ToolbarModel getToolbar();

    List<PhotoItem> getItems();

    ButtonModel getAddPhotoButton();
}
