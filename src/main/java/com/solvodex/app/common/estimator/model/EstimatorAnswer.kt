/*
 * Models each answer shape as a serializable subclass of one sealed class, so a when over an
 * answer can cover every kind without an else branch.
 */
package com.solvodex.app.common.estimator.model

import kotlinx.serialization.Serializable

@Serializable
sealed class EstimatorAnswer {

    /**
     * Answer that carries no value.
     */
    @Serializable
    data object Empty : EstimatorAnswer()

    @Serializable
    data class SingleChoice(
        val code: String
    ) : EstimatorAnswer()

    @Serializable
    data class SingleProduct(
        val skuCode: String,
    ) : EstimatorAnswer()

    /**
     * Unlike SingleProduct, the SKU here is nullable, so a choice can be stored without a product.
     */
    @Serializable
    data class SingleChoiceWithSku(
        val code: String,
        val skuCode: String?,
    ) : EstimatorAnswer()

    @Serializable
    data class MultipleChoicesWithQuantity(
        val choices: List<AnswerCodeQuantity>
    ) : EstimatorAnswer()

    @Serializable
    data class MultipleChoicesWithQuantityAndSku(
        val choices: List<AnswerCodeQuantitySku>
    ) : EstimatorAnswer()

    /**
     * One measurement system is held for the whole list of surfaces.
     */
    @Serializable
    data class Dimensions(
        val measurementSystem: AnswerMeasurementSystem,
        val surfaces: List<AnswerSurface>
    ) : EstimatorAnswer()
}
