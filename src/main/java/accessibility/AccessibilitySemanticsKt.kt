/*
 * Turns an optional AccessibilityInfo into Compose semantics. A null info leaves the modifier as
 * it is; otherwise the existing semantics are cleared and the helper copies each field that is
 * present.
 */
package accessibility

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.stateDescription
import accessibilitymodel.AccessibilityInfo

private fun applyAccessibilityInfo(semantics: SemanticsPropertyReceiver, accessibilityInfo: AccessibilityInfo) {
    accessibilityInfo.contentDescription?.let { semantics.contentDescription = it }
    accessibilityInfo.stateDescription?.let { semantics.stateDescription = it }
    // Click semantics are added only when a label or an action is given, so an info with neither
    // adds no click action.
    if (accessibilityInfo.clickLabel != null || accessibilityInfo.clickAction != null) {
        semantics.onClick(accessibilityInfo.clickLabel, accessibilityInfo.clickAction)
    }
    // This is assigned even when the list is empty, giving the node an empty custom action list.
    val customActions = accessibilityInfo.customActions.map { CustomAccessibilityAction(it.label, it.action) }
    semantics.customActions = customActions
}

/**
 * Replaces the semantics of [modifier] with those described by [accessibilityInfo], if any.
 */
fun applyAccessibilityModifier(modifier: Modifier, accessibilityInfo: AccessibilityInfo?): Modifier {
    if (accessibilityInfo == null) return modifier
    // clearAndSetSemantics also drops the semantics of child nodes, so this info alone describes
    // the whole subtree.
    return modifier.clearAndSetSemantics { applyAccessibilityInfo(this, accessibilityInfo) }
}
