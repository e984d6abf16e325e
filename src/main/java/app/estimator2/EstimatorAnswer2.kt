package app.estimator2

import com.solvodex.app.renderer.model.MeasurementSystem

/**
 * Represent an answer the user has given.
 */
sealed interface EstimatorAnswer2 {

    /**
     * The question this answer has been provided to
     */
    val question: QuestionCommonViewData

    /**
     * An empty answer. Should not call [question] as there will be no data to be returned.
     */
    data object Empty : EstimatorAnswer2 {
        /**
         * Empty is the only variant with no question. The getter override is needed because the
         * interface declares question as non-null, so no null can stand in.
         */
        override val question: QuestionCommonViewData
            get() {
                // Every read throws, even through code that only sees EstimatorAnswer2. Branch on
                // Empty before reading question, for example as the first case of a when.
                throw IllegalStateException("No question for Empty answers")
            }
    }

    /**
     * A single answer of the list of choices
     */
    data class Single(val selectedChoice: QuestionChoiceViewData, override val question: QuestionCommonViewData) : EstimatorAnswer2

    /**
     * A single answer of the list of choices, with specifications
     */
    data class SingleWithSpecifications(val selectedChoice: ChoiceSpecifications, override val question: QuestionCommonViewData) : EstimatorAnswer2

    /**
     * A list of answers of the list of choices, with quantities and specifications
     */
    data class MultipleWithQuantityAndSpecifications(val selectedChoices: List<ChoiceQuantitySpecifications>, override val question: QuestionCommonViewData) :
        EstimatorAnswer2

    /**
     * A list of answers of the list of choices, with quantities
     */
    data class MultipleWithQuantity(val selectedChoices: List<ChoiceQuantity>, override val question: QuestionCommonViewData) : EstimatorAnswer2

    /**
     * An answer to a dimension question
     * @param measurementSystem the measurement system used.
     * @param items the measurements the user has given.
     */
    data class Dimensions(
        val measurementSystem: MeasurementSystem,
        val items: List<SurfaceMeasurement>,
        val type: SurfaceKind,
        override val question: QuestionCommonViewData
    ) : EstimatorAnswer2

}
