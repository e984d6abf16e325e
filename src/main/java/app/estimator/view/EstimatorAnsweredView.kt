/*
 * Renders an answered estimator question as a timeline entry. A left column shows an animated
 * marker above a vertical line. A right column shows the question text, an edit button and the
 * chosen answers as wrapping chips. The right column writes its measured height into remembered
 * state, and the left column takes that height, so the line stretches to match the content after
 * each measurement.
 */
package app.estimator.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import app.R
import app.theme2.AppTheme
import app.theme2.neutral
import app.theme2.primary
import app.compose.components.toDp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.solvodex.app.common.estimator.viewmodel.AnsweredQuestion

/**
 * Plays the raw Lottie resource inside a 22dp box; scaling by 2.5 with composition clipping turned
 * off lets the drawing spill past the box without changing its layout size.
 */
@Composable
private fun AnimatedCircle() {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.estimator_answered))

    Box(modifier = Modifier.size(22.dp)) {
        LottieAnimation(
            composition = composition,
            modifier = Modifier.scale(2.5f),
            clipToCompositionBounds = false
        )
    }
}


@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EstimatorAnsweredContent(
    content: AnsweredQuestion
) {
    // Despite its name, this holds the right column's last measured height in pixels. It starts at
    // 0, so the left column has zero height on the first frame until onSizeChanged updates it and
    // triggers a recomposition.
    var answerIndex: Int by remember { mutableIntStateOf(0) }

    Row(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.height(answerIndex.toDp()).padding(top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AnimatedCircle()

            // Weight 1 makes the line fill whatever height the fixed-height column has left below
            // the marker and its top padding; while the column height is still 0 the line gets no
            // space.
            Box(
                modifier = Modifier.weight(1f)
                    .width(1.5.dp)
                    .padding(top = 8.dp)
                    .background(color = Color.primary)
            )
        }

        Column(
            modifier = Modifier.padding(start = 16.dp, top = 4.dp)
                .weight(1f)
                .onSizeChanged { size ->
                    // Keeps the timeline column as tall as the answer column
                    answerIndex = size.height
                },
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                VMDText(
                    modifier = Modifier.weight(1f), viewModel = content.question, color = AppTheme.colors.text, style = AppTheme.typography.title
                )

                // Clicks are handed to AnsweredViewLambdas.answeredLambda together with the
                // button's receiver scope and the callback argument.
                VMDButton(modifier = Modifier.size(48.dp), viewModel = content.editButton) { AnsweredViewLambdas.answeredLambda(this, it) }
            }

            FlowRow(
                modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each answer becomes a chip. The outer bottom padding comes before the clip and
                // background, so it stays transparent and acts as the vertical gap between wrapped
                // rows, because spacedBy here only spaces items horizontally.
                content.answers.forEach { item ->
                    Box(
                        modifier = Modifier.padding(bottom = 8.dp).clip(RoundedCornerShape(8.dp)).background(color = Color.neutral).padding(8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        VMDText(viewModel = item, color = AppTheme.colors.text, style = AppTheme.typography.body)
                    }
                }
            }
        }
    }
}
