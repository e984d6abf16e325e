/*
 * Translates each permission type into the key that records it was asked, its Android manifest
 * permission, its request code and whether this device supports it. CAMERA and PHOTO_LIBRARY share
 * one key, one manifest permission and one request code, so asking for either is tracked and
 * requested as camera access.
 */
package app.ext

import android.Manifest
import android.os.Build
import platform.PermissionType
import platform.PermissionType.CAMERA
import platform.PermissionType.LOCATION
import platform.PermissionType.NOTIFICATIONS
import platform.PermissionType.PHOTO_LIBRARY

internal fun PermissionType.permissionAskedKey() = when (this) {
    LOCATION -> "location_service_permission_asked"
    CAMERA, PHOTO_LIBRARY -> "camera_permission_asked"
    NOTIFICATIONS -> "notifications_permission_asked"
}

internal fun PermissionType.manifestPermission() = when (this) {
    LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
    CAMERA, PHOTO_LIBRARY -> Manifest.permission.CAMERA
    // POST_NOTIFICATIONS exists only from Android 13 (TIRAMISU), which is also when isSupported()
    // turns true for NOTIFICATIONS.
    NOTIFICATIONS -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.POST_NOTIFICATIONS
    } else {
        throw RuntimeException("Get NOTIFICATIONS permission state before requesting it. The NOTIFICATIONS permission is supported on Android 13+.")
    }
}

/**
 * These codes must match the ones PermissionCodes maps back to a type.
 */
internal fun PermissionType.requestCode() = when (this) {
    LOCATION -> 2354
    CAMERA, PHOTO_LIBRARY -> 2355
    NOTIFICATIONS -> 2356
}

internal fun PermissionType.isSupported() = when (this) {
    LOCATION -> true
    CAMERA -> true
    // PHOTO_LIBRARY is never reported as supported, even though it maps to the camera permission
    // above.
    PHOTO_LIBRARY -> false
    NOTIFICATIONS -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
