/*
 * Draws the estimator intro screen in Jetpack Compose from an EstimatorIntroViewModel. The screen
 * has a toolbar, a scrollable content column and a start button bar that stays fixed at the
 * bottom. EstimatorIntroView observes the view model as state and passes the same observed
 * instance to the private Header extension. Header reads the header image, the titles, the play
 * button and the time card directly as receiver properties. The composables keep no state of their
 * own except the remembered scroll position.
 */
package app.estimator.view

import app.compose.components.ButtonPrimary
import app.compose.components.LoadingView
import app.compose.components.ToolbarView
import app.compose.utils.AnimatedVisibilityWithNullableFade
import app.compose.utils.SpacerVertical
import app.theme2.AppTheme
import app.theme2.ProvideAppTheme
import app.theme2.imagePlaceholder
import app.theme2.secondaryText
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroViewModel
import com.solvodex.app.common.HtmlText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun EstimatorIntroView(
    estimatorIntroViewModel: EstimatorIntroViewModel
) {

    // The delegated state makes every property read below use the latest observed view model, so a
    // change to the view model recomposes the screen.
    val viewModel by estimatorIntroViewModel.observeAsState()

    // The AppTheme colors and typography read below are used inside this provider, so the whole
    // layout sits within it.
    ProvideAppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .navigationBarsPadding()
                .statusBarsPadding()
        ) {
            // Toolbar
            ToolbarView(viewModel.toolbar)

            // The width is capped at 600dp and centered on wide screens. weight(1f) gives this
            // column only the height left between the toolbar and the 70dp button bar, so the
            // content scrolls while the start button stays pinned.
            Column(
                modifier = Modifier
                    .widthIn(max = 600.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .align(Alignment.CenterHorizontally)
            ) {
                // Header
                viewModel.Header()

                // The time card hangs 26dp below the header's bounds, and offset does not reserve
                // layout space. This 50dp gap therefore leaves about 24dp between the card and the
                // text below it.
                SpacerVertical(50.dp)

                // Text
                HtmlText(
                    viewModel = viewModel.bottomText,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = AppTheme.typography.body,
                    color = Color.secondaryText
                )

                // Progress bar
                AnimatedVisibilityWithNullableFade(value = viewModel.loadingIndicator) {
                    // The AnimatedVisibilityWithNullableFade wrapper fades this loading view in
                    // and out according to the view model's loadingIndicator value.
                    LoadingView()
                }
            }

            // Start button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(70.dp)
                    .background(AppTheme.colors.surface)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // The fixed 400dp width is held within the bar's padded width, so on a narrow
                // screen the button shrinks to fit.
                ButtonPrimary(
                    modifier = Modifier.width(400.dp),
                    buttonViewModel = viewModel.startButton
                )
            }
        }
    }
}

/**
 * Declared as an extension so the header can read the view model's properties, such as headerImage
 * and title, without a qualifier.
 */
@Composable
private fun EstimatorIntroViewModel.Header() {
    Box(modifier = Modifier.fillMaxWidth()) {

        // The height follows the width through the aspect ratio. For example, at the 600dp width
        // cap the image box is about 600 / 1.48 ≈ 405dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.48f)
        ) {
            // The placeholder lambda draws nothing, so the imagePlaceholder background shows while
            // the image loads or if it is missing.
            VMDImage(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.imagePlaceholder),
                viewModel = headerImage,
                contentScale = ContentScale.Crop,
                placeholder = { _, _ -> }
            )

            // Gradient over the header image
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(listOf(Color(0x353535), Color(0xCC000000))))
            )
        }

        // The titles and play button sit at the bottom of the image. The 42dp bottom padding keeps
        // them 16dp above the top edge of the time card, which reaches 26dp into the image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 42.dp)
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomCenter),
            verticalAlignment = Alignment.Bottom
        ) {
            // weight(1f) lets the title column take all the row width that the 42dp play button
            // does not use.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                VMDText(
                    viewModel = title,
                    color = Color.White,
                    style = AppTheme.typography.title.copy(letterSpacing = 0.8.sp)
                )
                VMDText(
                    viewModel = subTitle,
                    color = Color.White,
                    style = AppTheme.typography.subtitle
                )
            }

            // The button's content is built by IntroViewLambdas.imageLambda, which receives the
            // button scope and the content argument.
            VMDButton(
                modifier = Modifier.size(42.dp),
                viewModel = playButton
            ) { IntroViewLambdas.imageLambda(this, it) }
        }

        // The card is 52dp tall, aligned to the bottom and shifted down by 26dp. Half of it
        // overlaps the image and half extends below the header.
        Card(
            modifier = Modifier
                .height(52.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .offset(y = 26.dp),
            shape = RoundedCornerShape(7.dp),
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            // The row's elements are the icon, a label that fills the space between, and the time
            // value at the trailing edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                VMDImage(timeCardLeftImage)
                // weight(1.0f) makes this label take the leftover width, which pushes the time
                // label to the end of the row.
                VMDText(
                    modifier = Modifier.weight(1.0f),
                    viewModel = timeCardLabel,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title
                )
                VMDText(
                    viewModel = timeCardTimeLabel,
                    color = AppTheme.colors.secondaryText,
                    style = AppTheme.typography.label
                )
            }
        }
    }
}
