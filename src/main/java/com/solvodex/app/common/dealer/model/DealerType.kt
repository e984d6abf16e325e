/*
 * Serializable dealer kinds; each constant serializes under its own name.
 */
package com.solvodex.app.common.dealer.model

import kotlinx.serialization.Serializable

@Serializable
enum class DealerType {
    DISTRIBUTOR,
    STORE,
    WHOLETAILER,
}
