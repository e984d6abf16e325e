package accessibility

import L0.A_2
import L0.e_2
import L0.r_2
import L0.y_2
import accessibilitymodel.AccessibilityInfo
import f0.l_2

private fun applyAccessibilityInfo(semantics: A_2, accessibilityInfo: AccessibilityInfo) {
    accessibilityInfo.contentDescription?.let { y_2.P(semantics, it) }
    accessibilityInfo.stateDescription?.let { y_2.d0(semantics, it) }
    // Click semantics are set only when a label or an action is present. Either one may still be
    // null when passed on.
    if (accessibilityInfo.clickLabel != null || accessibilityInfo.clickAction != null) {
        y_2.v(semantics, accessibilityInfo.clickLabel, accessibilityInfo.clickAction)
    }
    val customActions = accessibilityInfo.customActions.map { e_2(it.label, it.action) }
    y_2.Q(semantics, customActions)
}

/**
 * Replaces the semantics of [modifier] with those described by [accessibilityInfo], if any.
 */
fun applyAccessibilityModifier(modifier: l_2, accessibilityInfo: AccessibilityInfo?): l_2 {
    // A null info returns the modifier as given, with no semantics applied.
    if (accessibilityInfo == null) return modifier
    // If this call yields null, the modifier passed in is returned unchanged.
    return r_2.a(modifier) { applyAccessibilityInfo(it, accessibilityInfo) } ?: modifier
}
