/*
 * Provides composable lambdas for the estimator intro screen: a loading view, a full-width
 * placeholder, an image that is scaled down but never up, and a builder that makes the intro view
 * model from a factory and shows it. The loading and placeholder lambdas ignore part of their
 * input, so they render the same thing whatever state they are given.
 */
package app.estimator.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.compose.components.LoadingView
import app.estimator.factory.EstimatorViewModelFactory
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.PlaceholderState
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

internal object IntroViewLambdas {

    /**
     * The loading view model parameter is unused; the same LoadingView appears each time.
     */
    val loadingLambda: @Composable (AnimatedVisibilityScope.(viewModel: VMDLoadingViewModel) -> Unit) =
        {
            LoadingView()
        }

    /**
     * The placeholder state is ignored and the image is stretched to full width, as in the choice
     * placeholder.
     */
    val placeholderLambda:
        @Composable ((image: VMDImageResource, state: PlaceholderState) -> Unit) =
        { placeholderResource, _ ->
            Image(
                modifier = Modifier.fillMaxWidth(),
                painter = painterResource(placeholderResource),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
            )
        }

    /**
     * ContentScale.Inside shrinks the image to fit its bounds when it is larger but never enlarges
     * a smaller one.
     */
    val imageLambda: @Composable (BoxScope.(image: VMDImageContent) -> Unit) = {
        Image(
            painter = painterResource(it.image),
            contentDescription = null,
            contentScale = ContentScale.Inside,
        )
    }

    /**
     * A new intro view model is requested from the factory each time this lambda recomposes,
     * because nothing here remembers it.
     */
    val factoryLambda: @Composable ((factory: EstimatorViewModelFactory) -> Unit) =
        { EstimatorIntroView(it.createEstimatorIntroViewModel()) }
}
