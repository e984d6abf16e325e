/*
 * Serializable choice between metric and imperial units for the renderer.
 */
package com.solvodex.app.renderer.model

import kotlinx.serialization.Serializable

@Serializable
enum class MeasurementSystem {

    METRIC,
    IMPERIAL,
}
