/*
 * Holds one selectable specification option for a product variant; toString prints it under an
 * Estimator-prefixed name.
 */
package app.estimator2

data class ProductVariantSpecification(
    val label: String,
    val key: String,
    val value: String,
    val isSelected: Boolean
) {
    override fun toString(): String =
        "EstimatorProductVariantSpecification(label=$label, key=$key, value=$value, isSelected=$isSelected)"
}
