// Stands in for ARCore (com.google.ar:core): availability, frames, planes, poses and hit results.
// There is no camera or tracking here: ArCoreApk answers that AR isn't supported on this device, and
// a Frame, when one exists, tracks nothing and hits nothing.
package com.google.ar.core

import android.content.Context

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

    fun checkAvailability(context: Context): Availability = Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE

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

/** One camera frame: here it has no tracked planes and no hits. */
class Frame {
    fun <T : Trackable> getUpdatedTrackables(type: Class<T>): Collection<T> = emptyList()

    fun hitTest(x: Float, y: Float): List<HitResult> = emptyList()
}
