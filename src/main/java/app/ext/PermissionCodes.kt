/*
 * Maps a request code back to its permission type, giving null for any code other than 2354, 2355
 * or 2356.
 */
package app.ext

import platform.PermissionType
import platform.PermissionType.CAMERA
import platform.PermissionType.LOCATION
import platform.PermissionType.NOTIFICATIONS

internal object PermissionCodes {
    fun permissionForRequestCode(requestCode: Int): PermissionType? = when (requestCode) {
        2354 -> LOCATION
        // PHOTO_LIBRARY is also requested with 2355, so its result comes back as CAMERA.
        2355 -> CAMERA
        2356 -> NOTIFICATIONS
        else -> null
    }
}
