/*
 * Holds composable lambdas as fixed values on one object, so each content slot reuses a single
 * instance instead of building a new lambda on every composition. The animated-visibility lambdas
 * run inside an AnimatedVisibilityScope and forward to show functions, some taking the shown item
 * as a parameter. The last two take a factory, build a view model from it and pass it to
 * showEstimatorView.
 */
package app.estimator.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.components.LoadingView
import app.estimator.factory.EstimatorViewModelFactory
import app.theme2.SolvodexTheme
import com.solvodex.app.common.estimator.viewmodel.EstimatorBottomBar
import com.solvodex.app.common.estimator.viewmodel.EstimatorChapterPopup
import com.solvodex.app.common.estimator.viewmodel.EstimatorCompletedMessage

internal object EstimatorViewSingletons {
    val fadeVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            showSaveIcon()
        }
    val nullableVisibilityContent: @Composable AnimatedVisibilityScope.(EstimatorBottomBar) -> Unit =
        { value ->
            showBottomBar(value)
        }
    val fadeIndicatorContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            LoadingView()
        }
    /**
     * Centres the completed message horizontally by making its box fill the full width.
     */
    val nullableFadeColumnContent: @Composable AnimatedVisibilityScope.(EstimatorCompletedMessage) -> Unit =
        {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                showCompletedMessage(it)
            }
        }
    val chapterPopupContent: @Composable AnimatedVisibilityScope.(EstimatorChapterPopup) -> Unit =
        { chapterPopup ->
            Box(modifier = Modifier.padding(bottom = 64.dp)) {
                showChapterPopup(SolvodexTheme.colors, chapterPopup)
            }
        }
    val estimatorContent: @Composable (EstimatorViewModelFactory) -> Unit =
        {
            showEstimatorView(it.createEstimatorViewModel())
        }
    /**
     * Differs from estimatorContent only in which factory method builds the view model.
     */
    val estimatorWithContentContent: @Composable (EstimatorViewModelFactory) -> Unit =
        {
            showEstimatorView(it.createEstimatorViewModelWithContent())
        }
}
