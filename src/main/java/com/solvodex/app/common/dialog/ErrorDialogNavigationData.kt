/*
 * Turns error dialog data into a legacy route query that DialogResultData.fromRoute later parses
 * for the estimatorErrorDialogOrigin button result.
 */
package com.solvodex.app.common.dialog

import app.localization.TranslationKey
import icons.ButtonIcons
import kotlinx.serialization.Serializable

/**
 * An object that contains all the data needed to produce an error dialog.
 */
@Serializable
data class ErrorDialogNavigationData(
    val image: ButtonIcons,
    val messageKey: TranslationKey,
    val buttonTextKey: TranslationKey,
    val buttonResult: String? = null,
    val debugMessage: String? = null,
) {
    /**
     * Any image other than alert throws IllegalStateException, so toDialogRoute fails too.
     */
    private fun legacyImageName(): String = when (image) {
        ButtonIcons.alert -> "ICN_ALERT"
        else -> error("Unmapped image to legacy")
    }


    fun toDialogRoute() =
        "dialog/error?image=${legacyImageName()}&positive=${buttonTextKey}&text=${messageKey}&estimatorErrorDialogOrigin=${buttonResult}"
}
