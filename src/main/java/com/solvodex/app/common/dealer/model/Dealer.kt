/*
 * Models a dealer as kotlinx-serializable data with two names, a position, an address, an optional
 * website and a type. Every nested address field defaults to null, so absent keys still decode.
 */
package com.solvodex.app.common.dealer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Dealer(
    val displayName: String,
    val name: String,
    val geoPoint: Coordinates,
    val address: Address,
    val website: String? = null,
    @SerialName("storeType")
    val type: DealerType,
) {

    @Serializable
    data class Address(
        val line1: String? = null,
        val postalCode: String? = null,
        val town: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val region: Region? = null,
    ) {

        @Serializable
        data class Region(
            val isocode: String,
        )
    }
}
