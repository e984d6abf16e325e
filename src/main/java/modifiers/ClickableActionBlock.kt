package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Clickable only when there is an action: an item without one takes no taps.
 */
fun Modifier.clickableActionBlock(actionBlock: (() -> Unit)?): Modifier =
    if (actionBlock == null) this else clickable(onClick = actionBlock)
