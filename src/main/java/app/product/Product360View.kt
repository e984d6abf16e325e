/*
 * Builds a product turntable screen in Compose: a toolbar with a close button and the product
 * name, then a frame-by-frame image the user drags horizontally, followed by a default-view icon,
 * a label and a description. Product360View stacks HeaderView over ContentView, and ContentView
 * places DragImage360View above the text. DragImage360View collects the frame list from the view
 * model, starts a background load for each frame URL, and turns accumulated horizontal drag
 * distance into a frame index. Spacing and image height read the current configuration through
 * isLandscape, so they follow the device orientation.
 */
package app.product

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.image.RemoteImage
import app.compose.utils.SpacerFill as SpacerFillRow
import app.compose.utils.SpacerVertical
import app.compose.utils.screenHeight
import app.pilot.PilotButton
import app.theme2.AppTheme
import app.theme2.textSecondary
import app.product.details.ProductDetailsViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import coil.imageLoader
import coil.request.ImageRequest

@Composable
private fun ContentView(viewModel: ProductDetailsViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(vertical = if (isLandscape()) 8.dp else 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DragImage360View(viewModel)
        SpacerVertical(if (isLandscape()) 8.dp else (48).dp)
        Image(
            painter = painterResource(viewModel.defaultView ?: VMDImageResource.None),
            contentDescription = null,
            modifier = Modifier.size(86.dp),
            contentScale = ContentScale.FillWidth
        )
        SpacerVertical((8).dp)
        Text(
            text = viewModel.viewLabel,
            color = Color.Black,
            style = AppTheme.typography.body
        )
        SpacerFillRow()
        Text(
            text = viewModel.viewDescription,
            modifier = Modifier.padding(horizontal = 70.dp),
            color = Color.textSecondary,
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun DragImage360View(viewModel: ProductDetailsViewModel) {
    // Collected as state, so a new list recomposes this view and restarts the preload effect keyed
    // on it.
    val images by viewModel.imageItems.collectAsState()

    val context = LocalContext.current

    // Preload every frame so that dragging through them is smooth
    LaunchedEffect(images) {
        images.forEach {
            // enqueue starts each load without waiting for it, so the loop ends at once and frames
            // arrive in the background.
            val request = ImageRequest.Builder(context)
                .data(it.url)
                .build()

            context.imageLoader.enqueue(request)
        }
    }

    // offsetX holds drag pixels since the last frame step and currentIndex the frame on screen;
    // remember keeps both across recompositions.
    var offsetX by remember { mutableFloatStateOf(0f) }
    var currentIndex by remember { mutableIntStateOf(0) }

    // Each drag of more than 50 px steps one frame forward or back, wrapping around
    LaunchedEffect(offsetX) {
        // The effect relaunches on every offsetX change. For example, drag deltas of 30 and then
        // 25 total 55, so index 0 becomes 1 and offsetX returns to 0. That reset relaunches the
        // effect with neither branch taken, and any distance past 50 is dropped.
        when {
            offsetX > 50f -> {
                // Wraps from the last frame to the first. With 36 frames, index 35 becomes 0.
                currentIndex = if (currentIndex == images.lastIndex) 0 else currentIndex + 1
                offsetX = 0f
            }
            offsetX < -50f -> {
                // Only reached with a non-empty list, because the draggable modifier is attached
                // only when frames exist, so lastIndex here is at least 0.
                currentIndex = if (currentIndex == 0) images.lastIndex else currentIndex - 1
                offsetX = 0f
            }
        }
    }

    // The spinner box uses the same height as the image, so content below does not shift when
    // frames arrive.
    if (images.isEmpty()) {
        LoadingView()
    } else {
        RemoteImage(
            images[currentIndex],
            Modifier
                .fillMaxWidth()
                .draggable(
                    rememberDraggableState { offsetX += it },
                    Orientation.Horizontal,
                    onDragStarted = { offsetX = 0f }
                )
                .height(calculateImageHeight()),
            contentScale = ContentScale.FillHeight
        )
    }
}

@Composable
private fun HeaderView(viewModel: ProductDetailsViewModel) {
    val title by viewModel.productNameState.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(AppTheme.colors.primary)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The button is anchored at the start edge, and the title is centred in the same Box.
        PilotButton(
            action = viewModel.toolbarAction,
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterStart)
                .clip(CircleShape),
            content = {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        )
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = (48).dp),
            color = AppTheme.colors.onPrimary,
            style = AppTheme.typography.title
        )
    }
}

@Composable
private fun LoadingView() {
    // Reserves the image's height while frames load.
    Box(modifier = Modifier.height(calculateImageHeight()), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppTheme.colors.primary)
    }
}

@Composable
fun Product360View(viewModel: ProductDetailsViewModel) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderView(viewModel)
        ContentView(viewModel)
    }
}

@Composable
private fun calculateImageHeight(): Dp =
    if (isLandscape()) screenHeight() / 3 else screenHeight() / 2

@Composable
private fun isLandscape(): Boolean =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
