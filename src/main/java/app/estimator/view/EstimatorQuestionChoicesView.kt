/*
 * Renders a choice question as its header, followed by one optionally titled grid per choice
 * group. The Choices view model is observed as state. Its style decides the grid's column count
 * and is passed to each EstimatorChoiceView. Grid lays choices out row by row, derives each cell's
 * index from its row and column, and pads an incomplete last row.
 */
package app.estimator.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.utils.SpacerFill
import app.compose.utils.valueWithWidthThresholds
import app.theme2.SolvodexTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.solvodex.app.common.estimator.model.EstimatorStepStyle
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorChoiceViewModel
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModel
import kotlin.math.ceil

@Composable
fun EstimatorQuestionChoicesView(
    estimatorQuestionViewModel: EstimatorQuestionViewModel.Choices,
    questionDimensions: EstimatorQuestionDimensions
) {
    val estimatorQuestionViewModel by estimatorQuestionViewModel.observeAsState()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        EstimatorQuestionHeaderView(estimatorQuestionViewModel.header, questionDimensions)

        // A group with a null groupName gets no title, so its grid comes straight after the
        // previous content.
        estimatorQuestionViewModel.choiceList.forEach { list ->
            list.groupName?.let { groupTitle ->
                Text(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = questionDimensions.horizontalPadding),
                    text = groupTitle,
                    style = SolvodexTheme.typography.caption,
                    color = SolvodexTheme.colors.text
                )
            }

            // Null choices are dropped here, so they take no cell and don't count toward the row
            // total.
            Grid(list.choices.filterNotNull(), questionDimensions, estimatorQuestionViewModel.style)
        }
    }
}

@Composable
private fun Grid(
    choices: List<EstimatorChoiceViewModel>,
    questionDimensions: EstimatorQuestionDimensions,
    style: EstimatorStepStyle
) {
    // Fixed column count for some styles, otherwise depends on the available width
    val columns = when {
        // YES_NO and COLOR_MATERIAL ignore the width. Every other style takes the count that
        // valueWithWidthThresholds picks from the listed width/column pairs.
        style == EstimatorStepStyle.YES_NO -> 2
        style == EstimatorStepStyle.COLOR_MATERIAL -> 3
        else -> valueWithWidthThresholds(1200.dp to 3, 600.dp to 2, 0.dp to 1)
    }
    // Rounds up so a partial last row still renders: 5 choices in 2 columns gives ceil(2.5) = 3
    // rows, and an empty list gives 0 rows, leaving the column empty.
    val roundedRows = ceil(choices.size / columns.toDouble())
    Column(
        modifier = Modifier.padding(bottom = questionDimensions.bottomPadding).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start)
    {
        // Each row takes the maximum intrinsic height of its tallest cell, and cells are centered
        // vertically within it.
        repeat(roundedRows.toInt()) { row ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = questionDimensions.horizontalPadding
                ).height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The index is row-major: with 3 columns, row 1, column 2 maps to index 5.
                repeat(columns) { column ->
                    val index = (row * columns) + column
                    // Past the last choice, SpacerFill fills the cell, so the final row still
                    // emits one child per column.
                    if (choices.size > index) {
                        // weight(1f) gives each choice cell an equal share of the row width left
                        // after the 16 dp gaps.
                        EstimatorChoiceView(
                            modifier = Modifier.weight(1f),
                            estimatorChoiceViewModel = choices[index],
                            style = style,
                            questionDimensions = questionDimensions
                        )
                    } else
                        SpacerFill()
                }
            }
        }
    }
}
