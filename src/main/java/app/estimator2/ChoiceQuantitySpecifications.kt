/*
 * Pairs a chosen answer with its quantity and variant specifications.
 */
package app.estimator2

data class ChoiceQuantitySpecifications(
    val choice: QuestionChoiceWithSkuViewData,
    val quantity: Int,
    val specifications: List<ProductVariantSpecification>
)
