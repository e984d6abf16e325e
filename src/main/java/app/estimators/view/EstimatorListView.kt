/*
 * Renders the estimator list screen from an EstimatorListViewModel. It observes the view model's
 * state and lays out a toolbar above a list area that takes the remaining height. A loading
 * overlay is stacked on that list. Item cards and the loading content come from
 * EstimatorListComposables.
 */
package app.estimators.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.components.ToolbarView
import app.compose.utils.AnimatedVisibilityWithNullableFade
import app.theme2.AppTheme
import app.theme2.ProvideAppTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLazyColumn
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListViewModel

@Composable
fun renderEstimatorListView(estimatorListViewModel: EstimatorListViewModel) {
  // state is a delegated property, so each state.x read below sees the latest observed value. A
  // change to it recomposes this function.
  val state by estimatorListViewModel.observeAsState()

  ProvideAppTheme {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .background(AppTheme.colors.background)
        .statusBarsPadding()
        .navigationBarsPadding()
    ) {
      ToolbarView(state.toolbar)
      // weight(1f) hands the Box every pixel of height the toolbar leaves free.
      Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
        // 16dp of padding surrounds the list content, and items are spaced 8dp apart. Each item is
        // drawn by the shared listContent lambda.
        VMDLazyColumn(
          modifier = Modifier.fillMaxSize(),
          viewModel = state.estimatorList,
          contentPadding = PaddingValues(16.dp),
          verticalArrangement = Arrangement.spacedBy(8.dp),
          itemContent = EstimatorListComposables.listContent
        )
        // This is declared after the list inside the same Box, so whatever it draws is placed over
        // the list.
        AnimatedVisibilityWithNullableFade(value = state.loadingIndicator, content = EstimatorListComposables.loadingContent)
      }
    }
  }
}
