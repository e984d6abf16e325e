/*
 * Lists the estimator step kinds; each @SerialName sets the JSON string, so renaming a constant
 * leaves the wire format unchanged.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StepType {
    @SerialName("singleChoice")
    SINGLE_CHOICE,

    @SerialName("singleProduct")
    SINGLE_PRODUCT,

    @SerialName("multipleChoiceWithQuantity")
    MULTI_CHOICE_QUANTITY,

    @SerialName("singleChoiceWithQuantity")
    SINGLE_CHOICE_QUANTITY,

    @SerialName("singleChoiceOrProduct")
    SINGLE_CHOICE_AND_SKU,

    @SerialName("multipleSkuWithQuantity")
    MULTI_SKU_QUANTITY,

    @SerialName("singleSkuWithQuantity")
    SINGLE_SKU_QUANTITY,

    @SerialName("dimensions")
    DIMENSIONS,

    @SerialName("dimensionsShower")
    DIMENSIONS_SHOWER,

    @SerialName("dimensionsProfile")
    DIMENSIONS_PROFILE,

    @SerialName("calculate")
    CALCULATE,

    COMPLETED,

    /**
     * Also uses its constant name; by default kotlinx decoding rejects unlisted strings rather
     * than mapping them here.
     */
    UNKNOWN,
}
