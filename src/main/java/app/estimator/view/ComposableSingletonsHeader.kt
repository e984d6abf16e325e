/*
 * Holds the question header's composable lambdas as values of a singleton object. One lambda draws
 * a centered icon and label inside a rounded header bar. The other three build
 * EstimatorQuestionHeaderView from a factory and differ only in the arguments they pass to
 * createQuestionHeaderViewModel. Each factory lambda pairs the resulting view model with a freshly
 * constructed EstimatorQuestionDimensions.
 */
package app.estimator.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.utils.SpacerHorizontal
import app.estimator.factory.EstimatorViewModelFactory
import app.theme2.AppTheme
import app.theme2.headerBackground
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

object ComposableSingletonsHeader {
    /**
     * The bar is 34 dp tall and spans the full width. Clip comes before background, so the fill is
     * cut to the 4 dp rounded corners; if the order were swapped, the background would be drawn
     * with square corners.
     */
    val headerTextImageLambda: @Composable BoxScope.(VMDTextImagePairContent) -> Unit =
        { content ->
            Row(
                modifier = Modifier
                    .height(34.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.headerBackground),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description marks the icon as decorative, so accessibility
                // services skip it and the adjacent text carries the meaning.
                Image(
                    painter = painterResource(
                        content.image
                    ),
                    contentDescription = null
                )
                // Puts 4 dp between icon and label, while Arrangement.Center centers the pair as
                // one group within the full-width bar.
                SpacerHorizontal(4.dp)
                // The label uses fixed white rather than a theme color, drawn on top of
                // headerBackground.
                Text(
                    text = content.text,
                    color = Color.White,
                    style = AppTheme.typography.label
                )
            }
        }
    /**
     * Calls createQuestionHeaderViewModel with no arguments, so every parameter keeps its default
     * value.
     */
    val headerFactoryLambdaOne: @Composable (EstimatorViewModelFactory) -> Unit = {
        EstimatorQuestionHeaderView(
            it.createQuestionHeaderViewModel(),
            EstimatorQuestionDimensions()
        )
    }
    // Only the first flag is set; the second keeps its default.
    val headerFactoryLambdaTwo: @Composable (EstimatorViewModelFactory) -> Unit = {
        EstimatorQuestionHeaderView(
            it.createQuestionHeaderViewModel(false),
            EstimatorQuestionDimensions()
        )
    }
    /**
     * Passes both flags by name, includeVideo and includeInfo, each set to false.
     */
    val headerFactoryLambdaThree: @Composable (EstimatorViewModelFactory) -> Unit = {
        EstimatorQuestionHeaderView(
            it.createQuestionHeaderViewModel(
                includeVideo = false,
                includeInfo = false
            ), EstimatorQuestionDimensions()
        )
    }

}
