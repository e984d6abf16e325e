/*
 * Renders a labelled selection field: a title above a full-width, 52dp-tall white button with a
 * rounded neutral border. The button's text, text colour and optional trailing image all come from
 * the observed view model. Observing the view model as state means changes to its title, value,
 * placeholder flag or image recompose the field.
 */
package app.estimator.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.theme2.neutral
import app.theme2.placeholder
import app.theme2.textPrimary
import app.theme2.textSecondary
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorChoiceSpecificationViewModel

@Composable
fun EstimatorChoiceSpecification(
    modifier: Modifier = Modifier, estimatorChoiceSpecificationViewModel: EstimatorChoiceSpecificationViewModel
) {
    // Reading through this delegate gives the currently observed view model, so every property
    // read below reflects its latest published state.
    val viewModel by estimatorChoiceSpecificationViewModel.observeAsState()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        VMDText(viewModel = viewModel.title, color = Color.textSecondary, style = AppTheme.typography.body)
        VMDButton(
            modifier = Modifier.height(52.dp)
                .fillMaxWidth()
                .background(color = Color.White, shape = RoundedCornerShape(4.dp))
                .border(1.dp, color = Color.neutral, shape = RoundedCornerShape(4.dp)),
            viewModel = viewModel.value
        ) {
            // The label text comes from the button's own view model. Its colour switches to the
            // placeholder colour while isValuePlaceholder is true, so an unset choice looks
            // different from a chosen one.
            Text(
                text = it.text,
                modifier = Modifier.padding(start = 8.dp).align(Alignment.CenterStart),
                color = if (viewModel.isValuePlaceholder) Color.placeholder else Color.textPrimary,
                style = AppTheme.typography.input
            )

            // Copied to a local so the null check can smart-cast it. When it is null, no trailing
            // image is drawn.
            val rightImage = viewModel.rightImage
            if (rightImage != null) {
                VMDImage(rightImage, modifier = Modifier.align(Alignment.CenterEnd).padding(end = 8.dp))
            }
        }
    }
}
