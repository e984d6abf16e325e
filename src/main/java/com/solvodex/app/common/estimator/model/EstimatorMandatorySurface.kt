/*
 * Serializable pair of a SurfaceType key and an Int value; neither has a default, so both are
 * required.
 */
package com.solvodex.app.common.estimator.model

import app.estimator.display.SurfaceType
import kotlinx.serialization.Serializable

@Serializable
data class EstimatorMandatorySurface(
    val key: SurfaceType,
    val value: Int,
)
