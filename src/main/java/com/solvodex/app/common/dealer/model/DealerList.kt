/*
 * Holds decoded dealers; the serialized form names the list "stores".
 */
package com.solvodex.app.common.dealer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DealerList (
    @SerialName("stores")
    val dealers : List<Dealer>
)
