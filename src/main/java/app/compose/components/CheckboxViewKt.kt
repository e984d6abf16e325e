/*
 * Renders a toggle view model as a tappable row of a checkbox and its label. The checkbox holds no
 * state of its own: its checked flag comes from the view model, and taps on the row or on the box
 * are both sent back through onValueChange.
 */
package app.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme2.AppTheme
import app.theme2.labelText
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

@Composable
fun CheckboxView(modifier: Modifier = Modifier, toggleViewModel: VMDToggleViewModel<VMDTextContent>) {
    // Shadows the parameter with the observed state, so each read below goes through value and
    // sees the latest isOn and label.
    val toggleViewModel = toggleViewModel.observeAsState()

    Row(
        modifier = modifier
            .clickable {
                // Negates the current isOn, so a tap anywhere on the row, label included, flips
                // the toggle just as tapping the box does.
                toggleViewModel.value.onValueChange(!toggleViewModel.value.isOn)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = toggleViewModel.value.isOn,
            onCheckedChange = { toggleViewModel.value.onValueChange(it) },
            colors = CheckboxDefaults.colors(
                checkedColor = AppTheme.colors.secondary,
                uncheckedColor = AppTheme.colors.secondary.copy(alpha = 0.6f)
            ),
        )
        Text(
            text = toggleViewModel.value.label.text,
            color = Color.labelText,
            style = AppTheme.typography.body
        )
    }
}
