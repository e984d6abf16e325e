/*
 * Lays out the header of one estimator question: a circled question number on the left and, beside
 * it, a column holding the question text, an optional subtitle and a row of up to two optional
 * buttons. The header view model is read through observeAsState, and each text and button gets its
 * own nested view model from it. A null subtitle, video or info entry simply drops that element.
 * Button widths come from the measured width of the column, and GreyButton draws each button at a
 * fixed height.
 */
package app.estimator.view

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionHeaderViewModel
import app.theme2.AppTheme
import app.theme2.accent
import app.theme2.secondaryText

@Composable
fun EstimatorQuestionHeaderView(
        estimatorQuestionHeaderViewModel: EstimatorQuestionHeaderViewModel,
        questionDimensions: EstimatorQuestionDimensions
) {
    // Delegating with by reads the returned State on every access, so Compose recomposes this
    // header whenever the observed view model emits a new value.
    val headerViewModel: EstimatorQuestionHeaderViewModel by estimatorQuestionHeaderViewModel.observeAsState()

    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = questionDimensions.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
    ) {

        // Question number inside a circle
        Box(
                modifier = Modifier
                        .size(26.dp)
                        .border(1.5.dp, Color.accent, CircleShape),
                contentAlignment = Alignment.Center,
                content = {
                    VMDText(
                            viewModel = headerViewModel.questionNumber,
                            color = Color.accent,

                            style = AppTheme.typography.label,
                    )
                }
        )

        // weight(1f) gives this column all the width left after the 26dp circle and the 16dp gap,
        // so long question text wraps instead of widening the row.
        Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
        ) {

            // The 3dp top padding moves the title down slightly relative to the top-aligned number
            // circle.
            VMDText(
                    viewModel = headerViewModel.question,
                    color = AppTheme.colors.primaryText,
                    modifier = Modifier.padding(top = 3.dp),

                    style = AppTheme.typography.title
            )

            // The subtitle is optional; when it is null nothing is emitted, and the column adds no
            // 8dp spacing for it.
            headerViewModel.subtitle?.let {

                VMDText(
                        viewModel = it,
                        color = Color.secondaryText,

                        style = AppTheme.typography.body
                )
            }

            // Measuring here gives the column's real width, which is needed to split that width
            // between the two buttons.
            BoxWithConstraints(
                    modifier = Modifier.fillMaxWidth(),
                    propagateMinConstraints = false
            ) {

                // Example: a 360dp column gives (360 - 16) / 2 = 172dp per button. The 16dp
                // subtracted matches the Row's spacedBy below, so two buttons exactly fill the
                // row. A single button keeps that half width and does not stretch.
                val availableWidth = this@BoxWithConstraints.maxWidth
                // 16dp gap between the 2 buttons
                val maxButtonWidth = (availableWidth - 16.dp) / 2

                Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                ) {


                    // Each button is optional and is skipped on its own when null; when both
                    // exist, the video button always comes first.
                    headerViewModel.videoButton?.let {
                        GreyButton(
                                Modifier.width(maxButtonWidth),
                                model = it
                        )
                    }

                    headerViewModel.infoButton?.let {
                        GreyButton(
                                Modifier.width(maxButtonWidth),
                                model = it
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps VMDButton at a fixed 48dp height on top of the caller's width modifier, rendering only the
 * text of the text-image pair content.
 */
@Composable
private fun GreyButton(
        modifier : Modifier,
        model: VMDButtonViewModel<VMDTextImagePairContent>
) {
    VMDButton(
            viewModel = model,
            modifier = modifier.height(48.dp),
            content = { content ->
                BasicText(text = content.text)
            }
    )
}
