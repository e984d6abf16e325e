/*
 * Serializable latitude and longitude pair, used as a dealer's geoPoint.
 */
package com.solvodex.app.common.dealer.model

import kotlinx.serialization.Serializable

@Serializable
data class Coordinates(
    val latitude: Double,
    val longitude: Double,
)
