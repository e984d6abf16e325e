/*
 * Draws a full-width toolbar from an observed toolbar view model, with an optional left button and
 * an optional centred title. Each part appears only when its view model property is non-null, so a
 * model with neither gives an empty coloured bar.
 */
package app.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.solvodex.app.common.shared.viewmodel.VMDToolbarViewModel

@Composable
fun ToolbarView(toolbarViewModel: VMDToolbarViewModel) {
    val toolbarViewModel = toolbarViewModel.observeAsState()

    // The background is applied before both paddings, so the secondary colour also fills the 8dp
    // side margins and the status bar inset that statusBarsPadding adds.
    Box(
        modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.colors.secondary)
                .padding(horizontal = 8.dp)
                .statusBarsPadding()
    ) {
        toolbarViewModel.value.leftButton?.let {
            // The button sits in a 48dp square at the start edge, and the slot lambda draws the
            // Close icon as its content.
            VMDButton(
                Modifier
                    .size(48.dp)
                    .align(Alignment.CenterStart),
                it
            ) {
                Image(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        }
        toolbarViewModel.value.title?.let {
            // Aligned to the Box centre, the title is centred on the full toolbar width rather
            // than on the space beside the button.
            VMDText(
                Modifier.align(Alignment.Center),
                it,
                AppTheme.colors.onSecondary,
                style = AppTheme.typography.title
            )
        }
    }
}
