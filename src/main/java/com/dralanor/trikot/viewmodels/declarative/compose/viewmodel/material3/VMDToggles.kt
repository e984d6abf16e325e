/*
 * Material 3 switch and checkbox bound to a toggle view model with a text label. Each reads the
 * view model through observeAsState and lays out one Row, hidden by isHidden and centred
 * vertically: leftContent first, then the control, showing isOn and enabled by isEnabled, then
 * rightContent. A tap only reports the new value through onValueChange; the control changes once
 * the observed isOn does.
 */
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/** A switch between the left content and the toggle's text label on the right. */
@Composable
fun VMDSwitch(
    modifier: Modifier = Modifier,
    viewModel: VMDToggleViewModel<VMDTextContent>,
    leftContent: @Composable RowScope.(VMDNoContent) -> Unit = ComposableSingletonsVMDSwitch.lambda1,
    rightContent: @Composable RowScope.(VMDTextContent) -> Unit = ComposableSingletonsVMDSwitch.lambda2
) {
    val toggleViewModel by viewModel.observeAsState()
    Row(modifier.hidden(toggleViewModel.isHidden), verticalAlignment = Alignment.CenterVertically) {
        // leftContent gets VMDNoContent, so it has nothing from the view model to read; the row
        // places it before the control.
        leftContent(VMDNoContent)
        Switch(
            checked = toggleViewModel.isOn,
            onCheckedChange = { toggleViewModel.onValueChange(it) },
            enabled = toggleViewModel.isEnabled
        )
        rightContent(toggleViewModel.label)
    }
}

/** A checkbox between the left content and the toggle's text label on the right. */
@Composable
fun VMDCheckbox(
    modifier: Modifier = Modifier,
    viewModel: VMDToggleViewModel<VMDTextContent>,
    leftContent: @Composable RowScope.(VMDNoContent) -> Unit = ComposableSingletonsVMDCheckbox.lambda1,
    rightContent: @Composable RowScope.(VMDTextContent) -> Unit = ComposableSingletonsVMDCheckbox.lambda2
) {
    val toggleViewModel by viewModel.observeAsState()
    Row(modifier.hidden(toggleViewModel.isHidden), verticalAlignment = Alignment.CenterVertically) {
        leftContent(VMDNoContent)
        Checkbox(
            checked = toggleViewModel.isOn,
            onCheckedChange = { toggleViewModel.onValueChange(it) },
            enabled = toggleViewModel.isEnabled
        )
        // rightContent gets the label, a VMDTextContent holding the toggle's text.
        rightContent(toggleViewModel.label)
    }
}
