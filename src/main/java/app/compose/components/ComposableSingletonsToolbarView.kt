/*
 * Holds one shared composable lambda for toolbar image buttons. It turns the VMDImageContent's
 * image into a painter and draws it at 20dp, centered and tinted with the theme's onPrimary color.
 * Because it is a val in an object, every caller reuses the same lambda instance.
 */
package app.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

// Icon content for toolbar buttons, tinted with the theme color.
internal object ComposableSingletonsToolbarView {

  /**
   * The BoxScope receiver is what makes align available. A null contentDescription keeps screen
   * readers from announcing the icon. ContentScale.Fit keeps the image's aspect ratio within the
   * 20dp box.
   */
  val imageLambda: @Composable BoxScope.(VMDImageContent) -> Unit = { viewModel ->
    val painter = painterResource(resource = viewModel.image)
    Image(
      painter = painter,
      contentDescription = null,
      modifier = Modifier
        .size(20.dp)
        .align(Alignment.Center),
      contentScale = ContentScale.Fit,
      colorFilter = ColorFilter.tint(AppTheme.colors.onPrimary),
    )
  }
}
