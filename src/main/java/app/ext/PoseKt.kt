/*
 * Takes an ARCore pose's translation as a Point3D and drops its rotation.
 */
package app.ext

import app.galrilix.Point3D
import com.google.ar.core.Pose

internal fun Pose.toPoint3D(): Point3D = Point3D(
    tx(),
    ty(),
    tz()
)
