/*
 * Declares a camera permission check that reports its result through a nullable listener,
 * including route strings for a confirmation dialog or an error dialog.
 */
package app.project.bridge

interface CameraPermissionController {

    interface CameraPermissionListener {
        fun onCameraPermissionsRequired()
        fun onCameraPermissionsGranted()
        fun navigateToConfirmationDialog(route: String)
        fun navigateToErrorDialog(route: String)
    }

    fun checkCameraPermissions()
    fun setListener(listener: CameraPermissionListener?)
}
