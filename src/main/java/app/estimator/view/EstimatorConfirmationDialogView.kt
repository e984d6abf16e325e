/*
 * Renders a bottom-sheet style confirmation dialog from an estimator confirmation view model: a
 * tinted icon, centered message, primary and secondary buttons, and a checkbox, stacked top to
 * bottom. Every displayed value and button action comes from the observed view model state, so the
 * view holds no state of its own.
 */
package app.estimator.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.components.ButtonPrimary
import app.compose.components.ButtonSecondary
import app.compose.components.CheckboxView
import app.compose.utils.SpacerVertical
import app.theme2.AppTheme
import app.theme2.ProvideAppTheme
import app.theme2.textPrimary
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogViewModel

@Composable
fun EstimatorConfirmationDialogView(
    estimatorConfirmationDialogViewModel: EstimatorConfirmationDialogViewModel
) {
    // Reading vm through this delegate subscribes the composition to the view model, so the column
    // recomposes whenever its published values change.
    val vm by estimatorConfirmationDialogViewModel.observeAsState()

    // AppTheme.colors and AppTheme.typography used below are read inside this block, so they
    // resolve against the theme it provides.
    ProvideAppTheme {
        // Clipping comes before padding, so the 7dp rounded top corners follow the outer edge; the
        // navigation bar inset is added after the 16dp padding, making bottom spacing 16dp plus
        // the bar height.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 7.dp,
                        topEnd = 7.dp
                    )
                )
                .padding(16.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The tint replaces the image's own colors with the theme primary color.
            VMDImage(
                vm.topIcon,
                modifier = Modifier.size(40.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.primary)
            )

            SpacerVertical(dimensions = 24.dp)

            Text(
                color = Color.textPrimary,
                style = AppTheme.typography.body,
                text = vm.text,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            SpacerVertical(dimensions = 24.dp)

            // Both buttons take their label and click handling from their own view models.
            ButtonPrimary(
                buttonViewModel = vm.topButton,
                modifier = Modifier.fillMaxWidth()
            )

            SpacerVertical(dimensions = 14.dp)

            ButtonSecondary(
                buttonViewModel = vm.bottomButton,
                modifier = Modifier.fillMaxWidth()
            )

            SpacerVertical(dimensions = 24.dp)

                // The fixed 48dp height sets the checkbox row's touch height.
                CheckboxView(
                    modifier = Modifier.height(48.dp),
                    toggleViewModel = vm.checkbox,
                )

        }
    }
}
