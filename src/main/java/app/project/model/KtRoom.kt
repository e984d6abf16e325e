/*
 * Records which measurement system a room uses and its application type.
 */
package app.project.model

import com.solvodex.app.renderer.model.MeasurementSystem

data class KtRoom(
    val measurementSystem: MeasurementSystem,
    val applicationType: ApplicationType
)
