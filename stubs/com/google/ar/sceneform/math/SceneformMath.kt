// Stands in for Sceneform's math (com.google.ar.sceneform:core): vectors and rotations.
package com.google.ar.sceneform.math

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class Vector3 @JvmOverloads constructor(
    @JvmField var x: Float = 0f,
    @JvmField var y: Float = 0f,
    @JvmField var z: Float = 0f,
) {
    fun length(): Float = sqrt(x * x + y * y + z * z)

    fun scaled(a: Float): Vector3 = Vector3(x * a, y * a, z * a)

    fun normalized(): Vector3 = length().let { if (it == 0f) Vector3() else scaled(1f / it) }

    /**
     * Compares the components exactly, whereas Sceneform's Vector3 counts two vectors as equal
     * when their squared difference is almost zero, so results of arithmetic that differ only by
     * rounding are unequal here.
     */
    override fun equals(other: Any?) = other is Vector3 && other.x == x && other.y == y && other.z == z

    override fun hashCode() = (x.hashCode() * 31 + y.hashCode()) * 31 + z.hashCode()

    override fun toString() = "[x=$x, y=$y, z=$z]"

    companion object {
        @JvmStatic fun zero() = Vector3()
        @JvmStatic fun up() = Vector3(0f, 1f, 0f)
        @JvmStatic fun right() = Vector3(1f, 0f, 0f)
        @JvmStatic fun forward() = Vector3(0f, 0f, -1f)
        @JvmStatic fun add(a: Vector3, b: Vector3) = Vector3(a.x + b.x, a.y + b.y, a.z + b.z)
        @JvmStatic fun subtract(a: Vector3, b: Vector3) = Vector3(a.x - b.x, a.y - b.y, a.z - b.z)
        @JvmStatic fun cross(a: Vector3, b: Vector3) =
            Vector3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x)
    }
}

class Quaternion @JvmOverloads constructor(
    @JvmField var x: Float = 0f,
    @JvmField var y: Float = 0f,
    @JvmField var z: Float = 0f,
    @JvmField var w: Float = 1f,
) {
    override fun toString() = "[x=$x, y=$y, z=$z, w=$w]"

    companion object {
        @JvmStatic
        fun identity() = Quaternion()

        @JvmStatic
        fun axisAngle(axis: Vector3, degrees: Float): Quaternion {
            val n = axis.normalized()
            val half = Math.toRadians(degrees.toDouble()).toFloat() / 2
            val s = sin(half)
            return Quaternion(n.x * s, n.y * s, n.z * s, cos(half))
        }

        @JvmStatic
        fun multiply(a: Quaternion, b: Quaternion) = Quaternion(
            a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
            a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
            a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
            a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z,
        )

        /** The rotation that turns the forward axis (-z) to the direction, keeping up as near as it can. */
        @JvmStatic
        fun lookRotation(forwardInWorld: Vector3, desiredUpInWorld: Vector3): Quaternion {
            val f = forwardInWorld.normalized().scaled(-1f)
            val r = Vector3.cross(desiredUpInWorld, f).normalized()
            val u = Vector3.cross(f, r)
            val trace = r.x + u.y + f.z
            return if (trace > 0) {
                val s = 0.5f / sqrt(trace + 1f)
                Quaternion((u.z - f.y) * s, (f.x - r.z) * s, (r.y - u.x) * s, 0.25f / s)
            } else if (r.x > u.y && r.x > f.z) {
                val s = 2f * sqrt(1f + r.x - u.y - f.z)
                Quaternion(0.25f * s, (u.x + r.y) / s, (f.x + r.z) / s, (u.z - f.y) / s)
            } else if (u.y > f.z) {
                val s = 2f * sqrt(1f + u.y - r.x - f.z)
                Quaternion((u.x + r.y) / s, 0.25f * s, (f.y + u.z) / s, (f.x - r.z) / s)
            } else {
                val s = 2f * sqrt(1f + f.z - r.x - u.y)
                Quaternion((f.x + r.z) / s, (f.y + u.z) / s, 0.25f * s, (r.y - u.x) / s)
            }
        }
    }
}
