/*
 * Holds the default paddings and card heights, as Dp values, shared by estimator question
 * composables.
 */
package app.estimator.view

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class EstimatorQuestionDimensions(
    val horizontalPadding: Dp = 16.dp,
    val bottomPadding: Dp = 16.dp,
    val choiceCardHeight: Dp = 104.dp,
    val choiceSmallCardHeight: Dp = 42.dp
)
