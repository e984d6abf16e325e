/*
 * Groups a labelled, coded list of ProductVariantSpecification options; toString reports it under
 * an Estimator-prefixed name.
 */
package app.estimator2

data class ProductVariantSpecificationsViewData(
    val label: String,
    val code: String,
    val specifications: List<ProductVariantSpecification>
) {
    override fun toString(): String =
        "EstimatorProductVariantSpecificationsViewData(label=$label, code=$code, specifications=$specifications)"
}
