/*
 * Renders button view models as 48dp buttons with 4dp rounded corners in the app theme. Each
 * composable reads its view model through observeAsState, so a change to the enabled flag, the
 * label or the loading flag recomposes the button. The observed view model is handed to VMDButton,
 * whose content lambda receives the view model's text content and draws the label. A disabled
 * button is dimmed with an alpha of 0.5.
 */
package app.compose.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.solvodex.app.common.shared.viewmodel.VMDLoadingButtonViewModel

@Composable
fun ButtonPrimary(
    modifier: Modifier = Modifier,
    buttonViewModel: VMDButtonViewModel<VMDTextContent>
) {
    // Reading primaryViewModel through the delegate subscribes this composition, so the isEnabled
    // check and the label below always use the latest published state.
    val primaryViewModel by buttonViewModel.observeAsState()

    // The Surface supplies the background color, shape and shadow. The alpha is applied to the
    // whole Surface, so a disabled button dims its background and label together: isEnabled false
    // gives 0.5, true gives 1.
    Surface(
        modifier = modifier.height(48.dp)
            .alpha(
                if (primaryViewModel.isEnabled) {
                    1f
                } else
                    .5f
            ),
        shape = RoundedCornerShape(4.dp),
        color = AppTheme.colors.primary,
        shadowElevation = 2.dp
    ) {
        // fillMaxSize stretches the button over the full 48dp Surface, while the width comes from
        // the caller's modifier.
        VMDButton(
            modifier = Modifier.fillMaxSize(),
            viewModel = primaryViewModel,
            content = { VMDTextContent ->
                Text(
                    text = VMDTextContent.text,
                    modifier = Modifier.align(Alignment.Center),
                    color = AppTheme.colors.onPrimary,
                    style = AppTheme.typography.button
                )
            }
        )
    }
}

/**
 * Same layout as ButtonPrimary, but on the secondary color with the label in the primary color.
 */
@Composable
fun ButtonSecondary(
    modifier: Modifier = Modifier,
    buttonViewModel: VMDButtonViewModel<VMDTextContent>
) {
    val secondaryViewModel by buttonViewModel.observeAsState()

    // When disabled, alpha 0.5 is applied here and again on the label, so the text renders at
    // about 0.5 × 0.5 = 0.25 opacity while the background stays at 0.5.
    Surface(
        modifier = modifier.height(48.dp)
            .alpha(
                if (secondaryViewModel.isEnabled) {
                    1f
                } else
                    .5f
            ),
        shadowElevation = 2.dp,
        shape = RoundedCornerShape(4.dp),
        color = AppTheme.colors.secondary
    ) {
        // Only the width is filled here; unlike ButtonPrimary, the height is not stretched to the
        // Surface's 48dp.
        VMDButton(
            modifier = Modifier.fillMaxWidth(),
            viewModel = secondaryViewModel,
            content = { VMDTextContent ->
                Text(
                    text = VMDTextContent.text,
                    modifier = Modifier.align(Alignment.Center)
                        .alpha(
                            if (secondaryViewModel.isEnabled) {
                                1f
                            } else
                                .5f
                        ),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.button
                )
            }
        )
    }
}

/**
 * Has no Surface, so there is no background or shadow. Only the label dims when the button is
 * disabled.
 */
@Composable
fun ButtonSecondaryNoBackground(
    modifier: Modifier = Modifier,
    buttonViewModel: VMDButtonViewModel<VMDTextContent>
) {
    val secondaryNoBackgroundViewModel by buttonViewModel.observeAsState()

    // clip confines the button's drawing to the 4dp rounded shape, even without a background.
    VMDButton(
        modifier = modifier.height(48.dp)
            .clip(RoundedCornerShape(4.dp)),
        viewModel = secondaryNoBackgroundViewModel,
        content = { VMDTextContent ->
            Text(
                text = VMDTextContent.text,
                modifier = Modifier.align(Alignment.Center)
                    .alpha(
                        if (secondaryNoBackgroundViewModel.isEnabled) {
                            1f
                        } else
                            .5f
                    ),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.button
            )
        }
    )
}

@Composable
fun VMDLoadingButtonViewText(
    modifier: Modifier = Modifier,
    loadingButtonViewModel: VMDLoadingButtonViewModel<VMDTextContent>
) {
    // VMDLoadingButtonViewModel carries an isLoading flag in addition to isEnabled, and both are
    // read from this observed state.
    val loadingViewModel by loadingButtonViewModel.observeAsState()

    Surface(
        modifier = modifier.height(48.dp)
            .alpha(
                if (loadingViewModel.isEnabled) {
                    1f
                } else
                    .5f
            ),
        shadowElevation = 2.dp,
        shape = RoundedCornerShape(4.dp),
        color = AppTheme.colors.primary
    ) {
        // contentAlignment centers the content, so neither the spinner nor the label needs its own
        // align modifier.
        VMDButton(
            modifier = Modifier.fillMaxSize(),
            viewModel = loadingViewModel,
            contentAlignment = Alignment.Center,
            content = { textContent ->
                // Show a spinner instead of the label while loading
                if (loadingViewModel.isLoading) {
                    // Toggling isLoading recomposes the content and swaps the label for the
                    // spinner. At 20dp, the spinner fits inside the 48dp height.
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White
                    )
                } else {
                    // The label color is fixed to white rather than taken from the theme.
                    Text(
                        text = textContent.text,
                        color = Color.White
                    )
                }
            }
        )
    }
}
