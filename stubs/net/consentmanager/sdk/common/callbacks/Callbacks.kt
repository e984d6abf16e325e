// Stands in for the consent SDK's callbacks (net.consentmanager.sdk): the consent layer opened,
// closed, wasn't needed, or failed.
package net.consentmanager.sdk.common.callbacks

import net.consentmanager.sdk.common.CmpError

fun interface OnOpenCallback {
    fun onConsentLayerOpened()
}

fun interface OnCloseCallback {
    fun onConsentLayerClosed()
}

fun interface OnNotOpenedCallback {
    fun onConsentLayerNotOpened()
}

fun interface OnErrorCallback {
    fun onErrorOccurred(type: CmpError, message: String)
}
