/*
 * Wraps the consent SDK. Configuration arrives through attach, and the SDK manager is built only
 * once setActivity supplies an activity while a configuration is already attached, so attach must
 * come first. After setup, and after every close of the consent layer, the analytics consent
 * status is copied into Firebase Analytics and Crashlytics. reload opens the layer as a dialog at
 * most once at a time, guarded by a flag that the close, not-opened and error callbacks clear.
 */
package app.platform

import android.util.Log

import androidx.activity.ComponentActivity

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import net.consentmanager.sdk.CmpManager
import net.consentmanager.sdk.common.CmpError
import net.consentmanager.sdk.common.callbacks.OnCloseCallback
import net.consentmanager.sdk.common.callbacks.OnErrorCallback
import net.consentmanager.sdk.common.callbacks.OnNotOpenedCallback
import net.consentmanager.sdk.common.callbacks.OnOpenCallback
import net.consentmanager.sdk.consentlayer.model.CmpConfig
import net.consentmanager.sdk.consentlayer.model.CmpUIConfig
import net.consentmanager.sdk.consentlayer.model.CmpUIStrategy
import net.consentmanager.sdk.consentlayer.model.valueObjects.ConsentStatus
import net.consentmanager.sdk.consentlayer.model.valueObjects.ConsentType

import app.R
import app.ui.letIfBothNotNull

import app.config.ConsentConfig

import platform.ScreenDelegate

class ConsentManagerService : ScreenDelegate, OnOpenCallback,
    OnCloseCallback,
    OnErrorCallback,
    OnNotOpenedCallback {
    /**
     * Both methods return neutral values, an empty string and false, until setupCmp has created
     * the manager.
     */
    override fun getTitle(): String = cmpManager?.exportCmpString() ?: ""
    override fun getSelected(): Boolean = cmpManager?.needsAcceptance() == true

    private var cmpManager: CmpManager? = null
    private var consentConfig: ConsentConfig? = null
    private var activity: ComponentActivity? = null
    private var isConsentLayerOpen = false

    override fun attach(config: ConsentConfig) {
        consentConfig = config
    }

    override fun reload() {
        // This does nothing while a layer is already showing or before setup. The flag is set
        // before the UI-thread post, so a second call in between is also skipped.
        if (!isConsentLayerOpen && activity != null && cmpManager != null) {
            isConsentLayerOpen = true
            // CmpUIConfig is a shared object, so these settings stay in force for later openings
            // until they are changed again.
            CmpUIConfig.apply {
                activityPreventBackPress = false
                uiStrategy = CmpUIStrategy.DIALOG
            }
            activity?.let { activity ->
                activity.runOnUiThread { openConsentLayer(activity) }
            }
        }
    }

    /**
     * Unlike reload, this uses the activity-based UI with back press blocked and lets the SDK
     * decide whether the layer is needed. It neither checks nor sets the open flag.
     */
    fun openConsentLayerPreventBack() {
        CmpUIConfig.apply {
            activityPreventBackPress = true
            uiStrategy = CmpUIStrategy.ACTIVITY
        }
        activity?.let { activity ->
            activity.runOnUiThread { checkAndOpenConsent(activity) }
        }
    }

    fun setActivity(value: ComponentActivity) {
        activity = value
        setupCmp()
    }

    private fun setupCmp() {
        // This runs only when both the activity and the config are set; otherwise cmpManager stays
        // as it was.
        letIfBothNotNull(activity, consentConfig) { activity, consentConfig ->
            val cmpConfig = CmpConfig.apply {
                domain = consentConfig.url
                appName = activity.getString(R.string.app_name)
                language = consentConfig.locale
                id = consentConfig.codeId
            }
            cmpManager = CmpManager.createInstance(activity, cmpConfig)
                .withOpenListener(this)
                .withCloseListener(this)
                .withErrorCallback(this)
                .withNotOpenedCallback(this)
            syncFirebaseConsent()
        }
    }

    private fun openConsentLayer(activity: ComponentActivity) {
        cmpManager?.openConsentLayer(activity)
    }

    private fun checkAndOpenConsent(activity: ComponentActivity) {
        cmpManager?.checkAndOpenConsentLayer(activity)
    }

    private fun syncFirebaseConsent() {
        val activity = activity ?: return

        // A null manager or a missing ANALYTICS_STORAGE entry counts as not granted, which turns
        // collection off.
        val granted = cmpManager?.getGoogleConsentModeStatus()?.get(ConsentType.ANALYTICS_STORAGE) == ConsentStatus.GRANTED
        FirebaseAnalytics.getInstance(activity)
            .setAnalyticsCollectionEnabled(granted)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(granted)
        // Only the AD_STORAGE entry maps onto AD_STORAGE. The other ad types are left out, so that
        // status cannot be replaced by theirs.
        cmpManager?.getGoogleConsentModeStatus()?.filterKeys {
            // For example, {ANALYTICS_STORAGE: GRANTED, AD_STORAGE: DENIED, AD_USER_DATA: GRANTED}
            // becomes {ANALYTICS_STORAGE: GRANTED, AD_STORAGE: DENIED} before the keys are mapped.
            it != ConsentType.AD_USER_DATA && it != ConsentType.AD_PERSONALIZATION
        }?.mapKeys {
            when (it.key) {
                ConsentType.ANALYTICS_STORAGE -> FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE
                // After the filter, only AD_STORAGE can reach this branch.
                ConsentType.AD_STORAGE, ConsentType.AD_USER_DATA, ConsentType.AD_PERSONALIZATION -> FirebaseAnalytics.ConsentType.AD_STORAGE
            }
        }?.mapValues {
            when (it.value) {
                ConsentStatus.GRANTED -> FirebaseAnalytics.ConsentStatus.GRANTED
                ConsentStatus.DENIED -> FirebaseAnalytics.ConsentStatus.DENIED
            }
        }?.let {
            FirebaseAnalytics.getInstance(activity)
                .setConsent(it)
        }
    }

    override fun onConsentLayerOpened() {
        Log.d("ConsentManagerService", "onConsentLayerOpened")
    }

    override fun onConsentLayerClosed() {
        Log.d("ConsentManagerService", "onConsentLayerClosed")
        isConsentLayerOpen = false
        // Consent may have changed inside the layer, so Firebase is resynced on each close.
        syncFirebaseConsent()
    }

    override fun onConsentLayerNotOpened() {
        Log.d("ConsentManagerService", "onConsentLayerNotOpened")
        isConsentLayerOpen = false
    }

    override fun onErrorOccurred(type: CmpError, message: String) {
        Log.d("ConsentManagerService", "onErrorOccurred type = $type message = $message")
        isConsentLayerOpen = false
    }
}
