/*
 * Pairs a displayed choice with the quantity given for it.
 */
package app.estimator2

data class ChoiceQuantity(
    val choice: QuestionChoiceViewData,
    val quantity: Int
)
