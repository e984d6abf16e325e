package dialog.usersurvey

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLazyColumn
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import app.compose.components.ButtonPrimary
import app.compose.components.SelectableButton
import app.theme2.SolvodexTheme
import com.solvodex.app.common.estimator.viewmodel.dialog.UserSurveyDialogViewModel

@Composable
fun UserSurveyDialogView(userSurveyDialogViewModel: UserSurveyDialogViewModel) {
    // Recomposes whenever the dialog view model publishes a new state.
    val surveyState by userSurveyDialogViewModel.observeAsState()
    SolvodexTheme {
        // Children are drawn in order, so the close button added last is drawn on top of the card.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Dialog Content
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 24.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(SolvodexTheme.colors.surface)
                    .padding(16.dp)
                    .padding(top = 32.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                VMDText(
                    viewModel = surveyState.text,
                    color = SolvodexTheme.colors.primaryText,
                    textAlign = TextAlign.Center,
                    style = SolvodexTheme.typography.title
                )
                VMDLazyColumn(
                    viewModel = surveyState.choices,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) { item ->
                    SelectableButton(
                        modifier = Modifier.fillMaxWidth(),
                        viewModel = item.button
                    )
                }

                // Add the Send Button
                ButtonPrimary(viewModel = surveyState.sendButton)
            }

            // Close Button
            CloseButton(surveyState.closeButton)
        }
    }
}

@Composable
private fun BoxScope.CloseButton(viewModel: VMDButtonViewModel<VMDImageContent>) {
    val buttonState by viewModel.observeAsState()
    // Aligned to the Box's top end. The 16dp inset matches the card's inner padding.
    FloatingActionButton(
        onClick = buttonState.actionBlock,
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(horizontal = 16.dp)
            .size(50.dp),
        backgroundColor = SolvodexTheme.colors.surface
    ) {
        // Tinted with the theme icon colour, so the source image colour is replaced.
        Image(
            painter = painterResource(buttonState.content.image),
            contentDescription = null,
            modifier = Modifier.size(21.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(SolvodexTheme.colors.icon)
        )
    }
}
