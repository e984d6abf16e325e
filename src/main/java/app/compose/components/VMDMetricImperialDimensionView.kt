/*
 * Lays out one dimension input as a column: a header row with an optional icon and a label, then a
 * row of three measurement-unit fields from textField1, textField2 and textField3 of the observed
 * view model. The fields get equal widths derived from the available width, and all three share
 * the caller's keyboard actions and options.
 */
package app.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.theme2.primaryText
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.solvodex.app.common.shared.viewmodel.VMDMetricImperialDimensionViewModel

@Composable
fun VMDMetricImperialDimensionView(
    modifier: Modifier,
    metricImperialDimensionViewModel: VMDMetricImperialDimensionViewModel,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
) {
    // Observed as state, so a new view model value recomposes the icon, the label and all three
    // fields.
    val viewModel by metricImperialDimensionViewModel.observeAsState()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row {
            // The icon is drawn only when the view model supplies one; otherwise the label starts
            // the row.
            viewModel.icon?.let {
                VMDImage(
                    viewModel = it,
                )
            }

            VMDText(
                viewModel = viewModel.label,
                color = Color.primaryText,
                style = AppTheme.typography.label,
            )
        }

        // BoxWithConstraints exposes the incoming maxWidth, so the field width can be derived from
        // it before the row is laid out.
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Three fields share the row width
            val width = maxWidth / 3 - 6.dp
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                VMDMeasurementUnitTextFieldView(
                    modifier = Modifier.width(width),
                    textFieldViewModel = viewModel.textField1,
                    keyboardActions = keyboardActions,
                    keyboardOptions = keyboardOptions,
                )
                VMDMeasurementUnitTextFieldView(
                    modifier = Modifier.width(width),
                    textFieldViewModel = viewModel.textField2,
                    keyboardActions = keyboardActions,
                    keyboardOptions = keyboardOptions,
                )
                VMDMeasurementUnitTextFieldView(
                    modifier = Modifier.width(width),
                    textFieldViewModel = viewModel.textField3,
                    keyboardActions = keyboardActions,
                    keyboardOptions = keyboardOptions,
                )
            }
        }
    }
}
