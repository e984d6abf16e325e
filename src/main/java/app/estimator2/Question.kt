/*
 * Models the active estimator question as a closed set of kinds, each exposing shared
 * QuestionCommonViewData through common. Because the interface is sealed, a when over Question can
 * cover every kind without an else branch.
 */
package app.estimator2

import com.solvodex.app.common.estimator.model.AnswerMeasurementSystem

sealed interface Question {
    val common: QuestionCommonViewData

    data class Empty(override val common: QuestionCommonViewData) : Question

    data class Single(
        override val common: QuestionCommonViewData,
        val choices: List<QuestionChoiceViewData>
    ) : Question

    /**
     * Same shape as Single but with QuestionChoiceWithSkuViewData choices;
     * ChoiceWithQuantityAndSku mirrors ChoiceWithQuantity the same way.
     */
    data class SingleWithSku(
        override val common: QuestionCommonViewData,
        val choices: List<QuestionChoiceWithSkuViewData>
    ) : Question

    /**
     * Besides common only type is required; the measurement system defaults to null and the item
     * and surface lists to empty, so it can be built with nothing prefilled.
     */
    data class Dimensions(
        override val common: QuestionCommonViewData,
        val type: SurfaceKind,
        val initialMeasurementSystem: AnswerMeasurementSystem? = null,
        val initialItems: List<SurfaceMeasurement.Value> = emptyList(),
        val surfaces: List<DimensionSurfaceViewData> = emptyList()
    ) : Question

    data class ChoiceWithQuantity(
        override val common: QuestionCommonViewData,
        val choices: List<QuestionChoiceViewData>,
        val allowMultipleChoices: Boolean
    ) : Question

    data class ChoiceWithQuantityAndSku(
        override val common: QuestionCommonViewData,
        val choices: List<QuestionChoiceWithSkuViewData>,
        val allowMultipleChoices: Boolean
    ) : Question
}
