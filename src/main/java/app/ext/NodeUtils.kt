/*
 * Rotation helpers for Sceneform nodes, working on local rotation.
 */
package app.ext

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3

fun Node.lookAt(localPosition: Vector3) {
    // The facing direction is the target minus the node's own local position, with world up as the
    // up vector. A target equal to the node's position gives a zero direction.
    val mLookRotation = Quaternion.lookRotation(
        Vector3.subtract(
            localPosition,
            this.localPosition
        ), Vector3.up()
    )
    // The existing x and z components are kept, and only y and w are taken from the look rotation.
    this.localRotation = Quaternion(this.localRotation.x, mLookRotation.y, this.localRotation.z, mLookRotation.w)
}

fun Node.setAxisRotation(
    degrees: Float,
    xAxis: Boolean = false,
    yAxis: Boolean = false,
    zAxis: Boolean = false
) {
    // Replaces the whole rotation. Example: yAxis = true and degrees = 90 give a quarter turn
    // about Y, while setting both xAxis and yAxis uses the diagonal axis (1, 1, 0).
    localRotation = Quaternion.axisAngle(
        Vector3(
            if (xAxis) 1f else 0f,
            if (yAxis) 1f else 0f,
            if (zAxis) 1f else 0f
        ), degrees
    )
}
