/*
 * Pairs a single chosen answer with its variant specifications.
 */
package app.estimator2

data class ChoiceSpecifications(
    val choice: QuestionChoiceWithSkuViewData,
    val specifications: List<ProductVariantSpecification>
)
