package app.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import kotlin.math.max
import kotlin.math.min

/**
 * Composable capable of displaying a [VMDImage] that can be zoomable in and out with
 * double tap and pinch/pan transforms.
 *
 * @param viewModel The viewModel for Image - see [VMDImageViewModel]
 * @param modifier The modifier applied to the [VMDImage]
 * @param backgroundColor A [Color] to be applied as the background.
 * @param alignment The alignment that will apply to the [VMDImage].
 * @param shape Defines the clip of this layout.
 * @param minScale The minimal scale that is allowed to use for zooming
 * @param maxScale The maximal scale that is allowed to use for zooming
 * @param contentScale @see [VMDImage.contentScale]
 * @param rotationAllowed true to let a two finger rotation to change the rotation of [VMDImage]
 * @param zoomAllowed true to let a drag move or zoom in/out [VMDImage] else false
 * @param fallbackContentScale @see [VMDImage.fallbackContentScale]
 * @param onScaleChanged callback listener to know when the zoom scale changed
 */
@Composable
fun VMDZoomableImage(
  viewModel: VMDImageViewModel,
  modifier: Modifier = Modifier,
  backgroundColor: Color = Color.Transparent,
  alignment: Alignment = Alignment.Center,
  shape: Shape = RectangleShape,
  minScale: Float = 1F,
  maxScale: Float = 3F,
  contentScale: ContentScale = ContentScale.Fit,
  rotationAllowed: Boolean = false,
  zoomAllowed: Boolean = true,
  fallbackContentScale: ContentScale = contentScale,
  onScaleChanged: (scale: Float) -> Unit = {}
) {
  val scale = remember { mutableStateOf(1F) }
  val rotation = remember { mutableStateOf(0F) }
  val offsetX = remember { mutableStateOf(1F) }
  val offsetY = remember { mutableStateOf(1F) }
  val interactionSource = remember { MutableInteractionSource() }

  /**
   * Method called when double tap performed on [VMDImage] to toggle the scale
   */
  fun doCheckResetAndScale() {
    // A double tap at scale 2 or more returns to 1 and recentres; below 2 it jumps to 3. For
    // example, 1.5 becomes 3 and 2.4 becomes 1. This runs even when zoomAllowed is false.
    if (scale.value >= 2F) {
      scale.value = 1F
      offsetX.value = 1F
      offsetY.value = 1F
    } else {
      scale.value = 3F
    }
    onScaleChanged(scale.value)
  }

  // Clipping the Box keeps the zoomed or panned image from drawing outside the given shape.
  Box(
    modifier = Modifier
      .clip(shape)
      .background(backgroundColor)
      .combinedClickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {},
        onDoubleClick = { doCheckResetAndScale() }
      )
      .pointerInput(Unit) {
        if (zoomAllowed) {
          awaitEachGesture {
            awaitFirstDown()
            do {
              val event = awaitPointerEvent()
              // calculate the scale (Pinch zoom in or out)
              val savedScale = scale.value
              // The pinch factor multiplies the stored scale: 2 × 1.2 = 2.4. The stored and
              // reported value is never clamped to maxScale; clamping happens only when drawing.
              scale.value *= event.calculateZoom()
              if (savedScale != scale.value) onScaleChanged.invoke(scale.value)
              // Pan and rotation build up only while zoomed past 1. Otherwise the scale snaps back
              // to 1 and the offsets reset, so a pinch never leaves the stored scale below 1.
              if (scale.value > 1) { // scaled enough
                // pan and rotate when scaled enough
                val offset = event.calculatePan()
                offsetX.value += offset.x
                offsetY.value += offset.y
                rotation.value += event.calculateRotation()
              } else { // reset scale since no more enough
                scale.value = 1F
                offsetX.value = 1F
                offsetY.value = 1F
              }
            } while (event.changes.any { it.pressed })
          }
        }
      }
  ) {
    VMDImage(
      modifier = modifier
        .align(alignment)
        .graphicsLayer {
          // When zoomAllowed is false, the image is drawn untransformed, whatever the stored state
          // holds.
          if (zoomAllowed) {
            // adjust the scale of the image between a minimal and maximal values
            val adjustedScale = max(minScale, min(maxScale, scale.value))
            scaleX = adjustedScale
            scaleY = adjustedScale
            if (rotationAllowed) rotationZ = rotation.value
            // apply the pan offsets
            translationX = offsetX.value
            translationY = offsetY.value
          }
        }, viewModel = viewModel, contentScale = contentScale, fallbackContentScale = fallbackContentScale
    )
  }
}
