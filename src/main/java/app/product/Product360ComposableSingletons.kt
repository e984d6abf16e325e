/*
 * Holds two composable lambdas as single object-level instances. One draws a button icon as a
 * tinted Image from its painter resource. The other asks an EstimatorViewModelFactory for a
 * product summary view model and renders it with Product360View.
 */
package app.product

import B.c_2
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import app.estimator.factory.EstimatorViewModelFactory
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import icons.ButtonIcons

/**
 * Composable content lambdas used by Product360View.
 */
internal object Product360ComposableSingletons {
  /**
   * Declared with c_2 as receiver, so it can only be invoked within that scope; the image carries
   * no content description.
   */
  val pilotButtonContent: @Composable c_2.(ButtonIcons) -> Unit = { icon ->
    Image(
      painter = painterResource(icon),
      contentDescription = null,
      modifier = Modifier.j(Alignment.e()),
      colorFilter = ColorFilter.tint(Color.g()),
    )
  }
  val contentComposable: @Composable (EstimatorViewModelFactory) -> Unit = {
    Product360View(it.createProductSummaryViewModel())
  }
}
