/*
 * Wraps one string code, used as an answer surface's type and tile.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

@Serializable
data class AnswerSurfaceCode(
    val code: String
)
