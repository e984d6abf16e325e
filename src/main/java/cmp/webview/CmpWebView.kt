/*
 * Hosts the consent layer page in a WebView and turns its JavaScript callbacks into calls on a
 * CmpLayerAppEventListenerInterface. initialize stores the listener, registers the "Android"
 * bridge object and starts loadWithRetry; the client then injects consentScript at each page start
 * so the page can call back through that bridge. The one pending timeout or retry runnable lives
 * in retryTask and is cancelled when the page reports open or consent, or when the view is
 * destroyed. Taps on http(s) links are intercepted and go either to the link callback or to an
 * external app.
 */
package cmp.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import callbacks.CallbackRegistry
import app.cmp.Logger
import app.cmp.UseCase
import consent.ConsentValidator
import net.consentmanager.sdk.common.CmpError
import net.consentmanager.sdk.common.callbacks.CmpLayerAppEventListenerInterface
import net.consentmanager.sdk.consentlayer.model.CmpConfig
import net.consentmanager.sdk.g_2
import app.webbridge.JsConsentListener

@SuppressLint(value = ["AddJavascriptInterface", "SetJavaScriptEnabled", "ViewConstructor"])
class CmpWebView(context: Context) : WebView(context) {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the pending timeout or delayed retry so cancelRetry can remove it; each new load
     * replaces it.
     */
    private var retryTask: Runnable? = null
    /**
     * When false, received consent is not saved and the layer is only closed.
     */
    private var serviceEnabled: Boolean = true
    private val consentValidator: ConsentValidator = ConsentValidator(context.getApplicationContext())

    // Injected on every page start; forwards the consent layer's JS callbacks to the "Android" bridge.
    private val consentScript: String = "javascript: (function() {\n    window.cmpToSDK_sendStatus = function(consent, jsonObject) {\n        jsonObject.cmpString = consent;\n        Android.onConsentReceived(consent, JSON.stringify(jsonObject));\n    };\n    window.cmpToSDK_showConsentLayer = function() {\n        Android.onOpen();\n    };\n})();"

    /**
     * Set by initialize; a main-frame error reported before initialize would throw
     * UninitializedPropertyAccessException when the client reads it.
     */
    private lateinit var cmpLayerAppEventListener: CmpLayerAppEventListenerInterface
    private val cmpWebViewClient: CmpWebViewClient = CmpWebViewClient(context.getApplicationContext())

    init {
        Logger.logDebug("Initializing new CmpWebView instance: " + this)
        setId(g_2.a)
        configureSettings()
    }

    private fun cancelRetry() {
        retryTask?.let { mainHandler.removeCallbacks(it) }
    }

    private fun configureSettings() {
        val settings = getSettings()
        settings.setJavaScriptEnabled(true)
        // Every load goes to the network, so a retry never shows a cached layer.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        settings.setDomStorageEnabled(true)
        settings.setLoadsImagesAutomatically(true)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Console output is forwarded to the log only in debug mode.
        if (CmpConfig.isDebugMode) {
            setWebChromeClient(DebugChromeClient())
        }
        setWebViewClient(this.cmpWebViewClient)
        setLayoutParams(LinearLayout.LayoutParams(-1, -1))
        // Color 0 is transparent, so the hosting layout's background shows until the page draws.
        setBackgroundColor(0)
    }

    /**
     * Bridge methods run off the main thread, so listener calls are moved onto the main looper
     * through this.
     */
    private fun postToMain(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post { action() }
    }

    // Loads the URL and arms a timeout; on timeout the page is reset and loading is retried
    // with a backed-off delay until no attempts are left.
    private fun loadWithRetry(url: String, attemptsLeft: Int, delayMillis: Int) {
        // Example with 3 attempts, a 1000 ms delay and a back-off factor of 2: load, wait the
        // timeout, blank the page, wait 2000 ms, load with 2 left; then 4000 ms and 1 left; then
        // 8000 ms and a call with 0 left that reports the error. The delay is multiplied before
        // its first wait, so retryDelay itself is never waited.
        if (attemptsLeft <= 0) {
            Logger.logError("All retry attempts failed for URL: " + url)
            cmpLayerAppEventListener.onError(CmpError.c_2.a, "All retry attempts failed")
            return
        }
        this.evaluateJavascript("", null)
        // Clears any earlier timer so two timeouts never race on the same view.
        cancelRetry()
        loadUrl(url)
        // Only a bridge callback or onDestroy cancels this; a page that loads but never calls back
        // still counts as failed.
        retryTask = Runnable {
            evaluateJavascript("", null)
            stopLoading()
            Logger.logDebug("Retry Timeout reached")
            // Replaces the timed-out page so it cannot call back while the retry waits.
            loadUrl("about:blank")
            val newDelay = (delayMillis * CmpConfig.retriesBackOffFactor).toInt()
            Logger.logDebug("Retrying URL, Attempts left: " + (attemptsLeft - 1) + " with delay of " + newDelay.toLong())
            // The retry is stored in retryTask too, so cancelRetry also stops a retry waiting out
            // its back-off.
            retryTask = Runnable { loadWithRetry(url, attemptsLeft - 1, newDelay) }.also { mainHandler.postDelayed(it, newDelay.toLong()) }
        }
        Logger.logDebug("Setting timeout for URL: " + url)
        mainHandler.postDelayed(retryTask!!, CmpConfig.timeout)

    }

