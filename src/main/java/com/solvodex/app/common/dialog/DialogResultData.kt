package com.solvodex.app.common.dialog

import kotlinx.serialization.Serializable

@Serializable
data class DialogResultData(
    val dialogId: String? = null,
    val buttonResult: String? = null,
    val isPositive: Boolean? = null,
    val legacyRoute: String? = null,
) {
    companion object {
        /**
         * Builds the result from a legacy dialog route, reading either the button result
         * or the positive/negative answer from its query part.
         */
        fun fromRoute(route: String): DialogResultData =
            if (route.contains("estimatorErrorDialogOrigin")) {
                // Checked before "answer". Takes the text after the key up to the next "&" or the
                // end: "...estimatorErrorDialogOrigin=retry" gives "retry".
                DialogResultData(
                    buttonResult = route.substringAfter("estimatorErrorDialogOrigin=").substringBefore("&"),
                    legacyRoute = route
                )
            } else if (route.contains("answer")) {
                // Only "answer=positive" yields true; any other answer value yields false.
                DialogResultData(
                    isPositive = route.contains("answer=positive"),
                    legacyRoute = route
                )
            } else {
                DialogResultData(
                    legacyRoute = route
                )
            }
    }
}
