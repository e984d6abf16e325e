/*
 * Adapts a ProjectListNavigator to the CameraPermissionController interface. A camera permission
 * check closes the navigator's view. A registered listener is wrapped so that navigator callbacks
 * reach it, with dialog routes converted to URLs.
 */
package app.bridge

import app.project.bridge.CameraPermissionController
import app.projectlist.ProjectListNavigator
import net.soltezo.Route

class ArCompatibilityPresenter(private val arCompatibilityController: ProjectListNavigator) : CameraPermissionController {

    override fun checkCameraPermissions() {
        arCompatibilityController.closeView()
    }

    override fun setListener(listener: CameraPermissionController.CameraPermissionListener?) {
        // A null listener clears the navigator's listener rather than wrapping it, so no callbacks
        // are forwarded.
        if (listener == null) {
            arCompatibilityController.setListener(null)
        } else {
            arCompatibilityController.setListener(object : ProjectListNavigator.Listener {
                override fun onCameraPermissionsGranted() {
                    listener.onCameraPermissionsGranted()
                }

                override fun onCameraPermissionsRequired() {
                    listener.onCameraPermissionsRequired()
                }

                // A dismissed dialog calls navigateToErrorDialog and a shown dialog calls
                // navigateToConfirmationDialog, each with route.toUrl().
                override fun onDialogDismissed(route: Route) {
                    listener.navigateToErrorDialog(route.toUrl())
                }

                override fun onDialogShown(route: Route) {
                    listener.navigateToConfirmationDialog(route.toUrl())
                }

            })
        }
    }
}
