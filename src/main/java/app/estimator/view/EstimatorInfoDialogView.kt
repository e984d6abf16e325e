/*
 * Shows an estimator info dialog built from a view model that is observed as state. The dialog has
 * a header with a zoomable image, an optional fading caption and a top icon, followed by optional
 * body text. The main composable passes the caption and icon view models to two private BoxScope
 * helpers, which must run inside a Box because they use align. Zoom scale changes leave through
 * onScaleChanged, which does nothing by default.
 */
package app.estimator.view

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.compose.components.VMDZoomableImage
import app.compose.utils.AnimatedVisibilityFade
import app.compose.utils.SpacerVertical
import app.theme2.AppTheme
import app.theme2.ProvideAppTheme
import app.theme2.background
import app.theme2.text
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogViewModel

@Composable
fun EstimatorInfoDialogView(
    estimatorInfoDialogViewModel: EstimatorInfoDialogViewModel,
    onScaleChanged: ((Float) -> Unit) = {}
) {
    // Reading properties through this delegate subscribes the composable, so it recomposes
    // whenever the view model publishes new values.
    val dialogViewModel by estimatorInfoDialogViewModel.observeAsState()

    ProvideAppTheme {
        // The clip comes before the padding, so the 24dp bottom space falls inside the rounded
        // shape. Only the top corners are rounded.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 7.dp, topEnd = 7.dp))
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is placed after the image branch, so it draws on top of the image or the
            // spacer.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                // The local copy lets the null check smart-cast, which a delegated property read
                // does not allow.
                val image = dialogViewModel.image
                if (image != null) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                        // With fillMaxWidth and aspectRatio 1.2, height is width divided by 1.2,
                        // so a 360dp width gives 300dp. Crop fills that frame, and Fit is passed
                        // separately as the fallback scale.
                        VMDZoomableImage(
                            viewModel = image,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.2f)
                                .background(Color.background),
                            contentScale = ContentScale.Crop,
                            fallbackContentScale = ContentScale.Fit,
                            onScaleChanged = onScaleChanged
                        )
                        // The caption sits in the same Box after the image, so it overlays it. It
                        // can appear only when an image exists.
                        dialogViewModel.imageText?.let {
                            ImageText(it)
                        }
                    }
                } else {
                    // Without an image, this spacer still gives the header some height for the top
                    // icon.
                    SpacerVertical(64.dp)
                }

                // The icon is placed in both branches, with or without an image.
                TopIcon(dialogViewModel.topIcon, dialogViewModel.topIconAlignment)
            }

            // The body text block is skipped entirely when text is null.
            dialogViewModel.text?.let {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    VMDText(
                        modifier = Modifier.fillMaxWidth(),
                        viewModel = it,
                        color = Color.text,
                        style = AppTheme.typography.body1
                    )
                }
            }
        }
    }
}

/**
 * Fades a dark caption in and out as the text view model's isHidden flag changes, anchored 16dp
 * above the bottom edge of the enclosing image box. Exit takes 1000ms; entry uses
 * AnimatedVisibilityFade's own default.
 */
@Composable
private fun BoxScope.ImageText(textViewModel: VMDTextViewModel) {
    val viewModel by textViewModel.observeAsState()
    AnimatedVisibilityFade(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 16.dp),
        exitSpec = tween(durationMillis = 1000),
        visible = !viewModel.isHidden
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(Color.Black.copy(alpha = 0.8f))
                .padding(horizontal = 24.dp, vertical = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = viewModel.text,
                modifier = Modifier.align(Alignment.TopCenter),
                color = Color.White,
                style = AppTheme.typography.body2
            )
        }
    }
}

/**
 * Maps the view model's alignment onto a Compose alignment inside the header Box, inset 24dp from
 * its edges. The exhaustive when means any new enum value needs a branch here.
 */
@Composable
private fun BoxScope.TopIcon(imageViewModel: VMDImageViewModel, position: EstimatorInfoDialogViewModel.Alignment) {
    VMDImage(
        viewModel = imageViewModel,
        modifier = Modifier
            .align(
                when (position) {
                    EstimatorInfoDialogViewModel.Alignment.CENTER -> Alignment.Center
                    EstimatorInfoDialogViewModel.Alignment.LEFT -> Alignment.CenterStart
                }
            )
            .padding(24.dp)
    )
}
