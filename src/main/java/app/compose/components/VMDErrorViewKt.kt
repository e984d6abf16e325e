/*
 * Stacks an optional image, message text and primary button from an observed error view model in a
 * horizontally centred column. Each item is emitted only when its property is non-null.
 */
package app.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.solvodex.app.common.shared.viewmodel.VMDErrorViewModel

@Composable
fun VMDErrorView(modifier: Modifier = Modifier, errorViewModel: VMDErrorViewModel) {
    val errorViewModel = errorViewModel.observeAsState()

    // spacedBy puts 24dp only between emitted children: with just text and button there is one
    // 24dp gap, and with nothing set the column is empty.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        errorViewModel.value.image?.let {
            VMDImage(it)
        }
        errorViewModel.value.text?.let {
            // The message is centred black text in the message style and does not take its colour
            // from the theme palette.
            VMDText(
                viewModel = it,
                style = AppTheme.typography.message,
                color = Color.Black,
                textAlign = TextAlign.Center,
            )
        }
        errorViewModel.value.button?.let {
            ButtonPrimary(
                buttonViewModel = it
            )
        }
    }
}
