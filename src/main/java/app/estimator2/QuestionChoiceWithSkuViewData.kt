/*
 * Wraps a QuestionChoiceViewData with the choice's SKU details: fixed label/value specifications,
 * groups of selectable variant specifications and nullable product variants; toString uses an
 * Estimator-prefixed name.
 */
package app.estimator2

import com.solvodex.app.common.model.KtProductVariants
import com.solvodex.app.common.model.LabelValue

data class QuestionChoiceWithSkuViewData(
    val baseContent: QuestionChoiceViewData,
    val staticSpecifications: List<LabelValue>,
    val dynamicSpecifications: List<ProductVariantSpecificationsViewData>,
    val productVariants: KtProductVariants?
) {
    override fun toString(): String =
        "EstimatorQuestionChoiceWithSkuViewData(baseContent=$baseContent, staticSpecifications=$staticSpecifications, dynamicSpecifications=$dynamicSpecifications, productVariants=$productVariants)"
}
