/*
 * Draws one dimensions question in Compose: a header, a unit toggle, a list of dimension items and
 * an add button. Each dimension item shows a name label and field, an optional remove button, a
 * row of dropdowns, an optional toggle, a row of measurement fields and a divider. Every
 * composable gets its state with observeAsState, so a change in a view model recomposes only the
 * part that reads it. Layout sizes come from the EstimatorQuestionDimensions argument. The content
 * comes from the view models.
 */
package app.estimator.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.compose.components.ToggleView
import app.compose.components.VMDTextFieldView
import app.compose.utils.SpacerVertical
import app.theme2.SolvodexTheme
import app.theme2.black
import app.theme2.divider
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorChoiceSpecificationViewModel
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorDimensionViewModel
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorMeasurementUnitTextFieldViewModel
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModel

@Composable
fun EstimatorQuestionDimensionsView(
    estimatorQuestionViewModel: EstimatorQuestionViewModel.Dimensions,
    questionDimensions: EstimatorQuestionDimensions
) {
    // Delegated state is read again on each recomposition, so a changed itemList or addItemButton
    // redraws this question. The EstimatorQuestionDimensions argument supplies only padding, not
    // content.
    val dimensions by estimatorQuestionViewModel.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = questionDimensions.bottomPadding
            )
    ) {
        // The header sits outside the horizontally padded column, so it gets questionDimensions
        // and handles its own insets.
        EstimatorQuestionHeaderView(dimensions.header, questionDimensions)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = questionDimensions.horizontalPadding)
                .animateContentSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            ToggleView(
                toggleViewModel = dimensions.unitToggle
            )
            Divider(color = Color.divider)

            // Items are drawn in list order, each as its own DimensionItem that observes its own
            // view model.
            dimensions.itemList.forEach {
                DimensionItem(it)
            }

            VMDButton(
                modifier = Modifier.height(48.dp),
                viewModel = dimensions.addItemButton,
                content = { buttonContent ->
                    Text(text = buttonContent.text)
                }
            )
        }
    }
}

@Composable
private fun DimensionDropDowns(model: VMDListViewModel<EstimatorChoiceSpecificationViewModel>) {
    // The dropdown list is observed separately, so a change in its elements recomposes only this
    // row.
    val list by model.observeAsState()

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        list.elements.forEach {
            EstimatorChoiceSpecification(
                Modifier.weight(1f),
                it
            )
        }
    }
}

@Composable
private fun DimensionItem(model: EstimatorDimensionViewModel) {
    // Holds the observed state of one dimension. Optional parts appear or disappear as its
    // nullable fields change.
    val dimension by model.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label and text field share the weighted column, so the remove button keeps its
            // fixed 48dp and the field takes the rest.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                VMDText(
                    viewModel = dimension.nameLabel,
                    color = Color.black,
                    style = SolvodexTheme.typography.body1
                )
                SpacerVertical(dimensions = 4.dp)

                VMDTextFieldView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    viewModel = dimension.nameField
                )
            }

            // The remove button is drawn only when the view model supplies one. A null value
            // leaves the name column the full row width.
            dimension.removeButton?.let {
                VMDButton(
                    modifier = Modifier
                        .size(48.dp)
                        .offset(y = 4.dp),
                    viewModel = it,
                    content = { buttonContent ->
                        LocalImage(imageResource = buttonContent.image)
                    }
                )
            }
        }

        DimensionDropDowns(dimension.dropDownList)

        // The toggle is optional in the same way. Unlike the unit toggle above, it is drawn at a
        // fixed 52dp size.
        dimension.toggle?.let {
            ToggleView(
                size = 52.dp,
                toggleViewModel = it
            )
        }

        DimensionItemsFields(
            model = dimension.fieldList
        )

        HorizontalDivider(color = Color.divider)
    }
}

@Composable
private fun DimensionItemsFields(model: VMDListViewModel<EstimatorMeasurementUnitTextFieldViewModel>) {
    val list by model.observeAsState()

    // One focus manager is read per composition and shared by every field's keyboard actions in
    // this row.
    val focusManager = LocalFocusManager.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        list.elements.forEach {
            EstimatorMeasurementUnitTextFieldView(
                Modifier.weight(1f),
                it,
                KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                    onNext = { focusManager.moveFocus(FocusDirection.Next) }
                )
            )
        }
    }
}
