/*
 * ProjectListPresenter registers itself as the single listener for dialog and camera-permission
 * events, and removes itself by passing null.
 */
package app.projectlist;

import net.soltezo.Route;

public interface ProjectListNavigator {

    void setListener(Listener listener);

    void closeView();

    interface Listener {
        void onDialogShown(Route params);

        void onDialogDismissed(Route params);

        void onCameraPermissionsGranted();

        void onCameraPermissionsRequired();
    }
}
