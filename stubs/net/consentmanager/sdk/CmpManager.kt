// Stands in for the consent SDK's CmpManager (net.consentmanager.sdk): a plain consent layer, a dialog
// with "Accept all" and "Reject all", instead of the web layer. The choice is kept in the app's
// preferences ("cmp_stand_in"); until one is made, needsAcceptance() is true. Nothing is fetched.
package net.consentmanager.sdk

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import net.consentmanager.sdk.common.callbacks.OnCloseCallback
import net.consentmanager.sdk.common.callbacks.OnErrorCallback
import net.consentmanager.sdk.common.callbacks.OnNotOpenedCallback
import net.consentmanager.sdk.common.callbacks.OnOpenCallback
import net.consentmanager.sdk.consentlayer.model.CmpConfig
import net.consentmanager.sdk.consentlayer.model.CmpUIConfig
import net.consentmanager.sdk.consentlayer.model.valueObjects.ConsentStatus
import net.consentmanager.sdk.consentlayer.model.valueObjects.ConsentType

class CmpManager private constructor(context: Context, private val config: CmpConfig) {
    private val prefs = context.applicationContext.getSharedPreferences("cmp_stand_in", Context.MODE_PRIVATE)
    private var openListener: OnOpenCallback? = null
    private var closeListener: OnCloseCallback? = null
    /**
     * Never called in this stub, since nothing is fetched; the SDK reports load failures through
     * it.
     */
    private var errorCallback: OnErrorCallback? = null
    private var notOpenedCallback: OnNotOpenedCallback? = null

    fun withOpenListener(listener: OnOpenCallback) = apply { openListener = listener }
    fun withCloseListener(listener: OnCloseCallback) = apply { closeListener = listener }
    fun withErrorCallback(callback: OnErrorCallback) = apply { errorCallback = callback }
    fun withNotOpenedCallback(callback: OnNotOpenedCallback) = apply { notOpenedCallback = callback }

    fun needsAcceptance(): Boolean = !prefs.contains(KEY_CHOICE)

    /** The stored consent as a string for the web pages ("#cmpimport="); empty before a choice. */
    fun exportCmpString(): String = prefs.getString(KEY_CHOICE, null) ?: ""

    fun getGoogleConsentModeStatus(): Map<ConsentType, ConsentStatus> {
        val granted = prefs.getString(KEY_CHOICE, null) == ACCEPTED
        return ConsentType.values().associateWith { if (granted) ConsentStatus.GRANTED else ConsentStatus.DENIED }
    }

    fun checkAndOpenConsentLayer(activity: Activity) {
        if (needsAcceptance()) {
            openConsentLayer(activity)
        } else {
            notOpenedCallback?.onConsentLayerNotOpened()
        }
    }

    fun openConsentLayer(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(config.appName)
            .setMessage("Privacy settings")
            .setCancelable(!CmpUIConfig.activityPreventBackPress)
            .setPositiveButton("Accept all") { _, _ -> choose(ACCEPTED) }
            .setNegativeButton("Reject all") { _, _ -> choose(REJECTED) }
            .setOnCancelListener { closeListener?.onConsentLayerClosed() }
            .show()
        openListener?.onConsentLayerOpened()
    }

    private fun choose(choice: String) {
        prefs.edit().putString(KEY_CHOICE, choice).apply()
        closeListener?.onConsentLayerClosed()
    }

    companion object {
        private const val KEY_CHOICE = "choice"
        private const val ACCEPTED = "accepted"
        private const val REJECTED = "rejected"

        @JvmStatic
        fun createInstance(context: Context, config: CmpConfig): CmpManager = CmpManager(context, config)
    }
}
