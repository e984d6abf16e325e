/*
 * Holds shared composable lambdas as values of a singleton object, so each lambda is created once
 * when the object is first used and the same instance is reused afterward. Two of them draw a
 * button's content inside a BoxScope from view-model content. The third renders the dimensions
 * question view from a factory.
 */
package app.estimator.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.estimator.factory.EstimatorViewModelFactory
import app.theme2.AppTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

object ComposableSingletonsDimensions {
    /**
     * Places the icon and then the text on one row, centered vertically with 8 dp between them.
     * Both take the theme's primary color so they match.
     */
    val textImageButtonLambda: @Composable BoxScope.(VMDTextImagePairContent) -> Unit = {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(
                space = 8.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 16 dp size keeps the icon's footprint independent of the drawable's own
            // dimensions, and the tint recolors it whatever its source colors are.
            Image(
                painter = painterResource(
                    it.image
                ),
                contentDescription = "",
                modifier = Modifier.size(
                    size = 16.dp
                ),
                colorFilter = ColorFilter.tint(AppTheme.colors.primary)
            )
            Text(
                text = it.text,
                color = AppTheme.colors.primary,
                style = AppTheme.typography.body
            )
        }
    }

    /**
     * Unlike the text variant, this image gets no size modifier, so it uses the painter's
     * intrinsic size, still tinted with the primary color.
     */
    val imageButtonLambda: @Composable BoxScope.(VMDImageContent) -> Unit = {
        Image(
            painter = painterResource(it.image),
            contentDescription = "",
            colorFilter = ColorFilter.tint(AppTheme.colors.primary)
        )
    }
    /**
     * Asks the factory for its active dimensions question on each composition and pairs it with a
     * newly constructed EstimatorQuestionDimensions.
     */
    val factoryLambda: @Composable (EstimatorViewModelFactory) -> Unit = {
        EstimatorQuestionDimensionsView(
            it.getActiveDimensionsQuestion(),
            EstimatorQuestionDimensions()
        )
    }

}
