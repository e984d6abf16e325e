/*
 * Keeps at most one CmpWebView for the app and drives it from the main thread: initialize and
 * destroy only post work to the main looper, so their effects run in the order they were posted.
 * initialize reuses an existing view, while destroy releases it and clears the reference so the
 * next initialize builds a new one.
 */
package cmp.webview

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.cmp.ErrorReporter
import app.cmp.UseCase
import net.consentmanager.sdk.common.callbacks.CmpLayerAppEventListenerInterface

object CmpWebViewController {
    private var cmpWebView: CmpWebView? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun destroyWebView() {
        cmpWebView?.onDestroy()
        cmpWebView = null
    }
    private fun createAndInitialize(
        context: Context,
        useCase: UseCase,
        callback: CmpLayerAppEventListenerInterface,
        url: String
    ) {
        try {
            if (cmpWebView == null) cmpWebView = CmpWebView(context)
            cmpWebView?.let {
                // The DRY use case loads the layer without saving consent.
                it.setServiceEnabled(useCase != UseCase.DRY)
                it.initialize(callback, url, useCase)
            }
        } catch (ex: RuntimeException) {
            // A runtime failure while creating or loading the view is reported and not rethrown on
            // the main looper.
            ErrorReporter.report(ex)
        }
    }
    fun destroy() {
        mainHandler.post { destroyWebView() }
    }
    fun initialize(
        context: Context,
        url: String,
        callback: CmpLayerAppEventListenerInterface,
        useCase: UseCase
    ) {
        mainHandler.post { createAndInitialize(context, useCase, callback, url) }
    }

}
