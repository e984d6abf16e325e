package accessibilitymodel

/**
 * What a screen reader is told about a control: its description and state, its click (with the
 * label read for it) and its further actions.
 */
data class AccessibilityInfo(
    val contentDescription: String? = null,
    val stateDescription: String? = null,
    val clickLabel: String? = null,
    val clickAction: (() -> Boolean)? = null,
    val customActions: List<CustomAction> = emptyList()
) {
    data class CustomAction(val label: String, val action: () -> Boolean)
}
