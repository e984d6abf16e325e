/*
 * Step display styles; only DEFAULT has a custom serial name, the rest serialize by constant name.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EstimatorStepStyle {
    // Serialized as an empty string
    @SerialName("")
    DEFAULT, YES_NO, TEXT, COLOR_MATERIAL
}
