/*
 * Actions the photos presenter asks of the screen's view: showing dialogs and photo options,
 * opening pickers, permission prompts and device settings.
 */
package project.photos;

import app.listeners.LifecycleListener;

import net.soltezo.Route;

public interface ProjectPhotosView extends LifecycleListener {
    void showDialog(Route route1);

    void openLibraryPicker();

    void askForCameraPermission();

    void openCameraPicker();

    void onCameraAuthorized();

    void showPhotoOptions(Route route1);

    void navigateToDeviceSettings();

    void onLibraryAuthorized();
}
