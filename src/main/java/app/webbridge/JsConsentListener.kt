/*
 * Callbacks that page JavaScript can invoke once this is exposed through a WebView JavaScript
 * interface.
 */
package app.webbridge

import android.webkit.JavascriptInterface

interface JsConsentListener {
    @JavascriptInterface
    fun onConsentReceived(consent: String, jsonObject: String)

    @JavascriptInterface
    fun onOpen()
}
