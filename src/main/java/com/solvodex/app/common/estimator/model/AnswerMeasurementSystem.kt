/*
 * Serializable answer whose code field holds a MeasurementSystem value from the renderer model.
 */
package com.solvodex.app.common.estimator.model

import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.serialization.Serializable

@Serializable
data class AnswerMeasurementSystem(
    val code: MeasurementSystem,
)
