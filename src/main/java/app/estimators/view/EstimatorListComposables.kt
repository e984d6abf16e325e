/*
 * Holds the Compose content lambdas for the estimator list screen. One draws a clickable item card
 * from an EstimatorListItemContent, and the other shows a loading view. Each lambda is built once
 * in a private field and returned by a getter, so every caller receives that same instance. The
 * list view passes them to its lazy column and its loading overlay.
 */
package app.estimators.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.components.LoadingView
import app.compose.utils.SpacerVertical
import app.theme2.AppTheme
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListItemContent

internal object EstimatorListComposables {
  /**
   * Each card has a fixed 81dp height and a white container. Tapping it runs the item's
   * actionBlock.
   */
  private val listContentLambda: @Composable LazyItemScope.(EstimatorListItemContent) -> Unit = { content ->
    Card(
      onClick = content.actionBlock,
      modifier = Modifier
        .height(81.dp),
      shape = RoundedCornerShape(4.dp),
      colors = CardDefaults.cardColors(
        containerColor = Color.White,
      ),
      elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
      Row(modifier = Modifier.fillMaxSize()) {
        // fillMaxHeight with aspectRatio(1f) makes the image a square as tall as the card's
        // content, about 81dp by 81dp. Crop fills that square without letterboxing.
        VMDImage(
          viewModel = content.image,
          modifier = Modifier
            .fillMaxHeight()
            .aspectRatio(1f),
          contentScale = ContentScale.Crop
        )
        // weight(1f) gives the text column all the row width left after the square image. The 16dp
        // horizontal padding keeps the text off the image and the card edge.
        Column(
          modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .padding(horizontal = 16.dp),
          verticalArrangement = Arrangement.Center
        ) {
          // Title and label sit side by side with an 8dp gap and share a vertical centre line.
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
          ) {
            VMDText(
              viewModel = content.title,
              style = AppTheme.typography.title,
              color = AppTheme.colors.primaryText
            )
            // The label is drawn as white text on a green pill. The background comes before
            // padding in the modifier chain, so the 8dp and 2dp padding lie inside the coloured
            // shape.
            VMDText(
              viewModel = content.label,
              style = AppTheme.typography.label,
              modifier = Modifier
                .background(Color(0xFF28A14A), RoundedCornerShape(32.dp))
                .padding(horizontal = 8.dp, vertical = 2.dp),
              color = Color.White
            )
          }
          SpacerVertical(4.dp)
          // The description spans the column's full width, so TextAlign.Center centres it within
          // the whole text area.
          VMDText(
            viewModel = content.description,
            style = AppTheme.typography.body,
            color = AppTheme.colors.secondaryText,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
          )
        }
      }
    }
  }
  val listContent get() = listContentLambda

  /**
   * The loading view model argument is not read. Only LoadingView is drawn.
   */
  private val loadingContentLambda: @Composable AnimatedVisibilityScope.(VMDLoadingViewModel) -> Unit = {
    LoadingView()
  }
  val loadingContent get() = loadingContentLambda
}
