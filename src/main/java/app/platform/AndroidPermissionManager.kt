/*
 * Tracks camera, location and photo library permissions as subjects. Each status comes from a
 * stored asked-before flag plus the system grant check. requestPermission records the flag and
 * starts the system request, and the activity's result callback then calls
 * onRequestPermissionResult to push the new status. Returning to the foreground re-pushes every
 * status, so grants or revocations made outside the app are picked up.
 */
package app.platform

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.dralanor.scratch.core.event.SCRATCHObservable
import com.dralanor.scratch.core.event.Subject

import platform.PermissionManager
import platform.PermissionStatus
import platform.PermissionType

import app.ext.PermissionCodes
import app.ext.isSupported
import app.ext.manifestPermission
import app.ext.permissionAskedKey
import app.ext.requestCode

import app.lifecycle.AppLifecycle
import app.lifecycle.ApplicationStateAndroid

class AndroidPermissionManager(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    applicationStateAndroid: ApplicationStateAndroid,
) : PermissionManager {

    /**
     * This map is built during construction, so getPermissionStatus already needs context and
     * sharedPreferences here. Only these three types have an observable; any other type makes
     * getPermissionStatusObservable throw.
     */
    private val permissionObservables: Map<PermissionType, Subject<PermissionStatus>> = mapOf(
        PermissionType.CAMERA to Subject(true, getPermissionStatus(PermissionType.CAMERA)),
        PermissionType.LOCATION to Subject(true, getPermissionStatus(PermissionType.LOCATION)),
        PermissionType.PHOTO_LIBRARY to Subject(true, getPermissionStatus(PermissionType.PHOTO_LIBRARY)),
    )

    override fun getPermissionStatus(permissionType: PermissionType): PermissionStatus {
        if (!permissionType.isSupported()) return PermissionStatus.AUTHORIZED
        // A type that was never requested is NOT_DETERMINED even if the system reports it granted.
        // After a request it is AUTHORIZED or DENIED by the live check.
        return if (sharedPreferences.contains(permissionType.permissionAskedKey())) {
            if (isGranted(permissionType)) PermissionStatus.AUTHORIZED else PermissionStatus.DENIED
        } else PermissionStatus.NOT_DETERMINED
    }

    override fun getPermissionStatusObservable(
        permissionType: PermissionType
    ): SCRATCHObservable<PermissionStatus> {
        return permissionObservables[permissionType]
            ?: error("Permission $permissionType is not supported")
    }

    fun requestPermission(activity: Activity, permissionType: PermissionType) {
        // The flag is written before the request so that, if the user refuses, the status resolves
        // to DENIED rather than NOT_DETERMINED when the result arrives.
        sharedPreferences.edit().putBoolean(permissionType.permissionAskedKey(), true).apply()

        Log.d(TAG, "Requesting permission")
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(permissionType.manifestPermission()),
            permissionType.requestCode()
        )
    }

    fun onRequestPermissionResult(requestCode: Int) {
        // Unknown request codes and types without a subject are ignored.
        PermissionCodes.permissionForRequestCode(requestCode)?.let { permissionType ->
            permissionObservables[permissionType]?.nextDistinct(getPermissionStatus(permissionType))
        }
    }

    private fun isGranted(permissionType: PermissionType): Boolean {
        if (!permissionType.isSupported()) return true

        return ContextCompat.checkSelfPermission(
            context, permissionType.manifestPermission()
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun onAppStateChanged(state: AppLifecycle.State) {
        if (state == AppLifecycle.State.FOREGROUND) {
            permissionObservables.forEach { (permissionType, subject) ->
                subject.nextDistinct(getPermissionStatus(permissionType))
            }
        }
    }

    companion object {
        private val TAG = PermissionManager::class.java.name
    }

    /**
     * This subscribes last, after the map above exists, because the callback reads it.
     */
    init {
        applicationStateAndroid.observeState()
            .subscribe { _, state -> onAppStateChanged(state) }
    }
}
