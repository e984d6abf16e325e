/*
 * Draws text inputs inside a 1dp accent border with 4dp rounded corners. The unit variant observes
 * its view model, draws nothing when it is hidden, and lays a unit label over the right end of the
 * field. The plain variant wraps a given text field model with no hiding and no label. Both use
 * the shared colors below unless the caller passes others.
 */
package app.compose.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.accent
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDTextField
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.solvodex.app.common.shared.viewmodel.VMDMeasurementUnitTextFieldViewModel

@Composable
fun VMDMeasurementUnitTextFieldView(
    modifier: Modifier,
    textFieldViewModel: VMDMeasurementUnitTextFieldViewModel,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    colors: TextFieldColors = vmdTextFieldColors,
) {
    // The delegated state recomposes this function on each new view model value, so isHidden,
    // textField and unitLabel are always read fresh.
    val viewModel by textFieldViewModel.observeAsState()
    // Returning before the Box emits nothing, so a hidden field takes no space and shows no border
    // in the caller's layout.
    if (viewModel.isHidden) return

    Box(
        modifier = modifier
            .border(
                1.dp,
                Color.accent,
                RoundedCornerShape(4.dp),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        VMDTextField(
            modifier = Modifier.height(52.dp).fillMaxWidth(),
            viewModel = viewModel.textField,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions,
            colors = colors,
        )
        // Emitted after the field, the label is drawn on top of it, centred vertically on the
        // right edge and inset 10dp from the border.
        VMDText(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 10.dp),
            color = Color.accent,
            viewModel = viewModel.unitLabel,
        )
    }
}

/**
 * Takes the text field model directly, with no observation, no hidden check and no keyboard
 * actions.
 */
@Composable
fun VMDTextFieldView(
    modifier: Modifier,
    viewModel: VMDTextFieldViewModel,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    colors: TextFieldColors = vmdTextFieldColors,
) {
    Box(
        modifier = modifier
            .border(
                1.dp,
                Color.accent,
                RoundedCornerShape(4.dp),
            ),
    ) {
        VMDTextField(
            modifier = Modifier.height(52.dp).fillMaxWidth(),
            viewModel = viewModel,
            keyboardOptions = keyboardOptions,
            colors = colors,
        )
    }
}

/**
 * The getter is Composable because TextFieldDefaults.textFieldColors may only be called during
 * composition. The transparent indicators remove the underline, so the Box border is the only
 * outline.
 */
private val vmdTextFieldColors: TextFieldColors
    @Composable
    get() = TextFieldDefaults.textFieldColors(
        textColor = Color.Black,
        backgroundColor = Color.White,
        cursorColor = Color.Black,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        placeholderColor = Color.Gray,
    )
