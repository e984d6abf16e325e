/*
 * Holds composable lambdas for the estimator's answered state. One draws a content image tinted
 * with the theme surface color inside a box. The other builds the answered content from a
 * factory's first element.
 */
package app.estimator.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import app.estimator.factory.EstimatorViewModelFactory
import app.theme2.AppTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

internal object AnsweredViewLambdas {

    /**
     * The image is tinted with AppTheme.colors.surface, so its own colors are replaced.
     */
    val answeredLambda: @Composable (BoxScope.(image: VMDImageContent) -> Unit) = {
        Image(
            painter = painterResource(it.image),
            colorFilter = ColorFilter.tint(AppTheme.colors.surface),
            contentDescription = "",
        )
    }

    /**
     * Only the factory's first element is shown, and getFirstEstimatorElement runs again on every
     * recomposition of this lambda.
     */
    val factoryLambda: @Composable ((factory: EstimatorViewModelFactory) -> Unit) =
        { factory -> EstimatorAnsweredContent(factory.getFirstEstimatorElement()) }
}
