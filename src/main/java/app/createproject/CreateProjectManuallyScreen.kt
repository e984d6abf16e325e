/*
 * Builds the manual project-creation screen from a CreateProjectManuallyViewModel, taking every
 * value from the state observed on it. A fixed toolbar sits above one scrolling column: a floor
 * plan preview, optional instructions, a white form (room name, optional unit toggle, optional
 * width and height fields, application-type toggle), then the save button. Each control is handed
 * its child view model, and the screen keeps no state of its own beyond focus and scroll position.
 */
package app.createproject

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.components.VMDMetricImperialDimensionView as MetricImperialDimensionView
import app.compose.components.VMDLoadingButtonViewText
import app.compose.components.VMDLabeledSingleLineTextFieldView as TextFieldView
import app.compose.components.ToggleView
import app.compose.components.ToolbarView
import app.theme2.AppTheme
import app.theme2.ProvideAppTheme
import app.theme2.backgroundGrey
import app.theme2.dividerGrey
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyViewModel
import com.solvodex.app.plan.FloorPlanViewV2

@Composable
fun CreateProjectManuallyContent(createProjectManuallyViewModel: CreateProjectManuallyViewModel) {
    // All reads below go through this delegated value, not the parameter, so they reflect the
    // state that observeAsState publishes.
    val viewModel: CreateProjectManuallyViewModel by createProjectManuallyViewModel.observeAsState()
    // Shared by every KeyboardActions below: Done clears focus from the form, and Next moves it to
    // the next focusable field in order.
    val focusManager = LocalFocusManager.current
    // Inset for instructions, fields and toggles; the button Box repeats 16.dp literally, so
    // changing this value does not move the button.
    val horizontalPadding = 16.dp

    ProvideAppTheme {
        // Insets padding comes before background in the chain, so the grey fills only the area
        // inside the status and navigation bar insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .statusBarsPadding()
                .background(Color.backgroundGrey)
        ) {
            // Sits outside the scrolling column, so the toolbar stays put while the content
            // scrolls.
            ToolbarView(viewModel.toolbar)

            // weight(1f) gives this column the bounded height left under the toolbar, which
            // verticalScroll scrolls within; spacedBy gaps only the children actually emitted.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Floor plan preview
                AndroidView(
                    factory = { context ->
                        FloorPlanViewV2(context).apply {
                            // The factory runs only when the view is first created and no update
                            // block is passed, so the controller is bound once; height is width /
                            // 1.6666666, e.g. 360 dp wide gives 216 dp.
                            setRendererDrawingController(viewModel.drawingController)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.6666666f)
                )

                viewModel.instructions?.let { instructions ->
                    VMDText(
                        modifier = Modifier.padding(horizontal = horizontalPadding),
                        viewModel = instructions,
                        color = Color.Black,
                        style = AppTheme.typography.body
                    )
                }

                // White form panel with its own 16 dp spacing; bottom padding keeps the last
                // toggle off the panel edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The top divider uses dividerGrey to edge the panel; dividers between fields
                    // use backgroundGrey.
                    HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Color.dividerGrey)

                    // Room name
                    TextFieldView(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = horizontalPadding),
                        viewModel.roomName,
                        keyboardActions = KeyboardActions(
                            onDone = { focusManager.clearFocus() },
                            onNext = { focusManager.moveFocus(FocusDirection.Next) }
                        )
                    )

                    // The unit toggle and its leading divider appear or disappear together.
                    viewModel.unitToggle?.let { unitToggle ->
                        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Color.backgroundGrey)
                        ToggleView(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = horizontalPadding),
                            toggleViewModel = unitToggle
                        )
                    }

                    // Only the width section gets a leading divider, so width and height read as
                    // one group.
                    viewModel.widthSection?.let { widthSection ->
                        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Color.backgroundGrey)
                        // The third positional argument is the KeyboardActions; which callback
                        // fires depends on the IME action each field sets.
                        MetricImperialDimensionView(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = horizontalPadding),
                            widthSection,
                            KeyboardActions(
                                onDone = { focusManager.clearFocus() },
                                onNext = { focusManager.moveFocus(FocusDirection.Next) }
                            )
                        )
                    }

                    viewModel.heightSection?.let { heightSection ->
                        MetricImperialDimensionView(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = horizontalPadding),
                            heightSection,
                            KeyboardActions(
                                onDone = { focusManager.clearFocus() },
                                onNext = { focusManager.moveFocus(FocusDirection.Next) }
                            )
                        )
                    }

                    // The application-type toggle and its divider are always shown, since
                    // applicationTypeToggle is used without a null check.
                    HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Color.backgroundGrey)
                    ToggleView(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = horizontalPadding),
                        toggleViewModel = viewModel.applicationTypeToggle
                    )
                }

                // The save button ends the scrolling content, so on a long form it scrolls into
                // view rather than staying pinned.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp)
                ) {
                    VMDLoadingButtonViewText(loadingButtonViewModel = viewModel.saveButton)
                }
            }
        }
    }
}
