/*
 * Draws a two-option toggle: a title above a row of two bordered, rounded buttons whose colors
 * follow each button's selection state. ToggleView observes its view model as Compose state, gives
 * the title to VMDText and hands each of its two button view models to SelectableButton.
 * SelectableButton observes its own view model, picks a color set from isSelected and lets
 * VMDButton draw the text label. One size value sets the height of both buttons.
 */
package app.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.solvodex.app.common.shared.viewmodel.ToggleViewModel
import com.solvodex.app.common.shared.viewmodel.VMDSelectableButtonViewModel
import app.theme2.AppTheme
import app.theme2.borderColor
import app.theme2.selectedColor
import app.theme2.titleColor
import app.theme2.unselectedColor
import androidx.compose.material.Text

@Composable
fun SelectableButton(modifier: Modifier = Modifier,
                     size: Dp = 40.dp,
                     selectableButtonViewModel: VMDSelectableButtonViewModel<VMDTextContent>)
{
    // Observing the view model as state makes the button recompose when its selection or label
    // changes.
    val state = selectableButtonViewModel.observeAsState()
    // Selected buttons are filled and outlined with the accent color
    val colors = if (state.value.isSelected) {
        // with(Color) puts the Color companion in scope, so White and the theme's color extensions
        // need no Color prefix.
        with (Color) {
            EstimatorChoiceSpecificationViewModel2(
                containerColor = selectedColor(),
                borderColor = selectedColor(),
                contentColor = White
            )
        }
    } else {
        with (Color) {
            EstimatorChoiceSpecificationViewModel2(
                containerColor = White,
                borderColor = borderColor(),
                contentColor = unselectedColor()
            )
        }
    }
    // The same radius is used for the clip and the border, so the fill and the outline share their
    // corners.
    val cornerRadius = 4f

    // The clip comes before the background, so the fill is cut to the rounded shape. widthIn keeps
    // a short label from giving a button narrower than 64 dp, while a longer label can still widen
    // it.
    VMDButton(
        modifier = modifier
            .height(size)
            .widthIn(min = 64.dp)
            .clip(RoundedCornerShape(cornerRadius.dp))
            .background(colors.containerColor)
            .border(1.dp,
                colors.borderColor,
                RoundedCornerShape(cornerRadius.dp)),
        viewModel = state.value) {
        // it is the button's VMDTextContent, and the label takes the content color of the current
        // selection state.
        Text(it.text,
            Modifier.padding(horizontal = 10.dp),
            colors.contentColor)
    }
}

@Composable
fun ToggleView(modifier: Modifier = Modifier,
               size: Dp = 40.dp,
               toggleViewModel: ToggleViewModel)
{
    val state = toggleViewModel.observeAsState()
    Column(modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {

        VMDText(viewModel = state.value.title,
            color = Color.titleColor(),
            style = AppTheme.typography.body)

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top) {

            // Both buttons get the same size, so their heights match in the row.
            SelectableButton (size = size, selectableButtonViewModel = state.value.button1)
            SelectableButton (size = size, selectableButtonViewModel = state.value.button2)
        }
    }
}

/** The colors of a SelectableButton in one selection state. */
private class EstimatorChoiceSpecificationViewModel2(
    val containerColor: Color,
    val borderColor: Color,
    val contentColor: Color
)
