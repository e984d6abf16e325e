/*
 * Converts a Point3D into a Sceneform Vector3, copying x, y and z in order.
 */
package app.ext

import app.galrilix.Point3D
import com.google.ar.sceneform.math.Vector3

internal fun Point3D.toVector3() = Vector3(
    x,
    y,
    z
)
