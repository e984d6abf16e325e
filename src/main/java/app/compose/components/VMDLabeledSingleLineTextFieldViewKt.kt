/*
 * Renders a label above a single-line text field, both taken from an observed labeled text field
 * view model. Callers may replace the field colours and keyboard actions, which are passed on
 * unchanged to VMDTextField.
 */
package app.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.theme2.labelText
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDTextField
import com.solvodex.app.common.shared.viewmodel.VMDLabeledSingleLineTextFieldViewModel

/**
 * The default colours are built inside composition when the caller omits them, so
 * AppTheme.colors.secondary comes from the theme in effect at the call site. The focused indicator
 * uses that colour and the unfocused one is black.
 */
@Composable
fun VMDLabeledSingleLineTextFieldView(
        modifier: Modifier,
        vmdLabeledSingleLineTextFieldViewModel: VMDLabeledSingleLineTextFieldViewModel,
        colors: TextFieldColors = TextFieldDefaults.textFieldColors(
                textColor = Color.Black,
                backgroundColor = Color.White,
                cursorColor = Color.Black,
                focusedIndicatorColor = AppTheme.colors.secondary,
                unfocusedIndicatorColor = Color.Black,
                placeholderColor = Color.Gray,
        ),
        keyboardActions: KeyboardActions = KeyboardActions(),
) {
    val vmdLabeledSingleLineTextFieldViewModel = vmdLabeledSingleLineTextFieldViewModel.observeAsState()
    Column(
            modifier = modifier
    ) {
        // The label spans the full width above the field and uses the label style in the shared
        // labelText colour.
        VMDText(
                Modifier.fillMaxWidth(),
                vmdLabeledSingleLineTextFieldViewModel.value.label,
                Color.labelText,
                style = AppTheme.typography.label
        )
        // The field is fixed at 52dp high and full width, and the same input typography is passed
        // for both style arguments.
        VMDTextField(
                Modifier
                        .height(52.dp)
                        .fillMaxWidth(),
                vmdLabeledSingleLineTextFieldViewModel.value.textField,
                AppTheme.typography.input,
                AppTheme.typography.input,
                keyboardActions = keyboardActions,
                colors = colors
        )
    }
}