    fun addToParent(container: ViewGroup) {
        // addView throws for a View that already has a parent, so it is detached first.
        if (getParent() != null) {
            (getParent() as ViewGroup).removeView(this)
        }
        container.addView(this)
    }

    fun initialize(cmpLayerAppEventListener: CmpLayerAppEventListenerInterface, url: String, useCase: UseCase) {
        Logger.logDebug("request cmp with url: $url")
        cancelRetry()
        this.cmpLayerAppEventListener = cmpLayerAppEventListener
        // Registered before the load because objects added with addJavascriptInterface reach pages
        // only after the next load.
        addJavascriptInterface(object : JsConsentListener {
            @JavascriptInterface
            override fun onOpen() {
                Logger.logDebug("onOpen called on CmpWebView instance: " + this)
                // The page calling onOpen means it loaded, so the timeout is cancelled.
                cancelRetry()
                postToMain { cmpLayerAppEventListener.onOpenRequest() }
            }

            @JavascriptInterface
            override fun onConsentReceived(consent: String, jsonObject: String) {
                Logger.logDebug("onConsentReceived called on CmpWebView instance: " + this + " with consent: " + consent)
                cancelRetry()
                if (serviceEnabled) {
                    // Close is requested only after saveConsent succeeds; a failed save reports an
                    // error instead.
                    if (consentValidator.saveConsent(jsonObject, useCase)) {
                        postToMain { cmpLayerAppEventListener.onCloseRequest() }
                    } else {
                        postToMain { cmpLayerAppEventListener.onError(CmpError.b_2.a, "Error while saving consent") }
                    }
                } else {
                    postToMain { cmpLayerAppEventListener.onCloseRequest() }
                }
            }
        }, "Android")
        loadWithRetry(url, CmpConfig.maxRetries, CmpConfig.retryDelay)
    }

    /**
     * The timer is cancelled first so a pending retry cannot reload the view; the page is blanked
     * and history cleared before destroy releases it.
     */
    fun onDestroy() {
        cancelRetry()
        this.stopLoading()
        loadUrl("about:blank")
        clearHistory()
        destroy()
    }

    fun setServiceEnabled(enabled: Boolean) {
        this.serviceEnabled = enabled
    }

    private inner class DebugChromeClient : WebChromeClient() {
        override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
            if (CmpConfig.isDebugMode) {
                Logger.logChromeDebug(cm.messageLevel().toString() + ":" + cm.message())
            }
            // Returning true marks the message as handled, so the WebView does not log it again.
            return true
        }
    }

    inner class CmpWebViewClient(private val appContext: Context) : WebViewClient() {


        private fun evaluateScript(jsCode: String) {
            this@CmpWebView.evaluateJavascript(jsCode, null)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Runs on every page start, retries included, so each newly loaded page gets the
            // window functions the layer calls.
            evaluateScript(consentScript)
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only main-frame failures are reported; errors for images, scripts and other
            // subresources are ignored.
            error?.takeIf { request?.isForMainFrame == true }?.let {
                this@CmpWebView.postToMain {
                    this@CmpWebView.cmpLayerAppEventListener.onError(CmpError.b_2.a, "WebView error received: " + it.description)
                }
            }
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // On this older path a null URL is left to the WebView.
            return url?.let { handleUrl(it) } ?: false
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return handleUrl(url)
        }

        // Whitelisted http(s) links go to the click-link callback, other http(s) links open externally.
        private fun handleUrl(url: String): Boolean {
            // Returning false lets the WebView load the URL itself, which happens for non-http(s)
            // schemes and when no app could open the link.
            return if (isHttpUrl(url)) {
                if (isWhitelistedDomain(url)) {
                    CallbackRegistry.triggerOnClickLinkCallback(url)
                } else {
                    openExternally(url)
                }
            } else false
        }

        private fun isHttpUrl(url: String): Boolean {
            val scheme = Uri.parse(url).scheme
            return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
        }

        private fun isWhitelistedDomain(url: String): Boolean {
            // Example: the entry " .example.com " trims to example.com and matches host
            // example.com or cdn.example.com but not badexample.com, since a suffix match must
            // start with a dot; blank entries match nothing, and a URL without a host is never
            // whitelisted.
            val host = Uri.parse(url).host ?: return false
            return CmpConfig.domainWhitelist.any {
                val domain = it.toString().trim().trimStart('.')
                domain.isNotEmpty() &&
                    (host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true))
            }
        }

        private fun openExternally(url: String): Boolean {
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return try {
                appContext.startActivity(intent)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

}
