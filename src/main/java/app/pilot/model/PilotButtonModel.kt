package app.pilot.model

import accessibilitymodel.AccessibilityInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * A button driven from its model: whether it is enabled, its accessibility description, its
 * content and what a click does.
 */
interface PilotButtonModel<C> {
    val enabled: StateFlow<Boolean>
    val pilot: StateFlow<AccessibilityInfo?>
    val content: StateFlow<C>

    fun onClick()
}
