package app.ui.components

import accessibilitymodel.AccessibilityInfo
import app.pilot.model.PilotButtonModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A toolbar button: always enabled, without accessibility description, showing the content
 * stateFlow holds and running onClick when tapped.
 */
class ToolbarAction<C>(
    stateFlow: StateFlow<C>,
    private val onClick: () -> Unit
) : PilotButtonModel<C> {
    override val enabled: StateFlow<Boolean> = MutableStateFlow(true)
    override val pilot: StateFlow<AccessibilityInfo?> = MutableStateFlow(null)
    override val content: StateFlow<C> = stateFlow

    override fun onClick() = onClick.invoke()
}
