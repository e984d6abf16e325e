package app.roomdetails.photos;

import app.estimate.Estimate;
import net.soltezo.Route;

/**
 * Represents the photos section on the room details page. Responsible for displaying the list of photos
 * and handling user actions like adding new photos or viewing all photos.
 */
public interface PhotosView extends PhotosSection {

	// View-Presenter communication interface
	interface PhotosViewActions {
		/**
		 * Calls the presenter makes on the screen. It makes them only while a view is set.
		 */
		void requestCameraPermission();

		void requestPhotoLibraryPermission();

		void openPhotoLibrary();

		void showAddPhotoDialog();

		/**
		 * The index is the photo's position in the room's full options list, which can differ from
		 * its position among the shown items.
		 */
		void showPhoto(int index);

		void showAllPhotos();

		void showDialog(Route route);

		void navigateToSettings();

		void openCamera();
	}

	/**
	 * Replaces any earlier view. Handlers read the current one at call time.
	 */
	void setView(PhotosViewActions view);

	void bindPhotos(Estimate room);

	// Dialog handling
	void handleDialogResult(Route dialogResult);
}
