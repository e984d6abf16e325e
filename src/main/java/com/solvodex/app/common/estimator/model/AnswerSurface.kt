/*
 * Holds one serializable surface answer; every field is nullable and defaults to null, so
 * partially filled answers still decode.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

@Serializable
data class AnswerSurface(
    val surfaceType: AnswerSurfaceCode? = null,
    val surfaceTile: AnswerSurfaceCode? = null,
    val length: Double? = null,
    val width: Double? = null,
    val measuredArea: Double? = null,
    val size: Double? = null,
    val name: String? = null,
    val thickness: Double? = null
)
