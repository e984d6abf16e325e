/*
 * Renders a clickable, centered box whose enabled flag, accessibility input and displayed value
 * all come from state flows on the model. A change to any of them recomposes the button, and
 * clicks go back to the model's onClick.
 */
package app.pilot

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import accessibility.applyAccessibilityModifier
import app.pilot.model.PilotButtonModel

@Composable
fun <C> PilotButton(
    action: PilotButtonModel<C>,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(C) -> Unit
) {
    val enabled by action.enabled.collectAsState()
    val pilot by action.pilot.collectAsState()

    Box(
        modifier = modifier
            .clickable(enabled = enabled) { action.onClick() }
            .semantics(mergeDescendants = false) { role = Role.Button }
            .let { applyAccessibilityModifier(it, pilot) },
        contentAlignment = Alignment.Center
    ) {
        val value by action.content.collectAsState()
        content(value)
    }
}
