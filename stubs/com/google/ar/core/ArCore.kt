// Stands in for ARCore (com.google.ar:core): availability, frames, planes, poses and hit results.
// There is no camera here: ArCoreApk first answers that it is still checking, then that AR is installed
// on a device that has the AR camera feature (and not capable elsewhere), and a Frame holds the planes its session tracks and answers hit
// tests as the session finds them.
package com.google.ar.core

import android.content.Context
import android.content.pm.PackageManager

class ArCoreApk private constructor() {
    enum class Availability(val isTransient: Boolean, val isSupported: Boolean) {
        UNKNOWN_ERROR(false, false),
        UNKNOWN_CHECKING(true, false),
        UNKNOWN_TIMED_OUT(false, false),
        UNSUPPORTED_DEVICE_NOT_CAPABLE(false, false),
        SUPPORTED_NOT_INSTALLED(false, true),
        SUPPORTED_APK_TOO_OLD(false, true),
        SUPPORTED_INSTALLED(false, true),
    }

    /** The applications that have asked already: the first answer is still being checked. */
    private val asked = java.util.WeakHashMap<Context, Boolean>()

    fun checkAvailability(context: Context): Availability = when {
        asked.put(context.applicationContext, true) == null -> Availability.UNKNOWN_CHECKING
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AR) -> Availability.SUPPORTED_INSTALLED
        else -> Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE
    }

    companion object {
        private val instance = ArCoreApk()

        @JvmStatic
        fun getInstance(): ArCoreApk = instance
    }
}

enum class TrackingState { TRACKING, PAUSED, STOPPED }

/** A position (translation) in metres; rotation is not kept here. */
class Pose(private val x: Float, private val y: Float, private val z: Float) {
    fun tx(): Float = x
    fun ty(): Float = y
    fun tz(): Float = z
}

interface Trackable {
    val trackingState: TrackingState
}

class Plane(
    override val trackingState: TrackingState,
    val type: Type,
    private val centerPose: Pose,
    private val extentX: Float,
    private val extentZ: Float,
) : Trackable {
    enum class Type { HORIZONTAL_UPWARD_FACING, HORIZONTAL_DOWNWARD_FACING, VERTICAL }

    /** Whether the pose lies over the plane's rectangle (extentX by extentZ around its centre). */
    fun isPoseInPolygon(pose: Pose): Boolean =
        Math.abs(pose.tx() - centerPose.tx()) <= extentX / 2 && Math.abs(pose.tz() - centerPose.tz()) <= extentZ / 2
}

class HitResult(val hitPose: Pose)

/** One camera frame: the planes the session tracks and what a ray through a screen point hits. */
class Frame(
    private val planes: List<Plane> = emptyList(),
    private val hits: (Float, Float) -> List<HitResult> = { _, _ -> emptyList() },
) {
    fun <T : Trackable> getUpdatedTrackables(type: Class<T>): Collection<T> = planes.filterIsInstance(type)

    fun hitTest(x: Float, y: Float): List<HitResult> = hits(x, y)
}
