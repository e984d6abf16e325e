/*
 * Shows a white, body-style label above a measurement-unit text field. Both are driven by one
 * EstimatorMeasurementUnitTextFieldViewModel, which is observed as Compose state so that the label
 * and the field recompose when it changes. The caller's modifier styles the outer column, and the
 * caller's keyboard actions are passed to the field.
 */
package app.estimator.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.components.VMDMeasurementUnitTextFieldView
import app.theme2.SolvodexTheme
import app.theme2.white
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorMeasurementUnitTextFieldViewModel

@Composable
fun EstimatorMeasurementUnitTextFieldView(
    modifier: Modifier = Modifier,
    estimatorMeasurementUnitTextFieldViewModel: EstimatorMeasurementUnitTextFieldViewModel,
    keyboardActions: KeyboardActions = KeyboardActions()
) {
    // The delegated local shadows the parameter, so every later read, including the one handed to
    // the field, uses the latest observed value.
    val estimatorMeasurementUnitTextFieldViewModel by estimatorMeasurementUnitTextFieldViewModel.observeAsState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        VMDText(
            viewModel = estimatorMeasurementUnitTextFieldViewModel.fieldLabel,
            color = Color.white,
            style = SolvodexTheme.typography.body
        )

        // The same view model also serves as the field's textFieldViewModel; only the label comes
        // from its fieldLabel.
        VMDMeasurementUnitTextFieldView(
            modifier = Modifier.fillMaxWidth(),
            textFieldViewModel = estimatorMeasurementUnitTextFieldViewModel,
            keyboardActions = keyboardActions
        )
    }
}
